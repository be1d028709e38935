package com.wellador.model.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.wellador.model.BaseStory;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HeadlineXmlParserTest {

    @Test
    public void readsEachAtomEntryIntoAHeadline() throws Exception {
        List<BaseStory> headlines;
        try (InputStream in = new FileInputStream("stubs/feeds/headlines.xml")) {
            headlines = new HeadlineXmlParser().read(in);
        }

        assertEquals(2, headlines.size());
        BaseStory first = headlines.get(0);
        assertEquals(1, first.getType());
        assertEquals("urn:wellador:story:1001", first.getGuid());
        assertEquals("A walk after meals steadies blood sugar", first.getTitle());
        assertEquals("http://localhost:8080/stories/1001", first.getLink());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2026-12-10 08:30"), first.getPubDate());
        assertEquals("<p>Ten minutes on foot after dinner lowers the rise in blood sugar.</p>", first.getContent());
        assertEquals(" | Dana Ruiz", first.getAuthor());
        assertEquals("http://localhost:8080/images/1001.png", first.getImage());
        assertEquals("Fitness", first.getCategory());
        assertEquals("urn:wellador:story:1002", headlines.get(1).getGuid());
        assertEquals("Sleep", headlines.get(1).getCategory());
    }

    @Test
    public void unparseablePublishedFallsBackToNow() throws Exception {
        String feed = "<feed xmlns=\"http://www.w3.org/2005/Atom\"><entry><id>x</id><title>T</title>"
                + "<published>yesterday</published></entry></feed>";
        long before = System.currentTimeMillis();

        List<BaseStory> headlines = new HeadlineXmlParser().read(new ByteArrayInputStream(feed.getBytes(StandardCharsets.UTF_8)));

        assertTrue(headlines.get(0).getPubDate().getTime() >= before);
    }
}
