/*
 * Lists the stored chat sessions newest first, by the createTime that each received message
 * refreshes.
 */
package com.im.chatim.ChatManager;

import com.im.chatim.bean.ChatSession;

import java.util.Collections;
import java.util.List;

public enum EasemobUtil {
    INSTANCE;

    /** The stored sessions, the latest first. */
    public List<ChatSession> getAllChatSessions() {
        List<ChatSession> sessions = ChatSession.getAll();
        // Long.compare with b before a gives descending order. The sort works on getAll's copy, so
        // the store's own order is kept.
        Collections.sort(sessions, (a, b) -> Long.compare(b.getCreateTime(), a.getCreateTime()));
        return sessions;
    }
}
