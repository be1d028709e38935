/*
 * Stores stories through their own save method and reads them back through the content resolver.
 * The tests check the round trip of each field, that a category link row is written, how the all,
 * type and guid URIs filter and order rows, and that headline pruning keeps only the newest
 * headlines.
 */
package com.wellador.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import com.wellador.model.BaseStory;
import com.wellador.model.Category;
import com.wellador.model.Headline;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StoryProviderTest {

    /**
     * Robolectric's application context, so save and query go through the app's registered
     * provider.
     */
    private final Context mContext = RuntimeEnvironment.getApplication();

    /**
     * The title is derived from the guid and the pubDate is set in milliseconds. The list ordering
     * checks below rely on that date.
     */
    private BaseStory save(BaseStory story, String guid, long date) {
        story.setGuid(guid);
        story.setTitle("Title " + guid);
        story.setPubDate(new Date(date));
        story.save(mContext);
        return story;
    }

    /**
     * Collects guids in the order the provider returns rows. try-with-resources closes the cursor.
     */
    private List<String> guids(android.net.Uri uri) {
        List<String> guids = new ArrayList<String>();
        try (Cursor c = mContext.getContentResolver().query(uri, null, null, null, null)) {
            while (c.moveToNext()) {
                guids.add(BaseStory.createFromCursor(c).getGuid());
            }
        }
        return guids;
    }

    @Test
    public void savedHeadlineReadsBackWithItsCategoryLink() {
        Headline headline = new Headline();
        headline.setLink("http://localhost:8080/stories/7");
        headline.setAuthor("Dana Ruiz");
        headline.setContent("<p>Body</p>");
        headline.setCategory("Fitness");
        Category category = new Category();
        category.setTitle("Fitness");
        headline.getCategories().add(category);
        save(headline, "urn:story:7", 1000L);

        try (Cursor c = mContext.getContentResolver().query(StoryContract.Story.buildStoryUri("urn:story:7"), null, null, null, null)) {
            assertTrue(c.moveToFirst());
            BaseStory read = BaseStory.createFromCursor(c);
            assertEquals(1, read.getType());
            assertEquals("Title urn:story:7", read.getTitle());
            assertEquals("http://localhost:8080/stories/7", read.getLink());
            assertEquals(new Date(1000L), read.getPubDate());
            assertEquals("Dana Ruiz", read.getAuthor());
            assertEquals("<p>Body</p>", read.getContent());
            assertEquals("Fitness", read.getCategory());
            // The colour is never set on the headline, so it must come from the stored category
            // during save or query.
            assertEquals("#0084FF", read.getCategoryColor());
        }
        // Reads the link table directly to check that saving the headline wrote a row tying its
        // guid to the Fitness category.
        try (Cursor c = new StoryDatabase(mContext).getReadableDatabase().rawQuery(
                "SELECT story_id FROM stories_categories JOIN categories ON category_id = category_title", null)) {
            assertTrue(c.moveToFirst());
            assertEquals("urn:story:7", c.getString(0));
        }
    }

    @Test
    public void typeAndGuidUrisSelectTheirStoriesNewestFirst() {
        save(new Headline(), "h-old", 1000L);
        save(new Headline(), "h-new", 2000L);
        save(new BaseStory(StoryContract.StoryType.GENERAL), "g", 3000L);

        // All types together, newest first: g at 3000 ms, then h-new at 2000, then h-old at 1000.
        assertEquals(List.of("g", "h-new", "h-old"), guids(StoryContract.Story.CONTENT_URI));
        // The type URI keeps headlines only and still orders them newest first.
        assertEquals(List.of("h-new", "h-old"), guids(StoryContract.Story.buildStoryTypeUri(StoryContract.StoryType.HEADLINE)));
        assertEquals(List.of("h-old"), guids(StoryContract.Story.buildStoryUri("h-old")));
        // A single-guid URI reports the item MIME type.
        assertEquals(StoryContract.Story.CONTENT_ITEM_TYPE,
                mContext.getContentResolver().getType(StoryContract.Story.buildStoryUri("h-old")));
    }

    @Test
    public void pruningKeepsTheTenNewestHeadlinesAndOtherTypes() {
        // Twelve headlines, h0 to h11, dated 0 to 11000 ms.
        for (int i = 0; i < 12; i++) {
            save(new Headline(), "h" + i, 1000L * i);
        }
        // Older than every headline, so it would be removed first if pruning reached beyond
        // headlines.
        save(new BaseStory(StoryContract.StoryType.GENERAL), "g-old", 0L);

        Headline.pruneHeadlines(mContext);

        List<String> headlines = guids(StoryContract.Story.buildStoryTypeUri(StoryContract.StoryType.HEADLINE));
        // Ten of twelve remain. The two oldest, h0 and h1, are gone and h11 comes first.
        assertEquals(10, headlines.size());
        assertEquals("h11", headlines.get(0));
        assertFalse(headlines.contains("h1"));
        assertFalse(headlines.contains("h0"));
        assertTrue(guids(StoryContract.Story.CONTENT_URI).contains("g-old"));
    }
}
