/*
 * Feeds a two-item RSS string to GalleryXMLPullParser. The first item fills every field, so the
 * mapping of each element can be checked. The second item has only a title and a bad date, which
 * shows the defaults.
 */
package com.wellador.model.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.wellador.model.GalleryBeanModel;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GalleryXMLPullParserTest {

    /**
     * The media and mmc prefixes are declared on the root so the namespaced elements inside items
     * can be resolved.
     */
    private static final String FEED = "<rss xmlns:media=\"http://search.yahoo.com/mrss/\" xmlns:mmc=\"http://bgr.com/mmc-dtd/\">"
            + "<channel><title>Galleries</title>"
            + "<item><title>Kale</title><link>http://localhost/kale</link><pubDate>Thu, 10 Dec 2026 09:00:00 GMT</pubDate>"
            + "<media:content url=\"http://localhost/kale.xml\"/><media:thumbnail url=\"http://localhost/kale.png?w=300\"/>"
            + "<mmc:galleryImageCount>4</mmc:galleryImageCount><mmc_gallery_items>a.png,b.png</mmc_gallery_items></item>"
            + "<item><title>Leeks</title><pubDate>someday</pubDate></item>"
            + "</channel></rss>";

    @Test
    public void readsEachItemOfTheChannel() throws Exception {
        // Taken before parsing, this is the lower bound for a pubDate that falls back to the
        // current time.
        long before = System.currentTimeMillis();

        List<GalleryBeanModel> galleries = GalleryXMLPullParser.read(new ByteArrayInputStream(FEED.getBytes(StandardCharsets.UTF_8)));

        assertEquals(2, galleries.size());
        GalleryBeanModel kale = galleries.get(0);
        assertEquals("Kale", kale.getTitle());
        assertEquals("http://localhost/kale", kale.getLink());
        // Date.UTC counts years from 1900 and months from 0, so these arguments name the same
        // instant as the item's GMT pubDate.
        assertEquals(new Date(Date.UTC(126, 11, 10, 9, 0, 0)), kale.getPubDate());
        assertEquals("http://localhost/kale.xml", kale.getContent());
        // The query part "?w=300" is dropped from the thumbnail URL.
        assertEquals("http://localhost/kale.png", kale.getThumbnailImage());
        assertEquals(4, kale.getGalleryImageCount());
        // The gallery item list is kept as its raw comma-joined text, not split.
        assertEquals("a.png,b.png", kale.getThumbURLs());
        GalleryBeanModel leeks = galleries.get(1);
        assertEquals("Leeks", leeks.getTitle());
        // A missing image count element leaves the count at 0.
        assertEquals(0, leeks.getGalleryImageCount());
        // "someday" can't be parsed, so the date must be no earlier than the time taken before
        // parsing.
        assertTrue(leeks.getPubDate().getTime() >= before);
    }
}
