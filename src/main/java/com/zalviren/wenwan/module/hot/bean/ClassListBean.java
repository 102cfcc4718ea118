package com.zalviren.wenwan.module.hot.bean;

/**
 * An auction class (a tile of the hot tab and a tab of the class list).
 */
public class ClassListBean {

    private String gc_id;
    private String gc_name;
    private String class_img_big;

    public String getGc_id() {
        return gc_id;
    }

    public String getGc_name() {
        return gc_name;
    }

    public String getClass_img_big() {
        return class_img_big;
    }
}
