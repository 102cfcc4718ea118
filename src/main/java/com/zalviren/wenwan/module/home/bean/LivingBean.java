/*
 * Carries one on-air live room entry as plain strings: the goods name, image and id, the room id,
 * fare_increase and end_time. It has only getters, so nothing in this class writes the fields.
 */
package com.zalviren.wenwan.module.home.bean;

/**
 * A live room on air (live/liveBroadcast).
 */
public class LivingBean {
    private String goods_name;
    private String goods_image;
    private String fare_increase;
    private String goods_id;
    private String live_room_id;
    private String end_time;

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public String getFare_increase() {
        return fare_increase;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getLive_room_id() {
        return live_room_id;
    }

    public String getEnd_time() {
        return end_time;
    }
}
