/*
 * One article's cover, title, time, comment count and id, all strings.
 */
package com.zalviren.wenwan.module.home.bean;

/**
 * An information article (information/list); create_time is in seconds.
 */
public class InformationListBean {
    private String cover;
    private String title;
    /**
     * Seconds as text; multiply by 1000 before passing it to DateUtil, which takes milliseconds.
     */
    private String create_time;
    private String comment_count;
    private String id;

    public String getCover() {
        return cover;
    }

    public String getTitle() {
        return title;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getComment_count() {
        return comment_count;
    }

    public String getId() {
        return id;
    }
}
