/*
 * Mutable holder for four values: three strings and one int flag, each with a plain getter and
 * setter that do nothing but read or assign the field. Until a setter runs, the string getters
 * return null and getIs_pay returns 0.
 */
package com.zalviren.wenwan.module.hot.bean;

public class EndAuctionBean {

    private String win_uid;
    private String big_price;
    private String member_name;
    private int is_pay;

    public String getWin_uid() {
        return win_uid;
    }

    public void setWin_uid(String win_uid) {
        this.win_uid = win_uid;
    }

    public String getBig_price() {
        return big_price;
    }

    public void setBig_price(String big_price) {
        this.big_price = big_price;
    }

    public String getMember_name() {
        return member_name;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public int getIs_pay() {
        return is_pay;
    }

    public void setIs_pay(int is_pay) {
        this.is_pay = is_pay;
    }
}
