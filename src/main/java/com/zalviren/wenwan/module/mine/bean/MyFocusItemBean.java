package com.zalviren.wenwan.module.mine.bean;

/**
 * A followed member (datas of user_concerns/list); id is the followed member's id.
 */
public class MyFocusItemBean {
    private String id;
    private String member_avatar;
    private String member_name;

    public String getId() {
        return id;
    }

    public String getMember_avatar() {
        return member_avatar;
    }

    public String getMember_name() {
        return member_name;
    }
}
