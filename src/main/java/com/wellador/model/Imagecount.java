/*
 * Plain holder of an image count, an image URL and its description, with no logic; the count stays
 * 0 and the strings stay null until a setter runs.
 */
package com.wellador.model;

public class Imagecount {
     private int count;
     private String url;
     private String imageDesc;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
    public String getImageDesc() {
        return imageDesc;
    }

    public void setImageDesc(String imageDesc) {
        this.imageDesc = imageDesc;
    }
}
