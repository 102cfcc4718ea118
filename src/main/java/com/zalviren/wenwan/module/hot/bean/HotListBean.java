/*
 * Holds one goods of the hot-auction list as seven string fields, among them live_screet and
 * fare_increase. There are getters only, so the values are set only by parsing.
 */
package com.zalviren.wenwan.module.hot.bean;

/**
 * A goods of the hot-auction list; end_time is in epoch seconds.
 */
public class HotListBean {

    private String goods_id;
    private String live_screet;
    private String fare_increase;
    private String end_time;
    private String goods_cover_image;
    private String goods_name;
    private String price;

    public String getGoods_id() {
        return goods_id;
    }

    public String getLive_screet() {
        return live_screet;
    }

    public String getFare_increase() {
        return fare_increase;
    }

    /**
     * Long.parseLong on this text throws NumberFormatException when the field is empty or absent.
     */
    public String getEnd_time() {
        return end_time;
    }

    public String getGoods_cover_image() {
        return goods_cover_image;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getPrice() {
        return price;
    }
}
