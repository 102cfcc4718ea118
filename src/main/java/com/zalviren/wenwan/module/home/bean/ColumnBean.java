/*
 * A column's name, picture and id, all strings; getters only, nothing here sets them.
 */
package com.zalviren.wenwan.module.home.bean;

/**
 * An information column (information/column_list).
 */
public class ColumnBean {
    private String name;
    private String pic;
    private String id;

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getId() {
        return id;
    }
}
