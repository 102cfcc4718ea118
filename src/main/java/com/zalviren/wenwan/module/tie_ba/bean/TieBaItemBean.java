package com.zalviren.wenwan.module.tie_ba.bean;

import java.util.ArrayList;

/**
 * 帖子 (one entry of dynamic/list, or the datas of dynamic/detail). The counts and create_time
 * (unix seconds) are numeric strings; pic holds the image urls joined with ",".
 */
public class TieBaItemBean {
    private String id;
    private String uid;
    private String name;
    private String head_pic;
    private String create_time;
    private String description;
    private String share_count;
    private String like_count;
    private String comment_count;
    /** 0 when the current member has not liked the post. */
    private int has_count;
    private String pic;
    private String video;
    private String video_pic;
    /** pic split into its urls, filled by the lists. */
    private transient ArrayList<String> imageList;

    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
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

    public String getDescription() {
        return description;
    }

    public String getShare_count() {
        return share_count;
    }

    public String getLike_count() {
        return like_count;
    }

    public void setLike_count(String like_count) {
        this.like_count = like_count;
    }

    public String getComment_count() {
        return comment_count;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    public int getHas_count() {
        return has_count;
    }

    public void setHas_count(int has_count) {
        this.has_count = has_count;
    }

    public String getPic() {
        return pic;
    }

    public String getVideo() {
        return video;
    }

    public String getVideo_pic() {
        return video_pic;
    }

    public ArrayList<String> getImageList() {
        return imageList;
    }

    public void setImageList(ArrayList<String> imageList) {
        this.imageList = imageList;
    }
}
