/*
 * A category's name and id, both strings, readable only through getters.
 */
package com.zalviren.wenwan.module.home.bean;

/**
 * An information category (information/category_list).
 */
public class InformationBean {
    private String name;
    private String id;

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
