/*
 * Mutable in-memory form of one story row, shared by the story types. createFromCursor fills an
 * instance from whichever known columns a cursor row carries, and save writes it back through the
 * content resolver. Before the story row is inserted, save inserts each attached Category and
 * links it to the story by guid and category title. clear resets the fields in place, and copy
 * builds a separate instance with its own category list.
 */
package com.wellador.model;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;

import com.wellador.provider.StoryContract;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BaseStory {

    public static final String TAG = "com.wellador/BaseStory";

    private int    mId;
    private String mGuid;
    private int    mType;
    private String mTitle;
    private String mLink;
    private Date   mPubDate;
    private String mAuthor;
    private String mDescription;
    private String mContent;
    private String mCommentLink;
    private String mCommentRss;
    private int    mCommentCount;
    //For anyone's future reference. If adding new field please add the same field in the copy method in the same class.
    private int    mBgrCommentCount;
    private String mBgrCommentLink;
    private String mThumb;

    private String mCategory;
    /**
     * Default badge colour, also restored by clear; createFromCursor replaces it whenever the
     * cursor has a category_badge_color column, even if that cell is null.
     */
    private String mCategoryColor = "#0084FF";

    /**
     * getCategories returns this live list, and setCategories stores the caller's list by
     * reference, so clear empties whatever list was last passed in.
     */
    private List<Category> mCategories = new ArrayList<Category>();
    private String mImage;

    SharedPreferences sp;
    private String sCategoryName;
    private String sSharedPrefName="CategoryName";
    public String sCategorySelected;


    /**
     * Leaves mType at 0 until a type column or setType sets it; only createFromCursor and copy use
     * it.
     */
    private BaseStory(){}

    public BaseStory(int type){
        mType = type;
    }

    /**
     * Reads the cursor's current row without moving it. getColumnIndex returns -1 for a column the
     * projection lacks, and that field keeps its default. For example, a projection of only _id
     * and title gives a story with those two set, null strings elsewhere, type 0, no date and the
     * default colour.
     */
    public static BaseStory createFromCursor(Cursor c){

        BaseStory story = new BaseStory();

        int idIndex              = c.getColumnIndex("_id"                 );
        int guidIndex            = c.getColumnIndex("guid"                );
        int typeIndex            = c.getColumnIndex("type"                );
        int titleIndex           = c.getColumnIndex("title"               );
        int linkIndex            = c.getColumnIndex("link"                );
        int thumbIndex           = c.getColumnIndex("thumb"               );
        int descIndex            = c.getColumnIndex("description"         );
        int contentIndex         = c.getColumnIndex("content"             );
        int dateIndex            = c.getColumnIndex("date"                );
        int authorIndex          = c.getColumnIndex("author"              );
        int commentLinkIndex     = c.getColumnIndex("comment_link"        );
        int commentCountIndex    = c.getColumnIndex("comment_count"       );
        int commentRssIndex      = c.getColumnIndex("comment_rss"         );
        int catColorIndex        = c.getColumnIndex("category_badge_color");
        int categoryIndex        = c.getColumnIndex("category_name"       );
        int imageIndex           = c.getColumnIndex("image"               );

        if(idIndex          >    -1) story.setId(              c.getInt(idIndex          ));
        if(guidIndex        >    -1) story.setGuid(            c.getString(guidIndex     ));
        if(typeIndex        >    -1) story.setType(            c.getInt(typeIndex        ));
        if(titleIndex       >    -1) story.setTitle(           c.getString(titleIndex    ));
        if(linkIndex        >    -1) story.setLink(            c.getString(linkIndex     ));
        if(thumbIndex       >    -1) story.setThumb(           c.getString(thumbIndex    ));
        if(descIndex        >    -1) story.setDescription(     c.getString(descIndex     ));
        if(contentIndex     >    -1) story.setContent(         c.getString(contentIndex  ));
        // The date column holds epoch milliseconds, which become a Date here.
        if(dateIndex        >    -1){
            long millis = c.getLong(dateIndex);
            story.setPubDate(     new Date(millis)            );
        }
        if(authorIndex      >    -1) story.setAuthor(          c.getString(authorIndex      ));
        if(commentLinkIndex >    -1) story.setCommentLink(     c.getString(commentLinkIndex ));
        if(commentCountIndex> -1) story.setCommentCount(    c.getInt(commentCountIndex   ));
        if(commentRssIndex  >    -1) story.setCommentRss(      c.getString(commentRssIndex  ));
        if(catColorIndex    >    -1) story.setCategoryColor(   c.getString(catColorIndex    ));
        if(categoryIndex    >    -1) story.setCategory(        c.getString(categoryIndex    ));
        if(imageIndex       >    -1) story.setImage(           c.getString(imageIndex       ));

        return story;
    }

    /**
     * getPubDate must be non-null, because its getTime call runs before anything is inserted. The
     * id is not written, so the row's _id comes from the provider.
     */
    public void save(Context context){

        ContentValues values = new ContentValues();

        values.put("guid"                , getGuid()                        );
        values.put("type"                , getType()                        );
        values.put("title"               , getTitle()                       );
        values.put("link"                , getLink()                        );
        values.put("thumb"               , getThumb()                       );
        values.put("description"         , getDescription()                 );
        values.put("content"             , getContent()                     );
        values.put("date"                , getPubDate().getTime()         );
        values.put("author"              , getAuthor()                      );
        values.put("comment_link"        , getCommentLink()                 );
        values.put("comment_count"       , getCommentCount()               );
        values.put("comment_rss"         , getCommentRss()                 );
        values.put("category_badge_color", getCategoryColor()              );
        values.put("category_name"       , getCategory()                   );
        values.put("image"               , getImage()                   );


        // iterate through categories and save them too
        for(Category c : mCategories){
            c.save(context);
            this.saveCategoryRelationship(context, c);
        }
        // The change notification follows the insert, so observers of the story URI requery and
        // see the new row.
        context.getContentResolver().insert      (StoryContract.Story.CONTENT_URI, values);
        context.getContentResolver().notifyChange(StoryContract.Story.CONTENT_URI, null);
    }

    /**
     * Builds the category URI with the category title and then "stories" appended as path
     * segments, so a category titled Sports goes to that URI plus /Sports/stories. appendPath
     * encodes the title as one segment. The row links the story by guid, not by _id, and the
     * category by title, not by id.
     */
    public void saveCategoryRelationship(Context context, Category category){

        Uri uri = StoryContract.Category.CONTENT_URI.buildUpon().appendPath(category.getTitle()).appendPath("stories").build();
        ContentValues values = new ContentValues();
        values.put("story_id", getGuid());
        values.put("category_id", category.getTitle());

        context.getContentResolver().insert(uri, values);
        context.getContentResolver().notifyChange(uri, null);
    }



    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public String getGuid() {
        return mGuid;
    }

    public void setGuid(String guid) {
        mGuid = guid;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getLink() {
        return mLink;
    }

    public void setLink(String link) {
        mLink = link;
    }

    public Date getPubDate() {
        return mPubDate;
    }

    public void setPubDate(Date date) {
        mPubDate = date;
    }

    public String getAuthor() {
        return mAuthor;
    }

    public void setAuthor(String author) {
        mAuthor = author;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public String getCommentLink() {
        return mCommentLink;
    }

    public void setCommentLink(String link) {
        mCommentLink = link;
    }

    public String getCommentRss() {
        return mCommentRss;
    }

    public void setCommentRss(String link) {
        mCommentRss = link;
    }

    public int getCommentCount() {
        return mCommentCount;
    }

    public void setCommentCount(int count) {
        mCommentCount = count;
    }

    public int getBgrCommentCount() {
        return mBgrCommentCount;
    }

    public void setBgrCommentCount(int count) {
        mBgrCommentCount = count;
    }

    public String getBgrCommentLink() {
        return mBgrCommentLink;
    }

    public void setBgrCommentLink(String link) {
        mBgrCommentLink = link;
    }

    public String getThumb() {
        return mThumb;
    }

    public void setThumb(String thumb) {
        mThumb = thumb;
    }

    public String getCategory() { return mCategory; }

    public void setCategory(String category) { mCategory = category; }

    public String getCategoryColor() {
        return mCategoryColor;
    }

    public void setCategoryColor(String color) {
        mCategoryColor = color;
    }

    public List<Category> getCategories() { return mCategories; }

    public void setCategories(List<Category> categories) { mCategories = categories; }


    public String getImage() { return mImage; }

    public void setImage(String image) { mImage = image; }


    /**
     * Strings become empty rather than null, id becomes -1 and the date becomes null, so save
     * cannot be called again until a date is set. Type is left unchanged, and the category list is
     * emptied in place.
     */
    public void clear(){
        setId(-1);
        setGuid("");
        setTitle("");
        setLink("");
        setPubDate(null);
        setAuthor("");
        setDescription("");
        setContent("");
        setCommentLink("");
        setCommentRss("");
        setCommentCount(0);
        setBgrCommentCount(0);
        setBgrCommentLink("");
        setThumb("");
        setCategory("");
        setCategoryColor("#0084FF");
        mCategories.clear();
        setImage("");
    }

    /**
     * Scalars and strings are copied field by field, but the Date object is shared with this
     * story. Each Category is copied into a new list, so changing the copy's categories leaves
     * this story's list untouched.
     */
    public BaseStory copy(){
        BaseStory ret = new BaseStory();
        ret.setId(getId());
        ret.setGuid(getGuid());
        ret.setType(getType());
        ret.setTitle(getTitle());
        ret.setLink(getLink());
        ret.setPubDate(getPubDate());
        ret.setAuthor(getAuthor());
        ret.setDescription(getDescription());
        ret.setContent(getContent());
        ret.setCommentLink(getCommentLink());
        ret.setCommentRss(getCommentRss());
        ret.setCommentCount(getCommentCount());
        ret.setBgrCommentCount(getBgrCommentCount());
        ret.setBgrCommentLink(getBgrCommentLink());
        ret.setThumb(getThumb());
        ret.setCategory(getCategory());
        ret.setCategoryColor(getCategoryColor());
        ret.setImage(getImage());
        List<Category> ca = new ArrayList<Category>();
        for(Category c : mCategories) ca.add(c.copy());
        ret.setCategories(ca);
        return ret;
    }
}
