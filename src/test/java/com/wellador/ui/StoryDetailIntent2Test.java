/*
 * Saves a headline and taps its page on the main screen. The started intent is resolved through
 * the app's intent filters and must reach StoryDetailIntent2. That screen must then show the
 * decoded title, the author and the content as plain text.
 */
package com.wellador.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.wellador.R;
import com.wellador.StartApp;
import com.wellador.model.Headline;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StoryDetailIntent2Test {

    @Test
    public void tapOnHeadlineOpensItsStory() throws Exception {
        Headline headline = new Headline();
        headline.setGuid("urn:wellador:story:7");
        // The stored title holds an escaped entity, and the story screen must show it as a plain
        // ampersand.
        headline.setTitle("Greens &amp; grains");
        headline.setAuthor("Dana Ruiz");
        headline.setPubDate(new Date());
        headline.setContent("<p>Eat <b>more</b> greens.</p>");
        headline.setCategory("Diet");
        // Saved before the main screen is created so the headline pager shows it.
        headline.save(RuntimeEnvironment.getApplication());
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        StartApp.screen(main);

        ((ViewPager) main.findViewById(R.id.headlines)).getChildAt(0).performClick();

        Intent intent = shadowOf(main).getNextStartedActivity();
        // as the system does: the type of a content: intent comes from its provider
        intent.setDataAndType(intent.getData(), intent.resolveType(main));
        // Resolution goes through the manifest's intent filters, so this checks the filter as well
        // as the started class.
        ResolveInfo resolved = main.getPackageManager().resolveActivity(intent, 0);
        assertEquals(StoryDetailIntent2.class.getName(), resolved.activityInfo.name);
        StoryDetailIntent2 story = Robolectric.buildActivity(StoryDetailIntent2.class, intent).setup().get();
        assertEquals("Greens & grains", ((TextView) story.findViewById(R.id.title)).getText().toString());
        assertEquals("Dana Ruiz", ((TextView) story.findViewById(R.id.author)).getText().toString());
        // trim drops the whitespace that rendering the paragraph adds around the text.
        assertEquals("Eat more greens.", ((TextView) story.findViewById(R.id.content)).getText().toString().trim());
    }
}
