/*
 * Represents a chat message and also holds the static store of all messages. load reads the JSON
 * list from Settings into STORE. getAll filters it by peer and sorts it by create_time, and save
 * adds the message if missing. deleteAll and save rewrite the whole list to Settings after each
 * change. Every access to STORE holds the ChatMessage class lock, so received and sent messages
 * can be saved from different threads.
 */
package com.im.chatim.bean;

import com.google.gson.reflect.TypeToken;
import com.zjw.base.utils.GsonUtils;
import com.zjw.base.utils.Settings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One chat message, kept in the chat's message store (held in memory, written to the settings
 * on each change). The whole object travels as the IM message's "ext" attribute.
 * type: 1 text, 2 image, 3 goods, 6 face, 7 voice, 8 shared location; progress: 0 new,
 * -2 sending, 1 sent, -1 failed.
 */
public class ChatMessage {
    private static final String KEY = "chat_messages";
    /**
     * The list is replaced wholesale by load, so references taken before load point to the old
     * list.
     */
    private static List<ChatMessage> STORE = new ArrayList<>();

    private Integer type;
    private String content;
    private long create_time;
    private String display_name;
    private String easemob_id;
    private String from_chat_id;
    private String localUrl;
    private int played;
    private int progress;
    private String uid;
    private String avatar;
    private int voiceLength;
    private boolean is_group;
    private String to_uid;
    private String group_name;

    /** Reads the stored messages back at the chat's start. */
    public static synchronized void load() {
        // A missing key reads as "[]", an empty list. A null parse result also yields an empty
        // list, so STORE is never null.
        List<ChatMessage> stored = GsonUtils.jsonToBeanList(Settings.getString(KEY, "[]"),
                new TypeToken<List<ChatMessage>>() {
                }.getType());
        STORE = stored == null ? new ArrayList<>() : stored;
    }

    /**
     * The whole list is serialised on every change, so the cost grows with the number of stored
     * messages. Callers already hold the class lock.
     */
    private static void write() {
        Settings.setString(KEY, GsonUtils.serializedToJson(STORE));
    }

    /** The messages with the peer sessionId, sent to it or received from it, oldest first. */
    public static synchronized List<ChatMessage> getAll(String sessionId) {
        List<ChatMessage> messages = new ArrayList<>();
        for (ChatMessage message : STORE) {
            // A message belongs to the peer's conversation when it was addressed to the peer
            // (easemob_id) or came from it (from_chat_id). A null sessionId returns an empty list.
            if (sessionId != null && (sessionId.equals(message.easemob_id) || sessionId.equals(message.from_chat_id))) {
                messages.add(message);
            }
        }
        // Oldest first: messages with create_time 50 and 100 come out in that order.
        Collections.sort(messages, (a, b) -> Long.compare(a.create_time, b.create_time));
        return messages;
    }

    public static synchronized void deleteAll() {
        STORE.clear();
        write();
    }

    public void save() {
        synchronized (ChatMessage.class) {
            // ChatMessage does not override equals, so contains checks identity. Saving the same
            // object again stores it once and writes its current fields. An equal copy parsed from
            // JSON is added as a new entry.
            if (!STORE.contains(this)) {
                STORE.add(this);
            }
            write();
        }
    }

    public void saveAsync() {
        // This runs save on a new thread; the class lock orders it against the other store calls.
        new Thread(this::save).start();
    }

    /**
     * The value is a boxed Integer, null when it was never set or absent from the JSON, so callers
     * check for null before comparing.
     */
    public Integer getType() {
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

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public String getEasemob_id() {
        return easemob_id;
    }

    public void setEasemob_id(String easemob_id) {
        this.easemob_id = easemob_id;
    }

    public String getFrom_chat_id() {
        return from_chat_id;
    }

    public void setFrom_chat_id(String from_chat_id) {
        this.from_chat_id = from_chat_id;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public int getPlayed() {
        return played;
    }

    public void setPlayed(int played) {
        this.played = played;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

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

    public int getVoiceLength() {
        return voiceLength;
    }

    public void setVoiceLength(int voiceLength) {
        this.voiceLength = voiceLength;
    }

    public void setIs_group(boolean is_group) {
        this.is_group = is_group;
    }

    public void setTo_uid(String to_uid) {
        this.to_uid = to_uid;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }
}
