/*
 * Holds one member's profile as Gson fills it from a JSON object: level and experience figures,
 * points, ids and chat credentials, avatar, a payment-password flag, order counters, profit
 * figures, favorites counts and a sign status. Each field name equals its JSON key except the one
 * bound to "return". Accessors only read and write fields, so nothing is computed or validated
 * here. Keys absent from the JSON leave strings null, numbers zero and the boolean false, and
 * callers must handle those defaults.
 */
package com.zalviren.wenwan.module.mine.bean;

import com.google.gson.annotations.SerializedName;

public class UserInfoBean {

    private String upgrade_name;
    /**
     * The experience figures are ints, unlike member_points. They can be compared without parsing,
     * so a member_exppoints of 80 against an upgrade_exppoints of 100 is a plain 80 < 100.
     */
    private int upgrade_exppoints;
    private String downgrade_name;
    private int downgrade_exppoints;
    private int member_exppoints;
    private String level_name;
    /**
     * Points, sign-in points, balance and order counters are Strings, so any arithmetic on them
     * needs parsing plus a null check for absent keys. A JSON number under these keys is kept as
     * its text.
     */
    private String member_points;
    private String member_unique;
    private String points_signin;
    private String member_id;
    private String chat_id;
    private String chat_pwd;
    private String member_name;
    private String member_avatar;
    /**
     * Holds only a true/false state. A missing key and an explicit false both read as false, so
     * the two cases cannot be told apart.
     */
    private boolean member_paypwd;
    private String member_mobile_bind;
    private String publish_id;
    private String available_predeposit;
    private String order_nopay_count;
    private String order_noreceipt_count;
    private String order_notakes_count;
    private String order_noeval_count;
    @SerializedName("return")
    private String returnX;

    /**
     * Declared as float, while the monthly figure below is an int.
     */
    private float member_count_frofit;
    /**
     * The monthly figure is an int, so a fractional JSON number under this key makes Gson reject
     * the whole object. The float total above accepts fractions.
     */
    private int member_month_frofit;
    /**
     * Favorites counts are ints, 0 when absent, so unlike the String counters above they can be
     * used directly.
     */
    private int favorites_store;
    private int favorites_goods;
    private int favorites_member;
    /**
     * Integer code taken as sent; it reads 0 both when the server sends 0 and when the key is
     * missing.
     */
    private int sign_status;

    /**
     * Accessors only read or assign their field, with no conversion or checks. Gson fills fields
     * by reflection rather than through these setters, so logic added to a setter would not run
     * during parsing.
     */
    public int getUpgrade_exppoints() {
        return upgrade_exppoints;
    }

    public void setUpgrade_exppoints(int upgrade_exppoints) {
        this.upgrade_exppoints = upgrade_exppoints;
    }

    public String getUpgrade_name() {
        return upgrade_name;
    }

    public void setUpgrade_name(String upgrade_name) {
        this.upgrade_name = upgrade_name;
    }

    public String getDowngrade_name() {
        return downgrade_name;
    }

    public void setDowngrade_name(String downgrade_name) {
        this.downgrade_name = downgrade_name;
    }

    public int getDowngrade_exppoints() {
        return downgrade_exppoints;
    }

    public void setDowngrade_exppoints(int downgrade_exppoints) {
        this.downgrade_exppoints = downgrade_exppoints;
    }

    public int getMember_exppoints() {
        return member_exppoints;
    }

    public void setMember_exppoints(int member_exppoints) {
        this.member_exppoints = member_exppoints;
    }

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public String getMember_points() {
        return member_points;
    }

    public void setMember_points(String member_points) {
        this.member_points = member_points;
    }

    public String getMember_unique() {
        return member_unique;
    }

    public void setMember_unique(String member_unique) {
        this.member_unique = member_unique;
    }

    public String getPoints_signin() {
        return points_signin;
    }

    public void setPoints_signin(String points_signin) {
        this.points_signin = points_signin;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getChat_id() {
        return chat_id;
    }

    public void setChat_id(String chat_id) {
        this.chat_id = chat_id;
    }

    public String getChat_pwd() {
        return chat_pwd;
    }

    public void setChat_pwd(String chat_pwd) {
        this.chat_pwd = chat_pwd;
    }

    public String getMember_name() {
        return member_name;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public String getMember_avatar() {
        return member_avatar;
    }

    public void setMember_avatar(String member_avatar) {
        this.member_avatar = member_avatar;
    }

    public boolean isMember_paypwd() {
        return member_paypwd;
    }

    public void setMember_paypwd(boolean member_paypwd) {
        this.member_paypwd = member_paypwd;
    }

    public String getMember_mobile_bind() {
        return member_mobile_bind;
    }

    public void setMember_mobile_bind(String member_mobile_bind) {
        this.member_mobile_bind = member_mobile_bind;
    }

    public String getPublish_id() {
        return publish_id;
    }

    public void setPublish_id(String publish_id) {
        this.publish_id = publish_id;
    }

    public String getAvailable_predeposit() {
        return available_predeposit;
    }

    public void setAvailable_predeposit(String available_predeposit) {
        this.available_predeposit = available_predeposit;
    }

    public String getOrder_nopay_count() {
        return order_nopay_count;
    }

    public void setOrder_nopay_count(String order_nopay_count) {
        this.order_nopay_count = order_nopay_count;
    }

    public String getOrder_noreceipt_count() {
        return order_noreceipt_count;
    }

    public void setOrder_noreceipt_count(String order_noreceipt_count) {
        this.order_noreceipt_count = order_noreceipt_count;
    }

    public String getOrder_notakes_count() {
        return order_notakes_count;
    }

    public void setOrder_notakes_count(String order_notakes_count) {
        this.order_notakes_count = order_notakes_count;
    }

    public String getOrder_noeval_count() {
        return order_noeval_count;
    }

    public void setOrder_noeval_count(String order_noeval_count) {
        this.order_noeval_count = order_noeval_count;
    }

    public String getReturnX() {
        return returnX;
    }

    public void setReturnX(String returnX) {
        this.returnX = returnX;
    }

    public float getMember_count_frofit() {
        return member_count_frofit;
    }

    public void setMember_count_frofit(float member_count_frofit) {
        this.member_count_frofit = member_count_frofit;
    }

    public int getMember_month_frofit() {
        return member_month_frofit;
    }

    public void setMember_month_frofit(int member_month_frofit) {
        this.member_month_frofit = member_month_frofit;
    }

    public int getFavorites_store() {
        return favorites_store;
    }

    public void setFavorites_store(int favorites_store) {
        this.favorites_store = favorites_store;
    }

    public int getFavorites_goods() {
        return favorites_goods;
    }

    public void setFavorites_goods(int favorites_goods) {
        this.favorites_goods = favorites_goods;
    }

    public int getFavorites_member() {
        return favorites_member;
    }

    public void setFavorites_member(int favorites_member) {
        this.favorites_member = favorites_member;
    }

    public int getSign_status() {
        return sign_status;
    }

    public void setSign_status(int sign_status) {
        this.sign_status = sign_status;
    }
}
