/*
 * Plain holder for one gallery entry: title, link, thumbnail image, publish date, content, image
 * count and the thumbnail URL string. It has no persistence or parsing of its own, and every field
 * is set either through the full constructor or through setters. setThumbnailImage alone alters
 * its input, keeping only the part before the first question mark.
 */
package com.wellador.model;

import java.util.Date;

public class GalleryBeanModel {
    private String title;
    private String link;
    private String thumbnailImage;
    private Date mPubDate;
    private String content;
    private int galleryImageCount;
    private String thumburls;

    public GalleryBeanModel(){

    }


    /**
     * Stores thumbnailImage exactly as given; only the setter strips a query string.
     */
    public GalleryBeanModel(String title, String link, String thumbnailImage, Date mPubDate,String content, int galleryImageCount, String thumburls) {
        this.title = title;
        this.link = link;
        this.thumbnailImage = thumbnailImage;
        this.mPubDate=mPubDate;
        this.content=content;
        this.galleryImageCount=galleryImageCount;
        this.thumburls=thumburls;
    }


    public Date getPubDate() {
        return mPubDate;
    }

    public void setPubDate(Date date) {
        mPubDate = date;
    }
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getThumbnailImage() {
        return thumbnailImage;
    }

    public void setThumbnailImage(String thumbnailImage) {
        // The regex escapes the question mark so it is matched literally, and index 0 keeps only
        // the part before the first one, so a.jpg?w=100 becomes a.jpg while a value with no
        // question mark is stored unchanged. A null argument throws a NullPointerException.
        this.thumbnailImage = thumbnailImage.split("\\?")[0];
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }


    public int getGalleryImageCount() {
        return galleryImageCount;
    }

    public void setGalleryImageCount(int galleryImageCount) {
        this.galleryImageCount = galleryImageCount;
    }

    public String getThumbURLs() {
        return thumburls;
    }

    public void setThumbURLs(String thumburls) {
        this.thumburls = thumburls;
    }
}
