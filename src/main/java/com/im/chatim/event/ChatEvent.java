package com.im.chatim.event;

import com.im.chatim.bean.ChatMessage;

/**
 * Posted by EasemobManager for each message received, after it is stored.
 */
public class ChatEvent {
    private final ChatMessage chatMessage;

    public ChatEvent(ChatMessage chatMessage) {
        this.chatMessage = chatMessage;
    }

    public ChatMessage getChatMessage() {
        return chatMessage;
    }
}
