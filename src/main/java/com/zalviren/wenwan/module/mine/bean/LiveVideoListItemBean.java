package com.zalviren.wenwan.module.mine.bean;

/**
 * A live trailer of the member's goods (datas.trailer_list of live/live_trailer); start_time in unix seconds.
 */
public class LiveVideoListItemBean {
    private String goods_id;
    private String goods_name;
    private String goods_cover_image;
    private String start_time;

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_cover_image() {
        return goods_cover_image;
    }

    public String getStart_time() {
        return start_time;
    }
}
