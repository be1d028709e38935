/*
 * Shows one story. It queries the URI carried in the launching intent, builds a story from the
 * first row and fills the title, author, date and content views. The title and content are
 * rendered from HTML.
 */
package com.wellador.ui;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Html;

import com.androidquery.AQuery;
import com.wellador.R;
import com.wellador.model.BaseStory;

import java.text.SimpleDateFormat;

/**
 * The story screen: answers com.wellador.ui.StoryDetailIntent2.LAUNCH for a story's URI
 * and shows that story.
 */
public class StoryDetailIntent2 extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story);

        // Try-with-resources closes the cursor once the views are filled.
        try (Cursor c = getContentResolver().query(getIntent().getData(), null, null, null, null)) {
            // A null cursor or a URI with no matching row leaves the layout unfilled.
            if (c == null || !c.moveToFirst()) {
                return;
            }
            BaseStory story = BaseStory.createFromCursor(c);
            AQuery aq = new AQuery(this);
            aq.id(R.id.title).text(Html.fromHtml(story.getTitle()));
            aq.id(R.id.author).text(story.getAuthor());
            // In the default locale, the pattern gives an abbreviated month, a two-digit day, a
            // comma, a four-digit year, the word at and a 12-hour time with its AM/PM marker.
            aq.id(R.id.date).text(new SimpleDateFormat("MMM dd',' yyyy 'at' h:mm a").format(story.getPubDate()));
            aq.id(R.id.content).text(Html.fromHtml(story.getContent()));
        }
    }
}
