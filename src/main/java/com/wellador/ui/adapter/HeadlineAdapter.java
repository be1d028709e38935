/*
 * Supplies ViewPager pages for headline stories read from a database cursor. When the pager asks
 * for a position, the cursor moves there, a BaseStory is built from that row, and AQuery binds the
 * story's title, category and image into a newly inflated page. The page view itself serves as the
 * key object, which is why isViewFromObject compares by identity and destroyItem removes that same
 * view. Tapping a page launches a story-detail intent with a content URI built from the story's
 * guid.
 */
package com.wellador.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;

import com.androidquery.AQuery;
import com.wellador.R;
import com.wellador.model.BaseStory;
import com.wellador.provider.StoryContract;

public class HeadlineAdapter extends PagerAdapter {
    private Context mContext;
    private Cursor mCursor;
    private final LayoutInflater mInflater;
    private static Typeface sTitleTypeface;

    public HeadlineAdapter(Context context, Cursor cursor) {
        super();
        mContext = context;
        mCursor = cursor;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        sTitleTypeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/itcfranklingothicstd-dmcd.ttf");
    }

    /**
     * Closes the previous cursor, so the adapter owns whatever cursor it holds and callers must
     * not keep using the old one after the swap.
     */
    public void swapCursor(Cursor cursor) {
        if (mCursor != null) {
            mCursor.close();
        }
        mCursor = cursor;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getCount() {
        return mCursor == null ? 0 : mCursor.getCount();
    }


    @Override
    public Object instantiateItem(View container, int position) {

        // The cursor is shared across pages, so the story is read right after moving it, before
        // any other page request can move it again.
        mCursor.moveToPosition(position);
        final BaseStory headline  = BaseStory.createFromCursor(mCursor);

        View v = mInflater.inflate(R.layout.row_headline, null);

        AQuery aq = new AQuery(v);

        // Html.fromHtml turns markup in the title into styled text, which then renders in the
        // shared title typeface.
        aq.id(R.id.title).typeface(sTitleTypeface).text(Html.fromHtml(headline.getTitle()));
        int catColor = mContext.getResources().getColor(R.color.health_dark);
        // Adding 0xff to the top byte makes a colour stored without alpha fully opaque.
        aq.id(R.id.category).backgroundColor((0xff << 24) + catColor).text(headline.getCategory());


        Bitmap bmFallback = aq.getCachedImage(R.drawable.healthfeatured);
        String urlImage = headline.getImage();

        // Loads the headline image with memory and file caching on, passing the cached
        // healthfeatured bitmap as the preset bitmap.
        aq.id(R.id.image).image(urlImage, true, true, 0, 0, bmFallback, 0);


        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri storyUri = StoryContract.Story.buildStoryUri(headline.getGuid());
                // The activity is found through this custom action string together with the story
                // URI, not through a class reference.
                Intent intent = new Intent("com.wellador.ui.StoryDetailIntent2.LAUNCH", storyUri);
                mContext.startActivity(intent);
            }
        });


        ((ViewPager)container).addView(v);


        return v;
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


}
