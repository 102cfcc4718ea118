/*
 * Holds one comment as Gson fills it from JSON: the field names are the JSON keys, except returnX,
 * which @SerializedName binds to the key "return". The counts are kept as strings and the liked
 * flag as an int. Setters exist only for like_count, has_count, comment_count and returnX, so
 * those can change after parsing while the rest stays read-only.
 */
package com.zalviren.wenwan.module.tie_ba.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 评论 (one entry of dynamic/comment_list): comment_count is the number of its replies, and
 * "return" holds them.
 */
public class CommentItemBean {
    private String id;
    private String dynamic_id;
    private String name;
    private String head_pic;
    private String create_time;
    private String content;
    private String like_count;
    /** 0 when the current member has not liked the comment. */
    private int has_count;
    private String comment_count;
    /**
     * "return" is a Java keyword and cannot name a field, so the annotation maps the key onto
     * returnX.
     */
    @SerializedName("return")
    private List<ReturnBean> returnX;

    public String getId() {
        return id;
    }

    public String getDynamic_id() {
        return dynamic_id;
    }

    public String getName() {
        return name;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getContent() {
        return content;
    }

    public String getLike_count() {
        return like_count;
    }

    public void setLike_count(String like_count) {
        this.like_count = like_count;
    }

    public int getHas_count() {
        return has_count;
    }

    public void setHas_count(int has_count) {
        this.has_count = has_count;
    }

    public String getComment_count() {
        return comment_count;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    public List<ReturnBean> getReturnX() {
        return returnX;
    }

    public void setReturnX(List<ReturnBean> returnX) {
        this.returnX = returnX;
    }

    /**
     * 回复: who replied and what.
     */
    public static class ReturnBean {
        private String name;
        private String content;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
