package com.im.chatim.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One conversation with a peer, kept in the chat's session store.
 */
public class ChatSession {
    private static final List<ChatSession> STORE = new ArrayList<>();

    public static synchronized void deleteAll() {
        STORE.clear();
    }
}
