package com.im.chatim;

import android.content.Context;

import com.im.chatim.bean.UserInfo;

/**
 * The chat module's entry: the app context and the signed-in chat user.
 */
public class ChatHelper {
    private static Context appContext;
    private static UserInfo userInfo = new UserInfo();

    public static void init(Context context, UserInfo user) {
        appContext = context.getApplicationContext();
        userInfo = user;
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
}
