package com.wellador.model;

public class Imagecount {
     private int countis;
     private String urlis;
     private String imageDesc;

    public int getCountis() {
        return countis;
    }

    public void setCountis(int countis) {
        this.countis = countis;
    }

    public String getUrlis() {
        return urlis;
    }

    public void setUrlis(String urlis) {
        this.urlis = urlis;
    }
    public String getimageDesc() {
        return imageDesc;
    }

    public void setimageDesc(String imageDesc) {
        this.imageDesc = imageDesc;
    }
}
