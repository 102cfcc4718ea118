/*
 * Holds one auction goods shown in a live room: id, name, cover image, fare_increase and end time.
 * All are strings behind getters only, and any field the reply leaves out stays null.
 */
package com.zalviren.wenwan.module.living.bean;

/**
 * 直播间的拍卖商品（主播的直播预告）
 */
public class LiveGoodsBean {

    private String goods_id;
    private String goods_name;
    private String goods_cover_image;
    private String fare_increase;
    /** 结拍时间，秒 */
    private String end_time;

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_cover_image() {
        return goods_cover_image;
    }

    public String getFare_increase() {
        return fare_increase;
    }

    public String getEnd_time() {
        return end_time;
    }
}
