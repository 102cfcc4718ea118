/*
 * Holds one favourite goods as five strings exposed only through getters; nothing here parses or
 * checks them, so the price stays text as received and any field may be null.
 */
package com.zalviren.wenwan.module.mine.bean;

/**
 * A favourite goods of the member (datas.favorites_list of member_favorites/favorites_list).
 */
public class MyFavouriteItemBean {
    private String fav_id;
    private String goods_id;
    private String goods_name;
    private String goods_image_url;
    private String goods_price;

    public String getFav_id() {
        return fav_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_image_url() {
        return goods_image_url;
    }

    public String getGoods_price() {
        return goods_price;
    }
}
