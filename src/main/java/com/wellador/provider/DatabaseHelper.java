/*
 * Opens a SQLite database holding a category table and a gallery table, and reads the categories
 * back as beans. onCreate builds each table with one statement, and onUpgrade drops and rebuilds
 * both. getCategoryList queries all category rows and closes the helper's database when done.
 */
package com.wellador.provider;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import com.wellador.ui.adapter.DynamicCategoryBean;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {

    public static String DATABASE_NAME = "Health";
    public static String TABLE_NAME = "Category_List";
    public static int DATABASE_VERSION = 1;
    public static String GALLERY_TABLE = "Gallery_Table";

    public static String COLUMN_CATEGORY_LIST_NAME = "Category_Name";
    public static String COLUMN_CATEGORY_FEED_URL = "Category_Feed_url";
    public static String COLUMN_THUMB_URL = "Thumb_url";

    public static String COLUMN_GALLERY_TITLE = "Title";
    public static String COLUMN_GALLERY_LINK = "Link";
    public static String COLUMN_GALLERY_THUMBNAIL = "Thumbnail";
    public static String COLUMN_GALLERY_COMMENTLINK = "CommentLink";
    public static String COLUMN_GALLERY_IMAGE_COUNT = "Image_Count";
    public static String COLUMN_GALLERY_THUMBURLS = "ThumbURLs";

    public DatabaseHelper(Context context, String name,
                          SQLiteDatabase.CursorFactory factory, int version) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
       StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE "+TABLE_NAME+" (");
        sb.append(BaseColumns._ID+" INTEGER PRIMARY KEY AUTOINCREMENT,");
        sb.append(COLUMN_CATEGORY_LIST_NAME+" TEXT,");
        sb.append(COLUMN_CATEGORY_FEED_URL+" TEXT,");
        sb.append(COLUMN_THUMB_URL+" TEXT,");
        // With ON CONFLICT REPLACE, inserting a category whose name already exists deletes the old
        // row and stores the new one, so names stay unique.
        sb.append("UNIQUE ("+COLUMN_CATEGORY_LIST_NAME+") ON CONFLICT REPLACE)");
        db.execSQL(sb.toString());
        sb = new StringBuilder();
        sb.append("CREATE TABLE "+GALLERY_TABLE+" (");
        sb.append(BaseColumns._ID+" INTEGER PRIMARY KEY AUTOINCREMENT,");
        sb.append(COLUMN_GALLERY_TITLE+" TEXT,");
        sb.append(COLUMN_GALLERY_LINK+" TEXT,");
        sb.append(COLUMN_GALLERY_THUMBNAIL+" TEXT,");
        sb.append(COLUMN_GALLERY_COMMENTLINK+" TEXT,");
        sb.append(COLUMN_GALLERY_IMAGE_COUNT+" TEXT,");
        sb.append(COLUMN_GALLERY_THUMBURLS+" TEXT,");
        // Gallery rows are unique by title in the same way. The image count column above is
        // declared TEXT, not INTEGER.
        sb.append("UNIQUE ("+COLUMN_GALLERY_TITLE+") ON CONFLICT REPLACE)");
        db.execSQL(sb.toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version other than DATABASE_VERSION drops both tables and recreates them, so stored
        // categories and galleries are lost.
        if(oldVersion!=DatabaseHelper.DATABASE_VERSION){
            db.execSQL("DROP TABLE IF EXISTS " + DatabaseHelper.TABLE_NAME);
            db.execSQL("DROP TABLE IF EXISTS " + DatabaseHelper.GALLERY_TABLE);
            onCreate(db);
        }
    }
    public List<DynamicCategoryBean> getCategoryList(){
        final List<DynamicCategoryBean> CategoryList = new ArrayList<DynamicCategoryBean>();
        try{
            SQLiteDatabase db = this.getWritableDatabase();
            // The projection order fixes the column indexes read below: 0 is the name, 1 the feed
            // URL and 2 the thumbnail URL. The null selection returns every row, with no ordering
            // requested.
            Cursor c = db.query(DatabaseHelper.TABLE_NAME, new String[]{COLUMN_CATEGORY_LIST_NAME, COLUMN_CATEGORY_FEED_URL, COLUMN_THUMB_URL}, null, null, null, null, null);
            // An empty table makes moveToFirst false, and the method returns an empty list.
            if (c.moveToFirst()){
                do{
                    DynamicCategoryBean objDCB = new DynamicCategoryBean();
                    objDCB.setsCategoryName(c.getString(0));
                    objDCB.setsUrlName(c.getString(1));
                    objDCB.setsThumbUrl(c.getString(2));
                    CategoryList.add(objDCB);
                } while (c.moveToNext()); }
        }catch(SQLException e){
            // The error is printed, and any rows read before it are still returned.
            e.printStackTrace();
        } finally{
            // Closes the helper's database after each call, so the next call reopens it through
            // getWritableDatabase.
            close();
        }
        return CategoryList;
    }
}
