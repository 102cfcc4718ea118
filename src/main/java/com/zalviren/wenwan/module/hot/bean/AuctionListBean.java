package com.zalviren.wenwan.module.hot.bean;

/**
 * A goods of a class list; gcid is the goods the detail screen opens, end_time is in epoch seconds.
 */
public class AuctionListBean {

    private String gcid;
    private String live_screet;
    private String fare_increase;
    private String end_time;
    private String goods_image;
    private String goods_name;
    private String goods_price;

    public String getGcid() {
        return gcid;
    }

    public String getLive_screet() {
        return live_screet;
    }

    public String getFare_increase() {
        return fare_increase;
    }

    public String getEnd_time() {
        return end_time;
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
}
