/*
 * Holds one child category as its name and gc id, both strings with getters only.
 */
package com.zalviren.wenwan.module.mall.bean;

/**
 * A child category (goods_class/get_child_all).
 */
public class SubThemeBean {
    private String gc_name;
    private String gc_id;

    public String getGc_name() {
        return gc_name;
    }

    public String getGc_id() {
        return gc_id;
    }
}
