package com.zalviren.wenwan.module.mine.bean;

/**
 * A past live auction (datas.review_list of live/review_list).
 */
public class PreviousRecordItemBean {
    private String goods_cover_image;
    private String goods_name;

    public String getGoods_cover_image() {
        return goods_cover_image;
    }

    public String getGoods_name() {
        return goods_name;
    }
}
