/*
 * Holds one goods entry of a mall theme as four strings. The price stays a String, so callers must
 * parse it before any arithmetic, and there are no setters.
 */
package com.zalviren.wenwan.module.home.bean;

/**
 * A goods of a mall theme (shop/theme_detail datas.good).
 */
public class SubTitleBean {
    private String goods_cover_image;
    private String goods_price;
    private String goods_name;
    private String goods_id;

    public String getGoods_cover_image() {
        return goods_cover_image;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_id() {
        return goods_id;
    }
}
