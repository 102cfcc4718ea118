/*
 * Connects the chat module to the IM client. login signs in and calls back only on success; a
 * failure is only logged. onMessageReceived turns each incoming IM message into a ChatMessage from
 * its "ext" JSON and stores it. It then updates, or creates, the sender's ChatSession, keyed by
 * the sender's chat id, and posts a ChatEvent once both are saved. A type-8 message also posts a
 * ShareLocationEvent.
 */
package com.im.chatim.ChatManager;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMMessage;
import com.im.chatim.ChatHelper;
import com.im.chatim.bean.ChatMessage;
import com.im.chatim.bean.ChatSession;
import com.im.chatim.event.ChatEvent;
import com.im.chatim.event.ShareLocationEvent;
import com.zjw.base.utils.GsonUtils;
import com.zjw.base.utils.LogCatUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The chat's side of the IM client: its sign-in, and the incoming messages, which it stores with
 * their session (one more unread each) and then posts as a ChatEvent.
 */
public enum EasemobManager implements EMMessageListener {
    INSTANCE;

    public interface LoginCallBack {
        void onLoginSuccess();
    }

    /**
     * This is the IM client's own record of an earlier sign-in, not a value this class keeps.
     */
    public boolean isLogin() {
        return EMClient.getInstance().isLoggedInBefore();
    }

    /** Signs in again with the chat account of ChatHelper's user. */
    public static void login(LoginCallBack callBack) {
        // The account comes from ChatHelper's current user at call time, so updateUserInfo must
        // run first if the account has changed.
        login(ChatHelper.getUserInfo().getChat_id(), ChatHelper.getUserInfo().getChat_pwd(), callBack);
    }

    public static void login(final String chatId, String chatPwd, final LoginCallBack callBack) {
        EMClient.getInstance().login(chatId, chatPwd, new EMCallBack() {
            @Override
            public void onSuccess() {
                LogCatUtil.d("chat", "IM login: " + chatId);
                if (callBack != null) {
                    callBack.onLoginSuccess();
                }
            }

            @Override
            public void onError(int code, String error) {
                LogCatUtil.e("chat", "IM login failed: " + code + " " + error);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            String json = message.getStringAttribute("ext", null);
            ChatMessage chatMessage = GsonUtils.jsonToBean(json, ChatMessage.class);
            // A message whose "ext" yields no ChatMessage is skipped, so it is neither stored nor
            // counted as unread.
            if (chatMessage == null) {
                continue;
            }
            // The sender's file is not here: images and voice are read from where the IM keeps them.
            if (message.getBody() instanceof EMFileMessageBody) {
                chatMessage.setContent(((EMFileMessageBody) message.getBody()).getRemoteUrl());
            }
            // The sender's local path means nothing on this device. It is cleared so that viewers
            // fall back to content. played 0 marks a voice message as unheard, and progress 1
            // marks it as sent.
            chatMessage.setLocalUrl(null);
            chatMessage.setPlayed(0);
            chatMessage.setProgress(1);
            chatMessage.save();

            // getSession returns the stored object itself, so the field updates below change the
            // in-memory store directly. save then writes it back in place.
            ChatSession session = ChatSession.getSession(message.getFrom());
            if (session == null) {
                session = new ChatSession();
                session.setSessionId(message.getFrom());
                session.setTime(System.currentTimeMillis());
            }
            session.setUid(chatMessage.getUid());
            session.setName(chatMessage.getDisplay_name());
            session.setAvatar(chatMessage.getAvatar());
            session.setLastMessage(GsonUtils.serializedToJson(chatMessage));
            session.setCreateTime(System.currentTimeMillis());
            // Each received message adds one unread; for example, 2 becomes 3. ChatSession.update
            // resets the count to 0.
            session.setNotReadCount(session.getNotReadCount() + 1);
            session.save();

            // The event is posted after both saves, so a subscriber that reads the stores already
            // sees this message.
            EventBus.getDefault().post(new ChatEvent(chatMessage));
            if (chatMessage.getType() != null && chatMessage.getType() == 8) {
                EventBus.getDefault().post(new ShareLocationEvent());
            }
        }
    }
}
