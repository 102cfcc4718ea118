/*
 * One trailer's cover, name, start time and goods id, all strings.
 */
package com.zalviren.wenwan.module.home.bean;

/**
 * A live trailer (live/live_trailer); start_time is in seconds.
 */
public class LivingAdvanceBean {
    private String goods_cover_image;
    private String goods_name;
    /**
     * LivingAdvanceAdapter formats this only when it is all digits, so a value like "1.5" leaves
     * the row's time blank.
     */
    private String start_time;
    private String goods_id;

    public String getGoods_cover_image() {
        return goods_cover_image;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getGoods_id() {
        return goods_id;
    }
}
