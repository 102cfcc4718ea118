/*
 * Holds one ended auction of the history list as five strings: goods id, live_screet, image, name
 * and create_time, the last left unparsed. The fields are read through getters only, and nothing
 * here sets them.
 */
package com.zalviren.wenwan.module.hot.bean;

/**
 * An ended auction of the history list.
 */
public class AuctionHistoryBean {

    private String goods_id;
    private String live_screet;
    private String goods_image;
    private String goods_name;
    private String create_time;

    public String getGoods_id() {
        return goods_id;
    }

    public String getLive_screet() {
        return live_screet;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getCreate_time() {
        return create_time;
    }
}
