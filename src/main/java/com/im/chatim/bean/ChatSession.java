/*
 * Represents one conversation and holds the static store of all sessions, one per sessionId. load
 * reads the list from Settings. getSession and getAll read it, and save, update, delete and
 * deleteAll change it. Each change rewrites the whole list to Settings. All store access holds the
 * ChatSession class lock. EasemobManager finds a session, changes it and saves it for each
 * received message.
 */
package com.im.chatim.bean;

import com.google.gson.reflect.TypeToken;
import com.zjw.base.utils.GsonUtils;
import com.zjw.base.utils.Settings;

import java.util.ArrayList;
import java.util.List;

/**
 * One conversation with a peer (sessionId = the peer's chat id), kept in the chat's session store
 * (held in memory, written to the settings on each change), one per sessionId.
 */
public class ChatSession {
    private static final String KEY = "chat_sessions";
    private static List<ChatSession> STORE = new ArrayList<>();

    private String sessionId;
    private boolean isGroup;
    private String uid;
    /**
     * time is set once when EasemobManager creates the session. createTime is renewed with each
     * received message and is the sort key for the session list.
     */
    private long time;
    private long createTime;
    private String avatar;
    private String name;
    private int notReadCount;
    private int gender;
    /**
     * This holds a received ChatMessage serialised as JSON, not plain text.
     */
    private String lastMessage;
    private String store_url;

    /** Reads the stored sessions back at the chat's start. */
    public static synchronized void load() {
        List<ChatSession> stored = GsonUtils.jsonToBeanList(Settings.getString(KEY, "[]"),
                new TypeToken<List<ChatSession>>() {
                }.getType());
        // As with messages, a missing or unreadable list leaves an empty store rather than null.
        STORE = stored == null ? new ArrayList<>() : stored;
    }

    private static void write() {
        Settings.setString(KEY, GsonUtils.serializedToJson(STORE));
    }

    public static synchronized List<ChatSession> getAll() {
        // A copy is returned so that sorting it leaves the store's order unchanged. The sessions
        // inside are the stored objects themselves.
        return new ArrayList<>(STORE);
    }

    public static synchronized ChatSession getSession(String sessionId) {
        for (ChatSession session : STORE) {
            // A stored session with a null id never matches, and a null argument matches nothing.
            if (session.sessionId != null && session.sessionId.equals(sessionId)) {
                return session;
            }
        }
        return null;
    }

    /** Marks the session's messages read, before it is opened. */
    public static synchronized void update(String sessionId) {
        ChatSession session = getSession(sessionId);
        if (session != null) {
            // An unknown sessionId changes nothing and writes nothing.
            session.notReadCount = 0;
            write();
        }
    }

    public static synchronized void deleteAll() {
        STORE.clear();
        write();
    }

    /** Stores this session in place of any stored one with the same sessionId. */
    public void save() {
        synchronized (ChatSession.class) {
            ChatSession stored = getSession(sessionId);
            if (stored == null) {
                STORE.add(this);
            } else {
                // The replacement keeps the old entry's position. When this object is the stored
                // one, it is set over itself and the list is rewritten with its new fields.
                STORE.set(STORE.indexOf(stored), this);
            }
            write();
        }
    }

    public void delete() {
        synchronized (ChatSession.class) {
            // Removal uses identity, because equals is not overridden. A different object with the
            // same sessionId stays stored, so the object from getSession must be passed.
            STORE.remove(this);
            write();
        }
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public boolean getIsGroup() {
        return isGroup;
    }

    public void setIsGroup(boolean isGroup) {
        this.isGroup = isGroup;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNotReadCount() {
        return notReadCount;
    }

    public void setNotReadCount(int notReadCount) {
        this.notReadCount = notReadCount;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public String getStore_url() {
        return store_url;
    }

    public void setStore_url(String store_url) {
        this.store_url = store_url;
    }
}
