/*
 * Holds the reply to entering a live room: the rtmp and push_rtmp addresses, member_id, avatar and
 * user_nicename as strings, and online_num as an int that stays 0 unless set.
 */
package com.zalviren.wenwan.module.living.bean;

/**
 * 进入直播间返回的直播信息：播放地址与主播信息
 */
public class EnterLivePlayerBean {

    private String rtmp;
    private String push_rtmp;
    private String member_id;
    private int online_num;
    private String avatar;
    private String user_nicename;

    public String getRtmp() {
        return rtmp;
    }

    public String getPush_rtmp() {
        return push_rtmp;
    }

    public String getMember_id() {
        return member_id;
    }

    public int getOnline_num() {
        return online_num;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUser_nicename() {
        return user_nicename;
    }
}
