/*
 * Stand-in for the Easemob IM client (com.hyphenate.chat), whose service can't be had here: an
 * in-process message switch. The client is signed in as one chat id at a time; a message sent to a
 * chat id reaches the message listeners while that id is signed in here, and waits for it until it
 * signs in, as the service keeps an offline user's messages.
 */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();
    private final EMChatManager chatManager = new EMChatManager();
    private String currentUser;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    /** Signs in as the chat id (in place of any other), then hands it the messages kept for it. */
    public void login(String user, String password, EMCallBack callback) {
        if (user == null || user.isEmpty() || password == null || password.isEmpty()) {
            callback.onError(202, "invalid user name or password");
            return;
        }
        synchronized (chatManager) {
            currentUser = user;
        }
        callback.onSuccess();
        chatManager.deliver();
    }

    public boolean isLoggedInBefore() {
        return getCurrentUser() != null;
    }

    public String getCurrentUser() {
        synchronized (chatManager) {
            return currentUser;
        }
    }
}
