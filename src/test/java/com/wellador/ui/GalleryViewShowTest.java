/*
 * Taps the first gallery row on the main screen and checks the intent it starts: its target,
 * title, feed URL and image count. The test then opens GalleryViewShow with that intent against
 * the local feed server. It waits for the picture adapter and checks the item counts. Finally it
 * checks the link both ways between the picture strip and the thumbnail strip.
 */
package com.wellador.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.wellador.R;
import com.wellador.StartApp;
import com.wellador.stubs.FeedServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GalleryViewShowTest {

    /**
     * Builds a fresh thumbnail row and returns the drawable resource its background came from,
     * which tells a marked thumbnail from an unmarked one.
     */
    private static int thumbnailBackground(Gallery thumbnails, int position) {
        View row = thumbnails.getAdapter().getView(position, null, thumbnails);
        return shadowOf(row.findViewById(R.id.Relativelayout_dd).getBackground()).getCreatedFromResId();
    }

    @Test
    public void tapOnGalleryRowShowsItsPicturesAndMarksTheSelectedThumbnail() throws Exception {
        HttpServer server = FeedServer.start();
        try {
            MainActivity main = Robolectric.setupActivity(MainActivity.class);
            // Called only for its wait, so the gallery list is filled before the click.
            StartApp.screen(main);
            ((ListView) main.findViewById(R.id.galleries)).getChildAt(0).performClick();

            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(GalleryViewShow.class.getName(), intent.getComponent().getClassName());
            assertEquals("Winter vegetables", intent.getStringExtra("Title"));
            assertEquals("http://localhost:8080/gallery-1.xml", intent.getStringExtra("Content"));
            // The count travels as a string, and the viewer parses it.
            assertEquals("3", intent.getStringExtra("galleryImageCount"));

            // setup runs the activity through create, start and resume, which starts the feed
            // read.
            GalleryViewShow viewer = Robolectric.buildActivity(GalleryViewShow.class, intent).setup().get();
            Gallery pictures = (Gallery) viewer.findViewById(R.id.pictures);
            Gallery thumbnails = (Gallery) viewer.findViewById(R.id.thumbnails);
            // The adapter is set only after the background read posts to the main looper, so the
            // looper is idled for up to about 10 s.
            for (int i = 0; i < 500 && pictures.getAdapter() == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("Winter vegetables", ((TextView) viewer.findViewById(R.id.title)).getText().toString());
            assertEquals(3, pictures.getCount());
            assertEquals(3, thumbnails.getCount());

            // Idling lets the selection listener run and mark thumbnail 2 before the backgrounds
            // are read.
            pictures.setSelection(2);
            shadowOf(Looper.getMainLooper()).idle();

            // The selected position gets a different background from the unselected position 0.
            assertEquals(R.drawable.cab_background_bottom_health, thumbnailBackground(thumbnails, 2));
            assertEquals(R.drawable.gallerybackground, thumbnailBackground(thumbnails, 0));

            // Calls the thumbnail click listener directly for position 1 with id 1. No view is
            // needed.
            thumbnails.performItemClick(null, 1, 1);
            assertEquals(1, pictures.getSelectedItemPosition());
        } finally {
            server.stop(0);
        }
    }
}
