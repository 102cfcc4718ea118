/*
 * Static access to login state and cached data kept in Settings: the token through BaseUserHelper,
 * and the user profile and two ItemNameBean selections as JSON under fixed keys. isLogin treats
 * any non-empty token as logged in. loginOut clears the token, deletes every chat message and
 * session, resets the push alias to "0" and posts LoginOutSuccessEvent.
 */
package com.zalviren.wenwan.helper;

import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.im.chatim.bean.ChatMessage;
import com.im.chatim.bean.ChatSession;
import com.zalviren.wenwan.base.MainApplication;
import com.zalviren.wenwan.module.home.bean.ItemNameBean;
import com.zalviren.wenwan.module.mine.bean.UserInfoBean;
import com.zalviren.wenwan.module.mine.event.LoginOutSuccessEvent;
import com.zjw.base.helper.BaseUserHelper;
import com.zjw.base.utils.GsonUtils;
import com.zjw.base.utils.LogCatUtil;
import com.zjw.base.utils.Settings;

import org.greenrobot.eventbus.EventBus;

public class UserHelper extends BaseUserHelper {
    public static final String CURRENT_USER_INFO = "current_user_info";

    public static final String CURRENT_COLUMN_NAME = "current_column_name";

    public static final String CURRENT_CLASS_LIST = "current_class_list";

    public static void saveUserKey(String tokenInfo) {
        saveCurrentToken(tokenInfo);
    }

    public static boolean isLogin() {
        return !TextUtils.isEmpty(getCurrentToken());
    }

    /**
     * Parses a new object from the stored JSON on each call, so changes to the returned bean
     * persist only if it is passed back to saveUserInfo.
     */
    public static UserInfoBean getUserInfo() {
        UserInfoBean userBean = GsonUtils.deSerializedFromJson(Settings.getString(CURRENT_USER_INFO, ""),
                UserInfoBean.class);
        return userBean;
    }

    public static void clearUserKey() {
        clearCurrentToken();
    }

    /**
     * Leaves CURRENT_USER_INFO in place; clearUserInfo is the separate call that blanks it.
     */
    public static void loginOut() {
        clearUserKey();
        ChatMessage.deleteAll();
        ChatSession.deleteAll();
        // The alias callback only logs, so the logout event below is posted without waiting for
        // the push service to answer.
        JPushInterface.setAlias(MainApplication.getAppContext(),"0",(i, s, set)->{
            LogCatUtil.e("appdebug","取消别名推送");
        });
        EventBus.getDefault().post(new LoginOutSuccessEvent());
    }

    public static void clearUserInfo() {
        Settings.setString(CURRENT_USER_INFO, "");
    }

    public static void saveUserInfo(UserInfoBean userBean) {
        Settings.setString(CURRENT_USER_INFO, GsonUtils.serializedToJson(userBean));
    }

    public static void saveColumnName(ItemNameBean itemNameBean) {
        Settings.setString(CURRENT_COLUMN_NAME, GsonUtils.serializedToJson(itemNameBean));
    }

    public static ItemNameBean getItemName() {
        ItemNameBean itemBean = GsonUtils.deSerializedFromJson(Settings.getString(CURRENT_COLUMN_NAME, ""),
                ItemNameBean.class);
        return itemBean;
    }

    /**
     * Uses a different key from saveColumnName, so the two ItemNameBean values never overwrite
     * each other.
     */
    public static void saveClassName(ItemNameBean itemNameBean) {
        Settings.setString(CURRENT_CLASS_LIST, GsonUtils.serializedToJson(itemNameBean));
    }

    public static ItemNameBean getClassName() {
        ItemNameBean itemBean = GsonUtils.deSerializedFromJson(Settings.getString(CURRENT_CLASS_LIST, ""),
                ItemNameBean.class);
        return itemBean;
    }
}
