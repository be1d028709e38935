/*
 * Deletes stored stories of one type through the content resolver, keeping only the first keep
 * rows of that type in the default sort order.
 */
package com.wellador.model;

import android.content.Context;

import com.wellador.provider.StoryContract;

public class Story {

    /** Deletes the stories of a type but the {@code keep} newest. */
    public static void pruneStories(Context context, int type, int keep) {
        final String t = Integer.toString(type);
        // Both placeholders take the type; with keep 5 and 8 rows of that type, 3 go, and keep 0
        // removes them all.
        context.getContentResolver().delete(StoryContract.Story.CONTENT_URI,
                StoryContract.Story.TYPE + "=? AND " + StoryContract.Story._ID + " NOT IN (SELECT "
                        + StoryContract.Story._ID + " FROM stories WHERE " + StoryContract.Story.TYPE + "=? ORDER BY "
                        + StoryContract.Story.DEFAULT_SORT + " LIMIT ?)",
                new String[] { t, t, Integer.toString(keep) });
    }
}
