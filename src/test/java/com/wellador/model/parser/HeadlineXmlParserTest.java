/*
 * Checks HeadlineXmlParser on Atom input. A file from stubs/feeds is checked field by field. An
 * unparseable published date must fall back to the current time. Several author elements in one
 * entry are joined, and the join must not carry over into the next entry.
 */
package com.wellador.model.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.wellador.model.BaseStory;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HeadlineXmlParserTest {

    @Test
    public void readsEachAtomEntryIntoAHeadline() throws Exception {
        List<BaseStory> headlines;
        TimeZone zone = TimeZone.getDefault();
        // The JVM default zone is pinned while the file is parsed and restored in finally so tests
        // that run later keep their own zone.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try (InputStream in = new FileInputStream("stubs/feeds/headlines.xml")) {
            headlines = new HeadlineXmlParser().read(in);
        } finally {
            TimeZone.setDefault(zone);
        }

        assertEquals(2, headlines.size());
        BaseStory first = headlines.get(0);
        // Type 1 is the type the parser gives each headline here.
        assertEquals(1, first.getType());
        assertEquals("urn:wellador:story:1001", first.getGuid());
        assertEquals("A walk after meals steadies blood sugar", first.getTitle());
        assertEquals("http://localhost:8080/stories/1001", first.getLink());
        // Instant.parse reads the Z as UTC, so the expected value does not depend on the default
        // zone.
        assertEquals(Date.from(Instant.parse("2026-12-10T08:30:00Z")), first.getPubDate());
        // The content keeps its HTML markup rather than being turned into text.
        assertEquals("<p>Ten minutes on foot after dinner lowers the rise in blood sugar.</p>", first.getContent());
        assertEquals("Dana Ruiz", first.getAuthor());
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

        // Parsing "yesterday" fails, so the date must be at or after the moment taken just before
        // parsing.
        assertTrue(headlines.get(0).getPubDate().getTime() >= before);
    }

    @Test
    public void joinsTheAuthorsOfAnEntryAndStartsAfreshAtTheNext() throws Exception {
        // Entry a has two author elements and entry b has one, which shows whether names from a
        // leak into b.
        String feed = "<feed xmlns=\"http://www.w3.org/2005/Atom\">"
                + "<entry><id>a</id><author><name>Dana Ruiz</name></author><author><name>Sam Okafor</name></author></entry>"
                + "<entry><id>b</id><author><name>Sam Okafor</name></author></entry></feed>";

        List<BaseStory> headlines = new HeadlineXmlParser().read(new ByteArrayInputStream(feed.getBytes(StandardCharsets.UTF_8)));

        // The names are joined with " | " in document order.
        assertEquals("Dana Ruiz | Sam Okafor", headlines.get(0).getAuthor());
        assertEquals("Sam Okafor", headlines.get(1).getAuthor());
    }
}
