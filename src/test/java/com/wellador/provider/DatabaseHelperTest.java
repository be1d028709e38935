/*
 * Writes one category row straight into the database and checks that getCategoryList maps each of
 * its columns onto a DynamicCategoryBean.
 */
package com.wellador.provider;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.wellador.ui.adapter.DynamicCategoryBean;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    @Test
    public void categoryListRowsComeBackAsBeans() {
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication(), null, null, 0);
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(DatabaseHelper.COLUMN_CATEGORY_LIST_NAME, "Diet");
        values.put(DatabaseHelper.COLUMN_CATEGORY_FEED_URL, "http://localhost:8080/diet.xml");
        values.put(DatabaseHelper.COLUMN_THUMB_URL, "http://localhost:8080/diet.png");
        // The row is inserted with raw SQLite rather than a helper method, so the read path is
        // checked on its own.
        db.insert(DatabaseHelper.TABLE_NAME, null, values);

        List<DynamicCategoryBean> categories = helper.getCategoryList();

        assertEquals(1, categories.size());
        // getsCategoryName returns the name column, getsUrlName the feed URL column and
        // getsThumbUrl the thumbnail column.
        assertEquals("Diet", categories.get(0).getsCategoryName());
        assertEquals("http://localhost:8080/diet.xml", categories.get(0).getsUrlName());
        assertEquals("http://localhost:8080/diet.png", categories.get(0).getsThumbUrl());
    }
}
