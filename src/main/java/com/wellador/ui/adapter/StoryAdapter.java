/*
 * Binds each row of a story cursor to a list row. newView inflates the row layout, and bindView
 * fills it through a BaseStory built from the current cursor row. A row shows a thumbnail with a
 * cached fallback, the title, a category label in the health colour, a two-line publication date
 * and the author.
 */
package com.wellador.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.androidquery.AQuery;
import com.wellador.R;
import com.wellador.model.BaseStory;

import java.text.SimpleDateFormat;

public class StoryAdapter extends CursorAdapter {

    private static final String TAG = StoryAdapter.class.getSimpleName();
    private Context mContext;
    private final LayoutInflater mInflater;

    public StoryAdapter(Context context, Cursor c) {
        super(context, c);
        mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Passing false uses the parent only for layout parameters; the list attaches the row
        // itself.
        View v = mInflater.inflate(R.layout.row_story, parent, false);
        return v;
    }

    @Override
    public void bindView(View v, Context context, Cursor c) {

        // get data
        BaseStory story = BaseStory.createFromCursor(c);

        AQuery aq = new AQuery(v);

        Bitmap bmFallback = aq.getCachedImage(R.drawable.ic_health);
        String urlImageThumb = story.getThumb();

        // Loads the thumbnail with memory and file caching on, passing the cached ic_health bitmap
        // as the preset bitmap.
        aq.id(R.id.image).image(urlImageThumb, true, true, 0, 0, bmFallback, 0);

        aq.id(R.id.title).text(story.getTitle());

        int catColor = context.getResources().getColor(R.color.health_dark);
        // The same opaque health colour fills the category box and tints the category text, which
        // is upper-cased and so needs a non-null category.
        aq.id(R.id.category_box).backgroundColor((0xff << 24) + catColor);
        aq.id(R.id.category).textColor((0xff << 24) + catColor);
        aq.id(R.id.category).text(story.getCategory().toUpperCase());

        // The pattern gives the abbreviated month, day, a comma and the year, then a line break,
        // then "at" with the 12-hour time and an AM/PM marker.
        SimpleDateFormat df = new SimpleDateFormat("MMM dd',' yyyy'\nat' h:mm a");
        aq.id(R.id.date).text(df.format(story.getPubDate()));
        aq.id(R.id.author).text(story.getAuthor());
    }


}
