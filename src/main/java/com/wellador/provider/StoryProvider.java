/*
 * Serves the stories, categories and story-category tables of a SQLite helper that onCreate
 * builds, choosing the action from a static URI matcher. Queries read only the stories table: all
 * rows, rows of one numeric type, or one row by GUID. They fall back to the default sort and
 * register for change notification. Inserts may target any of the three tables, while deletes
 * accept only the plain stories URI and notify its observers. Updates always throw.
 */
package com.wellador.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import com.wellador.provider.StoryContract.Story;
import com.wellador.provider.StoryDatabase.Tables;

/**
 * {@link ContentProvider} of the stories and categories kept in {@link StoryDatabase}.
 */
public class StoryProvider extends ContentProvider {

    /**
     * Match codes returned by the matcher; the 100s are story paths and the 200s are category
     * paths.
     */
    private static final int STORIES = 100;
    private static final int STORIES_TYPE = 101;
    private static final int STORIES_ID = 102;
    private static final int CATEGORIES = 200;
    private static final int CATEGORIES_ID_STORIES = 201;

    private static final UriMatcher sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        final String authority = StoryContract.CONTENT_AUTHORITY;
        sUriMatcher.addURI(authority, "stories", STORIES);
        // The # wildcard matches only a numeric segment, so stories/type/7 matches this path and
        // needs three segments, while the * below matches any single segment, so stories/abc is an
        // id lookup.
        sUriMatcher.addURI(authority, "stories/type/#", STORIES_TYPE);
        sUriMatcher.addURI(authority, "stories/*", STORIES_ID);
        sUriMatcher.addURI(authority, "categories", CATEGORIES);
        sUriMatcher.addURI(authority, "categories/*/stories", CATEGORIES_ID_STORIES);
    }

    /**
     * Set in onCreate, which runs before the other callbacks; every query and write opens its
     * database through this helper.
     */
    private StoryDatabase mOpenHelper;

    @Override
    public boolean onCreate() {
        mOpenHelper = new StoryDatabase(getContext());
        return true;
    }

    @Override
    public String getType(Uri uri) {
        // Category URIs reach the default branch here and throw, even though insert accepts them.
        switch (sUriMatcher.match(uri)) {
            case STORIES:
            case STORIES_TYPE:
                return Story.CONTENT_TYPE;
            case STORIES_ID:
                return Story.CONTENT_ITEM_TYPE;
            default:
                throw new IllegalArgumentException("Unknown uri: " + uri);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        final SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(Tables.STORIES);
        switch (sUriMatcher.match(uri)) {
            case STORIES:
                break;
            case STORIES_TYPE:
                // parseInt ensures only an integer is placed into the SQL text, and a digit run
                // beyond int range throws NumberFormatException.
                builder.appendWhere(Story.TYPE + "=" + Integer.parseInt(Story.getStoryType(uri)));
                break;
            case STORIES_ID:
                // The GUID is quoted and escaped as an SQL string literal, so any text from the
                // URI path can be used.
                builder.appendWhere(Story.GUID + "=");
                builder.appendWhereEscapeString(Story.getStoryId(uri));
                break;
            // Category URIs cannot be queried and end up here.
            default:
                throw new IllegalArgumentException("Unknown uri: " + uri);
        }
        final Cursor cursor = builder.query(mOpenHelper.getReadableDatabase(), projection, selection, selectionArgs,
                null, null, sortOrder == null ? Story.DEFAULT_SORT : sortOrder);
        // Observers of this cursor hear of later notifyChange calls on the URI, such as the one
        // made by delete.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        final String table;
        switch (sUriMatcher.match(uri)) {
            case STORIES:
                table = Tables.STORIES;
                break;
            case CATEGORIES:
                table = Tables.CATEGORIES;
                break;
            case CATEGORIES_ID_STORIES:
                table = Tables.STORIES_CATEGORIES;
                break;
            default:
                throw new IllegalArgumentException("Unknown uri: " + uri);
        }
        // SQLiteDatabase.insert returns -1 on failure, and the returned URI then ends in /-1.
        final long id = mOpenHelper.getWritableDatabase().insert(table, null, values);
        // The row id is appended to the URI that was given, so a category-story insert returns
        // categories/x/stories/<id>.
        return uri.buildUpon().appendPath(Long.toString(id)).build();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Only the whole stories URI is accepted, and the caller's selection must narrow it, as
        // pruneStories does.
        if (sUriMatcher.match(uri) != STORIES) {
            throw new IllegalArgumentException("Unknown uri: " + uri);
        }
        final int count = mOpenHelper.getWritableDatabase().delete(Tables.STORIES, selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Every update fails, so a changed story has to be written through insert.
        throw new UnsupportedOperationException("Stories are replaced by insert");
    }
}
