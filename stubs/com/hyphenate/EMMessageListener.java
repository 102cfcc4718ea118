/*
 * Stand-in for the Easemob IM client's listener of incoming messages (com.hyphenate), part of the
 * in-process message switch in com.hyphenate.chat.EMClient.
 */
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface EMMessageListener {
    void onMessageReceived(List<EMMessage> messages);
}
