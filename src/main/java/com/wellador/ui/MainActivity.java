/*
 * Shows headlines in a pager and stories and galleries in two lists. The adapters start empty, and
 * a background thread fills them once the feeds are read. On that thread, the headline feed is
 * parsed, each story is saved and old headlines are pruned. The gallery feed is then parsed into a
 * list, and the stored stories are queried. The two resulting cursors and the gallery list are
 * handed to the adapters on the UI thread. Feed failures are logged, leaving whatever rows were
 * already stored.
 */
package com.wellador.ui;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.widget.ListView;

import com.wellador.R;
import com.wellador.model.BaseStory;
import com.wellador.model.GalleryBeanModel;
import com.wellador.model.Headline;
import com.wellador.model.parser.GalleryXMLPullParser;
import com.wellador.model.parser.HeadlineXmlParser;
import com.wellador.provider.StoryContract;
import com.wellador.ui.adapter.GalleryAdapter;
import com.wellador.ui.adapter.HeadlineAdapter;
import com.wellador.ui.adapter.StoryAdapter;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * The launcher: loads the headline and gallery feeds, then shows the headlines in a pager,
 * the stories in a list and the galleries in another.
 */
public class MainActivity extends Activity {

    private static final String TAG = MainActivity.class.getSimpleName();

    private HeadlineAdapter mHeadlineAdapter;
    private StoryAdapter mStoryAdapter;
    private GalleryAdapter mGalleryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The null data keeps the views empty until the background load swaps real data in.
        mHeadlineAdapter = new HeadlineAdapter(this, null);
        mStoryAdapter = new StoryAdapter(this, null);
        mGalleryAdapter = new GalleryAdapter(this, null);
        ((ViewPager) findViewById(R.id.headlines)).setAdapter(mHeadlineAdapter);
        ((ListView) findViewById(R.id.stories)).setAdapter(mStoryAdapter);
        ((ListView) findViewById(R.id.galleries)).setAdapter(mGalleryAdapter);

        // Network reads and provider queries run off the main thread, where Android forbids
        // network access.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // This must finish before the queries below so that the cursors include the
                // stories just saved.
                loadHeadlines();
                final ArrayList<GalleryBeanModel> galleries = loadGalleries();
                final Cursor headlines = getContentResolver().query(
                        StoryContract.Story.buildStoryTypeUri(StoryContract.StoryType.HEADLINE), null, null, null, null);
                final Cursor stories = getContentResolver().query(StoryContract.Story.CONTENT_URI, null, null, null, null);
                // The adapters are touched only on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mHeadlineAdapter.swapCursor(headlines);
                        mHeadlineAdapter.notifyDataSetChanged();
                        mStoryAdapter.swapCursor(stories);
                        // The gallery list is null when the gallery feed failed.
                        mGalleryAdapter.swapCursor(galleries);
                    }
                });
            }
        }).start();
    }

    private void loadHeadlines() {
        // Any exception from opening, parsing or saving ends the loop. Stories saved before the
        // failure stay, and pruning is skipped.
        try (InputStream in = new URL(getString(R.string.headline_feed_url)).openStream()) {
            for (BaseStory story : new HeadlineXmlParser().read(in)) {
                story.save(this);
            }
            // Pruning runs only after every parsed story is saved.
            Headline.pruneHeadlines(this);
        } catch (Exception e) {
            Log.w(TAG, "Headline feed not read", e);
        }
    }

    private ArrayList<GalleryBeanModel> loadGalleries() {
        try (InputStream in = new URL(getString(R.string.gallery_feed_url)).openStream()) {
            return GalleryXMLPullParser.read(in);
        } catch (Exception e) {
            Log.w(TAG, "Gallery feed not read", e);
            // This null becomes the gallery adapter's data.
            return null;
        }
    }
}
