package com.zalviren.wenwan.module.mine.bean;

import android.graphics.Bitmap;

/**
 * What a share sends: the text, the page's url and title, and an image given by url or as a bitmap.
 */
public class ShareBean {
    private String text;
    private String url;
    private String title;
    private String pic;
    private Bitmap imageData;
    private boolean home;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public Bitmap getImageData() {
        return imageData;
    }

    public void setImageData(Bitmap imageData) {
        this.imageData = imageData;
    }

    public boolean isHome() {
        return home;
    }
}
