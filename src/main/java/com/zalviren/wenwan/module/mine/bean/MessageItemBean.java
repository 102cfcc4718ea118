/*
 * Realm-persisted record of one pushed message, holding a read flag, push time, title, body text,
 * url, action and a push id that serves as primary key. Plain getters and setters are its only
 * behaviour. On a managed instance Realm routes them to the stored row, so reads and writes go
 * through them, and setters need an open write transaction.
 */
package com.zalviren.wenwan.module.mine.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class MessageItemBean extends RealmObject {
    private boolean isRead;
    private int push_time;
    private String title;
    private String message;
    private String url;
    private String action;
    /**
     * As the primary key, push_id lets Realm store at most one message per id value.
     */
    @PrimaryKey
    private int push_id;

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public int getPush_time() {
        return push_time;
    }

    public void setPush_time(int push_time) {
        this.push_time = push_time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getPush_id() {
        return push_id;
    }

    public void setPush_id(int push_id) {
        this.push_id = push_id;
    }
}
