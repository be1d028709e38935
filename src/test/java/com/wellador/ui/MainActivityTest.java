/*
 * Checks what the main screen shows when every feed is served, and what it shows from the database
 * when no server runs.
 */
package com.wellador.ui;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;
import com.wellador.StartApp;
import com.wellador.model.Headline;
import com.wellador.stubs.FeedServer;

import java.util.Arrays;
import java.util.Date;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void showsTheFeedsHeadlinesStoriesAndGalleries() throws Exception {
        HttpServer server = FeedServer.start();
        TimeZone zone = TimeZone.getDefault();
        // In New York, 08:30 UTC in December is 5 hours earlier, which gives the 3:30 AM shown in
        // the first story row.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            MainActivity activity = Robolectric.setupActivity(MainActivity.class);

            // Story rows and gallery rows show their category or title in upper case, while
            // headline pages keep the category as stored.
            assertEquals(Arrays.asList(
                    "headline: A walk after meals steadies blood sugar [Fitness]",
                    "headline: Sleep before midnight and the heart [Sleep]",
                    "story: A walk after meals steadies blood sugar | FITNESS | Dec 10, 2026 at 3:30 AM | Dana Ruiz",
                    "story: Sleep before midnight and the heart | SLEEP | Dec 09, 2026 at 2:15 AM | Sam Okafor",
                    "gallery: WINTER VEGETABLES"), StartApp.screen(activity));
        } finally {
            // Both run in finally so a failed assertion still restores the zone and frees port
            // 8080.
            TimeZone.setDefault(zone);
            server.stop(0);
        }
    }

    @Test
    public void showsWhatIsStoredWhenTheFeedsCantBeRead() throws Exception {
        // No feed server runs in this test, so the fetch fails and the headline saved here is what
        // the screen can show. screen waits about 10 s for a cursor before reading.
        Headline stored = new Headline();
        stored.setGuid("stored-1");
        stored.setTitle("Stored headline");
        stored.setPubDate(new Date(0));
        stored.setCategory("Diet");
        stored.save(RuntimeEnvironment.getApplication());

        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        assertEquals("headline: Stored headline [Diet]", StartApp.screen(activity).get(0));
    }
}
