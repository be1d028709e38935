package com.wellador.provider;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Contract for the stories content provider: authority, content URIs
 * and column names for the stories of different types.
 */
public class StoryContract {

    /**
     * Negative markers for an update time that is unknown or has never happened. The two values
     * are kept distinct.
     */
    public static final long UPDATED_UNKNOWN = -1;
    public static final long UPDATED_NEVER = -2;

    /**
     * Values stored in StoryColumns.TYPE and used as the last segment of type URIs.
     */
    public interface StoryType {
        int GENERAL = 0;
        int HEADLINE = 1;
        int SPECIFIC = 2;
    }

    public interface CategoryListColumns {
        String CATEGORY_LIST_NAME = "category_name";

        String CATEGORY_FEED_URL = "category_feed_url";

        String THUMB_URL = "thumb_url";

    }

    public interface CategoryColumns {
        /** Type: TEXT NOT NULL */
        String TITLE = "category_title";
    }

    public interface SyncColumns {
        String UPDATED = "updated";
    }

    public interface StoryColumns {
        /** Type: TEXT NOT NULL */
        String GUID = "guid";

        /** Type: INTEGER */
        String TYPE = "type";

        /** Type: TEXT NOT NULL */
        String TITLE = "title";

        /** Type: TEXT */
        String LINK = "link";

        String THUMB = "thumb";

        String DESCRIPTION = "description";

        String CONTENT = "content";

        /** Type: INTEGER */
        String DATE = "date";

        String AUTHOR = "author";

        String COMMENT_LINK = "comment_link";

        String COMMENT_COUNT = "comment_count";

        String COMMENT_RSS = "comment_rss";

        String CATEGORY_BADGE_COLOR = "category_badge_color";

        String CATEGORY_NAME = "category_name";

        String IMAGE = "image";
    }


    public static final String CONTENT_AUTHORITY = "com.wellador";

    private static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    private static final String PATH_STORIES = "stories";
    private static final String PATH_CATEGORIES = "categories";

    private StoryContract() {
    }

    public static class Story implements StoryColumns, BaseColumns {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_STORIES).build();

        public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd.bgr.story";

        public static final String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd.bgr.story";

        /** Default "ORDER BY" clause. */
        public static final String DEFAULT_SORT = StoryColumns.DATE + " DESC";

        /** Build {@link Uri} for requested {@link BaseColumns#_ID}. */
        public static Uri buildStoryUri(String storyId) {
            // Appends the id as one more segment after stories.
            return CONTENT_URI.buildUpon().appendPath(storyId).build();
        }

        public static Uri buildStoryTypeUri(int storyType) {
            // For HEADLINE this gives the path stories/type/1.
            return CONTENT_URI.buildUpon().appendPath("type").appendPath(Integer.toString(storyType)).build();
        }

        /** Read {@link BaseColumns#_ID} from {@link Story} {@link Uri}. */
        public static String getStoryId(Uri uri) {
            // Segment 0 is stories, so index 1 is the id. A URI with fewer segments throws
            // IndexOutOfBoundsException.
            return uri.getPathSegments().get(1);
        }

        /** Read the story type from a {@link Story} type {@link Uri}. */
        public static String getStoryType(Uri uri) {
            // Index 2 is the number after stories/type, returned as text rather than parsed.
            return uri.getPathSegments().get(2);
        }

    }

    public static class Category implements CategoryColumns,BaseColumns {

        public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd.bgr.category";

        public static final String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd.bgr.category";

        /** Default "ORDER BY" clause. */
        public static final String DEFAULT_SORT = CategoryColumns.TITLE + " ASC";

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_CATEGORIES).build();

        /** Build {@link Uri} for requested {@link BaseColumns#_ID}. */
        public static Uri buildCategoryUri(String categoryId) {
            return CONTENT_URI.buildUpon().appendPath(categoryId).build();
        }

        /** Read {@link BaseColumns#_ID} from {@link Category} {@link Uri}. */
        public static String getCategoryId(Uri uri) {
            // Index 1 is the segment after categories.
            String sClickedCategory = uri.getPathSegments().get(1);
            return getCustomisedCategoryName(sClickedCategory);
        }

        private static String getCustomisedCategoryName(String sClickedCategory) {
            // "News" in any letter case maps to "In the news". Every other name passes through
            // unchanged.
            return (sClickedCategory.equalsIgnoreCase("News")) ? "In the news" : sClickedCategory;
        }

        public static String generateCategoryId(String itemText) {
            // The id is the item text itself, so getCategoryId returns it unchanged except for the
            // News mapping.
            return itemText;
        }

    }
}
