/*
 * Reads a gallery feed on a background thread and shows its pictures in two linked Gallery
 * widgets. The feed URL comes from the "Content" intent extra. Once the feed is read, the items
 * are handed back to the UI thread, where show builds a full-size strip from each item's content
 * URL and a thumbnail strip from its thumbnail URL and title. The two strips share item indexes.
 * Selecting a picture marks the same position in the thumbnail adapter, and clicking a thumbnail
 * selects the same picture. The intent must carry "galleryImageCount" as a decimal string.
 */
package com.wellador.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;

import com.androidquery.AQuery;
import com.wellador.R;
import com.wellador.model.GalleryBeanModel;
import com.wellador.model.Imagecount;
import com.wellador.model.parser.GalleryXMLPullParser;
import com.wellador.ui.adapter.GalleryImageAdapter;
import com.wellador.ui.adapter.GalleryImageAdapterBig;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * The gallery viewer: reads the gallery's own feed (extra Content) and shows its pictures,
 * with a strip of thumbnails that marks the one shown.
 */
public class GalleryViewShow extends Activity {

    /**
     * Used only to tag the warning logged when the feed can't be read.
     */
    private static final String TAG = GalleryViewShow.class.getSimpleName();

    /**
     * Both strips are found in onCreate before the reader thread starts, so show can use them once
     * the thread posts back.
     */
    private Gallery mPictures;
    private Gallery mThumbnails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_view);

        final Intent intent = getIntent();
        final String content = intent.getStringExtra("Content");
        // Integer.parseInt throws NumberFormatException when the extra is absent (null) or not a
        // number, so creation fails before any feed is read.
        final int imageCount = Integer.parseInt(intent.getStringExtra("galleryImageCount"));
        new AQuery(this).id(R.id.title).text(intent.getStringExtra("Title"));
        mPictures = (Gallery) findViewById(R.id.pictures);
        mThumbnails = (Gallery) findViewById(R.id.thumbnails);

        // Android forbids network reads on the main thread, so the feed is opened and parsed here.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // try-with-resources closes the stream whether parsing returns or throws.
                try (InputStream in = new URL(content).openStream()) {
                    final ArrayList<GalleryBeanModel> items = GalleryXMLPullParser.read(in);
                    // Views may only be touched on the UI thread, so the parsed list is posted
                    // back there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            show(items, imageCount);
                        }
                    });
                } catch (Exception e) {
                    // Any failure here is only logged: a bad URL, a network error or a parse
                    // error. The strips then never get an adapter, and the screen shows just the
                    // title.
                    Log.w(TAG, "Gallery feed not read: " + content, e);
                }
            }
        }).start();
    }

    /**
     * Index i in pictures, in thumbnails and in items all refer to the same feed item, which is
     * why one position links the two strips. An empty feed gives both adapters zero entries. What
     * imageCount changes is up to the two adapters.
     */
    private void show(ArrayList<GalleryBeanModel> items, int imageCount) {
        String[] pictures = new String[items.size()];
        ArrayList<Imagecount> thumbnails = new ArrayList<Imagecount>();
        for (int i = 0; i < items.size(); i++) {
            pictures[i] = items.get(i).getContent();
            Imagecount thumbnail = new Imagecount();
            // Each thumbnail records its own position, 0 for the first item, 1 for the next, and
            // so on.
            thumbnail.setCount(i);
            thumbnail.setUrl(items.get(i).getThumbnailImage());
            thumbnail.setImageDesc(items.get(i).getTitle());
            thumbnails.add(thumbnail);
        }
        // Final so the selection listener below can call it.
        final GalleryImageAdapter thumbnailAdapter = new GalleryImageAdapter(this, thumbnails, imageCount);
        mPictures.setAdapter(new GalleryImageAdapterBig(this, pictures, imageCount));
        mThumbnails.setAdapter(thumbnailAdapter);
        mPictures.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position maps straight onto the thumbnail adapter because both lists were
                // filled in the same order.
                thumbnailAdapter.changeSelection(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        mThumbnails.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap on thumbnail 1 moves the picture strip to item 1.
                mPictures.setSelection(position);
            }
        });
    }
}
