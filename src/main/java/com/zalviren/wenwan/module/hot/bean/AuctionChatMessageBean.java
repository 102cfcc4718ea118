package com.zalviren.wenwan.module.hot.bean;

/**
 * The payload of a chat message (its JSON). type: 0 chat, 1 bid, 2 system (goods_id: the goods
 * switched to), 3 gift, 4 auction started or a member joined, 5 auction ended or a member left.
 */
public class AuctionChatMessageBean {

    private String uid;
    private String avatar;
    private int type;
    private String content;
    private String nickName;
    private long create_time;
    private double price;
    private String goods_id;
    private String gifPic;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGifPic() {
        return gifPic;
    }

    public void setGifPic(String gifPic) {
        this.gifPic = gifPic;
    }
}
