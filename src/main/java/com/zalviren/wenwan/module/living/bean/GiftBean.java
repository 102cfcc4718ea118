/*
 * Carries one gift's id, name, icon and price as read-only strings. The price is text, so any
 * arithmetic on it needs parsing first, and parsing throws NumberFormatException on empty or
 * non-numeric values.
 */
package com.zalviren.wenwan.module.living.bean;

/**
 * 礼物：id、名称、图标与价格（云宝）。getId/getIcon/getGiftprice 与 getGiftid/getGifticon/getNeedcoin 读的是同一个值
 */
public class GiftBean {

    private String giftid;
    private String giftname;
    private String gifticon;
    private String needcoin;

    public String getGiftid() {
        return giftid;
    }

    public String getId() {
        return giftid;
    }

    public String getGiftname() {
        return giftname;
    }

    public String getGifticon() {
        return gifticon;
    }

    public String getIcon() {
        return gifticon;
    }

    public String getNeedcoin() {
        return needcoin;
    }

    public String getGiftprice() {
        return needcoin;
    }
}
