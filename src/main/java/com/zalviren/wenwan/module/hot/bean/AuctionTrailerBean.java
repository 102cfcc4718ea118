/*
 * Holds one upcoming auction item with its id, image, name, price, start time and end time. Every
 * field is a string behind a getter, with no setters. Being Serializable, it can be passed whole
 * in an Intent or a Bundle.
 */
package com.zalviren.wenwan.module.hot.bean;

import java.io.Serializable;

/**
 * A coming auction; start_time and end_time are in epoch seconds.
 */
public class AuctionTrailerBean implements Serializable {

    private String goods_id;
    private String goods_image;
    private String goods_name;
    private String goods_price;
    private String start_time;
    private String end_time;

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_price() {
        return goods_price;
    }

    /**
     * This is text, not a number: Long.parseLong throws NumberFormatException when the value is
     * empty or null.
     */
    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }
}
