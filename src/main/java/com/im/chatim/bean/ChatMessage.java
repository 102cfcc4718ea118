package com.im.chatim.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One chat message, kept in the chat's message store.
 */
public class ChatMessage {
    private static final List<ChatMessage> STORE = new ArrayList<>();

    public static synchronized void deleteAll() {
        STORE.clear();
    }
}
