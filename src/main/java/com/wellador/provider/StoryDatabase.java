/*
 * Manages the stories.db SQLite file. onCreate builds the stories, categories, story-category
 * link, gallery and gallery-thumbnail tables from the column names in StoryContract, and onUpgrade
 * drops those five tables and rebuilds them. The Tables interface holds table names and join
 * expressions for queries, and References supplies the foreign-key clauses of the link table.
 * openDataBase opens a second read-write handle to the file by path, and close shuts that handle
 * as well as the helper's own.
 */
package com.wellador.provider;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import com.wellador.provider.StoryContract.CategoryColumns;
import com.wellador.provider.StoryContract.StoryColumns;

/**
 * Helper for managing the {@link SQLiteDatabase} that stores stories,
 * categories and galleries; creates, upgrades and opens the database.
 */
public class StoryDatabase extends SQLiteOpenHelper {

    private static final int VER_LAUNCH = 1;

    private static final String DATABASE_NAME = "stories.db";
    /**
     * Raising this value makes onUpgrade run on existing databases, which drops and recreates
     * every table it lists.
     */
    private static final int DATABASE_VERSION = VER_LAUNCH;

    private SQLiteDatabase myDataBase;


    /**
     * Link-table columns point at stories.guid and categories.category_title, the same columns the
     * join expressions in Tables use.
     */
    private interface References {
        String STORY_ID = "REFERENCES " + Tables.STORIES + "(" + StoryColumns.GUID + ")";
        String CATEGORY_ID = "REFERENCES " + Tables.CATEGORIES + "(" + CategoryColumns.TITLE + ")";
    }

    public interface Tables {
        String STORIES = "stories";
        String CATEGORIES = "categories";
        String STORIES_CATEGORIES = "stories_categories";
        /**
         * A left outer join keeps every link row even when no category matches its category_id.
         * The story join below works the same way on story_id.
         */
        String STORIES_CATEGORIES_JOIN_CATEGORIES = "stories_categories "
                + "LEFT OUTER JOIN categories ON stories_categories.category_id=categories.category_title";
        String STORIES_CATEGORIES_JOIN_STORIES = "stories_categories "
                + "LEFT OUTER JOIN stories ON stories_categories.story_id=stories.guid";
        String STORIES_SEARCH = "stories_search";
        String STORIES_SEARCH_JOIN_STORIES = "stories_search "
                + "LEFT OUTER JOIN stories ON stories_search." + StoriesSearchColumns.STORY_ID
                + "=stories." + StoriesSearchColumns.STORY_ID;
        String SEARCH_SUGGEST = "search_suggest";
        String STORIES_GALLERY  = "stories_gallery";
        String STORIES_GALLERY_THUMB = "stories_gallerythumb";
        String CATEGORIES_LIST = "category_list";
    }

    public interface StoriesCategories {
        String STORY_ID = "story_id";
        String CATEGORY_ID = "category_id";
    }

    /**
     * Columns of the story search table.
     */
    interface StoriesSearchColumns {
        String STORY_ID = "story_id";
        String BODY = "body";
    }

    public StoryDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Any exception is printed and not rethrown. Tables after a failing statement are then not
        // created, while onCreate still returns normally.
        try {
            // GUID is unique with REPLACE, so storing a story with a known guid replaces the
            // earlier row, which gets a new _id.
            db.execSQL("CREATE TABLE " + Tables.STORIES + " (" + BaseColumns._ID
                    + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + StoryColumns.GUID + " TEXT NOT NULL,"
                    + StoryColumns.TYPE + " INTEGER NOT NULL,"
                    + StoryColumns.TITLE + " TEXT NOT NULL,"
                    + StoryColumns.LINK + " TEXT,"
                    + StoryColumns.THUMB + " TEXT,"
                    + StoryColumns.DESCRIPTION + " TEXT,"
                    + StoryColumns.CONTENT + " TEXT,"
                    + StoryColumns.DATE + " INTEGER,"
                    + StoryColumns.AUTHOR + " TEXT,"
                    + StoryColumns.COMMENT_LINK + " TEXT,"
                    + StoryColumns.COMMENT_COUNT + " TEXT,"
                    + StoryColumns.COMMENT_RSS + " TEXT,"
                    + StoryColumns.CATEGORY_BADGE_COLOR + " TEXT,"
                    + StoryColumns.CATEGORY_NAME + " TEXT,"
                    + StoryColumns.IMAGE + " TEXT,"
                    + "UNIQUE (" + StoryColumns.GUID + ") ON CONFLICT REPLACE)");
            db.execSQL("CREATE TABLE " + Tables.CATEGORIES + " (" + BaseColumns._ID
                    + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + CategoryColumns.TITLE + " TEXT NOT NULL,"
                    + "UNIQUE (" + CategoryColumns.TITLE + ") ON CONFLICT REPLACE)");
            // Each story and category pair is stored once, and a repeated pair replaces the
            // earlier row.
            db.execSQL("CREATE TABLE " + Tables.STORIES_CATEGORIES + " (" + BaseColumns._ID
                    + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + StoriesCategories.STORY_ID + " TEXT NOT NULL " + References.STORY_ID + ","
                    + StoriesCategories.CATEGORY_ID + " TEXT NOT NULL " + References.CATEGORY_ID + ","
                    + "UNIQUE (" + StoriesCategories.STORY_ID + "," + StoriesCategories.CATEGORY_ID
                    + ") ON CONFLICT REPLACE)");
            // Every gallery column is NOT NULL, and rows are unique by title. galleryImageCount is
            // stored as TEXT.
            db.execSQL("CREATE TABLE " + Tables.STORIES_GALLERY + " (" + BaseColumns._ID
                    + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "title" + " TEXT" + " NOT NULL" + " ,"
                    + "link" + " TEXT" + " NOT NULL" + " ,"
                    + "thumb" + " TEXT" + " NOT NULL" + " ,"
                    + "comment_link" + " TEXT" + " NOT NULL" + " ,"
                    + "galleryImageCount" + " TEXT" + " NOT NULL" + " ,"
                    + "UNIQUE (" + "title" + ") ON CONFLICT REPLACE)");
            // Uniqueness is on the thumb and Type pair, so one thumbnail can appear once for each
            // Type.
            db.execSQL("CREATE TABLE " + Tables.STORIES_GALLERY_THUMB + " (" + BaseColumns._ID
                    + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "title" + " TEXT" + " NOT NULL" + " ,"
                    + "thumb" + " TEXT" + " NOT NULL" + " ,"
                    + "Type" + " INTEGER" + " NOT NULL" + " ,"
                    + "UNIQUE (" + "thumb" + "," + "Type" + ") ON CONFLICT REPLACE)");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @SuppressLint("SdCardPath")
    public void openDataBase(Context con) throws SQLException {

        String DB_PATH = "/data/data/" + con.getApplicationContext().getPackageName() + "/databases/";

        // The file must already exist, because OPEN_READWRITE without the create flag does not
        // create it. A missing file makes this call throw.
        myDataBase = SQLiteDatabase.openDatabase(DB_PATH + DATABASE_NAME, null, SQLiteDatabase.OPEN_READWRITE);

    }

    @Override
    public synchronized void close() {
        // Closes the handle from openDataBase, if one was opened, before the helper closes its own
        // connection.
        if (myDataBase != null) {
            myDataBase.close();
        }
        super.close();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only a version different from DATABASE_VERSION triggers the rebuild, and all data in
        // these five tables is discarded.
        if(oldVersion!=DATABASE_VERSION){
            db.execSQL("DROP TABLE IF EXISTS " + Tables.STORIES);
            db.execSQL("DROP TABLE IF EXISTS " + Tables.CATEGORIES);
            db.execSQL("DROP TABLE IF EXISTS " + Tables.STORIES_CATEGORIES);
            db.execSQL("DROP TABLE IF EXISTS " + Tables.STORIES_GALLERY);
            db.execSQL("DROP TABLE IF EXISTS " + Tables.STORIES_GALLERY_THUMB);
            onCreate(db);
        }
    }
}
