/*
 * Holds one story category as an id and a title. Categories come from either a SAX feed parse,
 * through appendArrayListener, or a cursor row, and save inserts the title into the category table
 * of the content provider. BaseStory.save calls save for each attached category and then links it
 * to the story by title.
 */
package com.wellador.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.sax.Element;
import android.sax.EndTextElementListener;

import com.wellador.provider.StoryContract;

import java.util.ArrayList;
import java.util.List;

public class Category {
    private int  mId;
    private String mTitle;

    /**
     * Returns an empty list right away, and the list fills only as the parser reaches the end of
     * each category child of item. One scratch Category is reused, so each entry is a copy taken
     * before clear runs. Two category elements with text A and B leave the list holding A then B.
     */
    public static List<Category> appendArrayListener(Element item, final int version) {

        final List<Category> categories = new ArrayList<Category>();
        final Category category = new Category();

        Element catElement = item.getChild("category");
        catElement.setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                category.setTitle(body);
                categories.add(category.copy());
                category.clear();
            }
        });
        return categories;
    }

    public static Category createFromCursor(Cursor c){

        Category category = new Category();

        int idIndex    = c.getColumnIndex("_id"           );
        // As in BaseStory, a column absent from the projection leaves that field unset.
        int titleIndex = c.getColumnIndex("category_title");

        if(idIndex    > -1) category.setId(              c.getInt(idIndex    ));
        if(titleIndex > -1) category.setTitle(           c.getString(titleIndex  ));

        return category;
    }


    public void save(Context context){

        ContentValues values = new ContentValues();
        // Only the title is written; the id is left to the provider.
        values.put("category_title", getTitle());

        context.getContentResolver().insert      (StoryContract.Category.CONTENT_URI, values);
        context.getContentResolver().notifyChange(StoryContract.Category.CONTENT_URI, null);
    }


    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    /**
     * Resets the scratch instance between SAX callbacks so no value leaks into the next category.
     */
    protected void clear(){
        setId(-1);
        setTitle("");
    }

    public Category copy(){
        Category ret = new Category();
        ret.setId(getId());
        ret.setTitle(getTitle());
        return ret;
    }
}
