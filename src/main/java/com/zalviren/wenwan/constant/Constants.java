/*
 * Values shared across the app: non-final static fields for the service chat account, which start
 * out null, and int codes 0 to 5 that tag each kind of auction message.
 */
package com.zalviren.wenwan.constant;

public class Constants {

    public static String SERVICE_CHAT_ID;

    public static String SERVICE_USER_NAME;

    public static String SERVICE_AVATAR_URL;

    public static String SERVICE_UID;


    public static final int auctionTypeMessage = 0;//聊天信息
    public static final int auctionTypePrice = 1;//出价
    public static final int auctionTypeEnd = 2;//结束
    public static final int auctionTypeGift = 3;//礼物
    public static final int auctionTypeJoin = 4;//加入拍卖
    public static final int auctionTypeLeave = 5;//退出拍卖
}
