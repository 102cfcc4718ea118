/*
 * Holds one category's id and name, readable through getters and never set by this class.
 */
package com.zalviren.wenwan.module.tie_ba.bean;

/**
 * 贴吧专栏 (one entry of dynamic/category_list).
 */
public class TieBaCategoryBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
