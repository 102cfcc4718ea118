package com.im.chatim;

import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.im.chatim.ChatManager.EasemobManager;
import com.im.chatim.bean.ChatMessage;
import com.im.chatim.bean.ChatSession;
import com.im.chatim.bean.UserInfo;
import com.zjw.base.utils.ValidateUtils;

/**
 * The chat module's entry: the app context, the signed-in chat user and the IM sign-in.
 */
public class ChatHelper {
    private static Context appContext;
    private static UserInfo userInfo = new UserInfo();

    /** Reads the stored chat back, listens for messages and signs a known chat account in. */
    public static void init(Context context, UserInfo user) {
        appContext = context.getApplicationContext();
        userInfo = user;
        ChatMessage.load();
        ChatSession.load();
        EMClient.getInstance().chatManager().addMessageListener(EasemobManager.INSTANCE);
        if (ValidateUtils.isValidate(user.getChat_id())) {
            login(user.getChat_id(), user.getChat_pwd());
        }
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static UserInfo getUserInfo() {
        return userInfo;
    }

    public static void updateUserInfo(UserInfo user) {
        userInfo = user;
    }

    /** Signs the IM in with the member's chat account. */
    public static void login(String chatId, String chatPwd) {
        EasemobManager.login(chatId, chatPwd, null);
    }
}
