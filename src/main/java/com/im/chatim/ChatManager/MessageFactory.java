/*
 * Creates outgoing ChatMessages stamped with the signed-in user from ChatHelper: uid, avatar,
 * display name, chat id, the current time and progress 0. Each public method sets the type code
 * and that type's payload.
 */
package com.im.chatim.ChatManager;

import com.im.chatim.ChatHelper;
import com.im.chatim.bean.ChatMessage;
import com.im.chatim.bean.UserInfo;

/**
 * Builds the signed-in user's new messages; the chat screen addresses and sends them.
 */
public class MessageFactory {
    private static final MessageFactory INSTANCE = new MessageFactory();

    public static MessageFactory getInstance() {
        return INSTANCE;
    }

    /**
     * The user is read at each call, so a message reflects whatever updateUserInfo last set.
     */
    private ChatMessage create(int type) {
        UserInfo user = ChatHelper.getUserInfo();
        ChatMessage message = new ChatMessage();
        message.setType(type);
        message.setUid(user.getUid());
        message.setAvatar(user.getAvatar());
        message.setDisplay_name(user.getDisplay_name());
        message.setFrom_chat_id(user.getChat_id());
        // create_time is what ChatMessage.getAll sorts a conversation by.
        message.setCreate_time(System.currentTimeMillis());
        message.setProgress(0);
        return message;
    }

    public ChatMessage createTextMessage(String text) {
        ChatMessage message = create(1);
        message.setContent(text);
        return message;
    }

    public ChatMessage createImageMessage(String localPath) {
        ChatMessage message = create(2);
        // An image keeps only its local path here; content is left empty. Viewers prefer localUrl
        // when it is set.
        message.setLocalUrl(localPath);
        return message;
    }

    public ChatMessage createGoodsMessage(String goodsDetail) {
        ChatMessage message = create(3);
        message.setContent(goodsDetail);
        return message;
    }

    /** One's own voice counts as heard. */
    public ChatMessage createVoiceMessage(String localPath, int lengthMs) {
        ChatMessage message = create(7);
        message.setLocalUrl(localPath);
        // The length is kept in milliseconds, as the parameter name gives it.
        message.setVoiceLength(lengthMs);
        message.setPlayed(1);
        return message;
    }
}
