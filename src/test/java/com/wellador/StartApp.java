/*
 * Runs the whole app under Robolectric against a local HTTP feed server and prints what the main
 * screen shows. start brings the server up before MainActivity so the first feed fetch finds it,
 * and it stops the server afterwards. screen is the shared reader that other tests also call. It
 * waits for the story list to get data, then turns headline pages, story rows and gallery rows
 * into one text line each.
 */
package com.wellador;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.wellador.stubs.FeedServer;
import com.wellador.ui.MainActivity;
import com.wellador.ui.adapter.StoryAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README): serves stubs/feeds, starts WellaDor and its main screen
 * in Robolectric and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        HttpServer server = FeedServer.start();
        try {
            MainActivity activity = Robolectric.setupActivity(MainActivity.class);
            for (String line : screen(activity)) {
                System.out.println(line);
            }
        } finally {
            // stop(0) releases port 8080 at once. Because it runs in finally, the port is freed
            // even after a failure, so the next server start can bind it.
            server.stop(0);
        }
    }

    /** Waits for the main screen to load its feeds, then reads the headline pages and rows it shows. */
    public static List<String> screen(MainActivity activity) throws InterruptedException {
        ListView stories = (ListView) activity.findViewById(R.id.stories);
        // Polls up to 500 times at 20 ms, about 10 s in all, until the story adapter has a cursor.
        // If the cursor never comes, the method reads whatever the screen holds at that point
        // instead of failing.
        for (int i = 0; i < 500 && ((StoryAdapter) stories.getAdapter()).getCursor() == null; i++) {
            Thread.sleep(20);
            // Work that background loads post to the main looper runs only when the test idles it,
            // so the cursor can't arrive without this call.
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> lines = new ArrayList<String>();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.headlines);
        // Only pages the ViewPager has already created as children are read, not every page its
        // adapter could supply.
        for (int i = 0; i < pager.getChildCount(); i++) {
            lines.add("headline: " + text(pager.getChildAt(i), R.id.title) + " [" + text(pager.getChildAt(i), R.id.category) + "]");
        }
        for (int i = 0; i < stories.getCount(); i++) {
            // Passing a null convertView makes the adapter build a fresh row for each position,
            // including rows not laid out on screen.
            View row = stories.getAdapter().getView(i, null, stories);
            // Line breaks in the date are turned into spaces so each story stays on one output
            // line.
            lines.add("story: " + text(row, R.id.title) + " | " + text(row, R.id.category) + " | "
                    + text(row, R.id.date).replace('\n', ' ') + " | " + text(row, R.id.author));
        }
        ListView galleries = (ListView) activity.findViewById(R.id.galleries);
        for (int i = 0; i < galleries.getCount(); i++) {
            lines.add("gallery: " + text(galleries.getAdapter().getView(i, null, galleries), R.id.Gallery_title));
        }
        return lines;
    }

    private static String text(View row, int id) {
        // Throws if the view has no child with this id or that child is not a TextView.
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
