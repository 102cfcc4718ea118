/*
 * Application startup that sets things up in order: crash reporting first, then Realm with its
 * migration as the default configuration, the chat client seeded from the stored login, and
 * ShareSDK. Startup then logs the push connection state and registration id. It also keeps a
 * static map from a caller-chosen class-name key to a live Activity, filled and emptied through
 * addActivity and removeActivity.
 */
package com.zalviren.wenwan.base;

import android.app.Activity;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;

import com.im.chatim.ChatHelper;
import com.im.chatim.bean.UserInfo;
import com.zalviren.wenwan.helper.UserHelper;
import com.zalviren.wenwan.realm.WenWanMigration;
import com.tencent.bugly.crashreport.CrashReport;
import com.zjw.base.config.BaseMainApp;
import com.zjw.base.utils.LogCatUtil;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.HashMap;
import java.util.Map;

public class MainApplication extends BaseMainApp {

    /**
     * Keyed by the caller's CLASS_NAME string, so a second put with the same key replaces the
     * earlier Activity. Within this class only removeActivity takes entries out, so the map keeps
     * Activity references alive until then.
     */
    public static final Map<String, Activity> webActivityList = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        // Realm.init has to run before the configuration below is built and set as the default;
        // schema version 0 is paired with WenWanMigration.
        Realm.init(getAppContext());
        // 配置默认 Realm
        RealmConfiguration config = new RealmConfiguration.Builder().migration(new WenWanMigration()).schemaVersion(0).build();
        Realm.setDefaultConfiguration(config);
        initChatIM();
        ShareSDK.initSDK(this);
        LogCatUtil.e("appdebug","state:"+ JPushInterface.getConnectionState(this));
        LogCatUtil.e("appdebug","id:"+ JPushInterface.getRegistrationID(this));

    }

    /**
     * Copies the member id, avatar, name, chat id and chat password from the saved profile only
     * when a token is stored. With no token, ChatHelper is still initialised, but with a blank
     * UserInfo.
     */
    private void initChatIM() {
        UserInfo userInfo = new UserInfo();
        if (!TextUtils.isEmpty(UserHelper.getCurrentToken())) {
            userInfo.setUid(UserHelper.getUserInfo().getMember_id());
            userInfo.setAvatar(UserHelper.getUserInfo().getMember_avatar());
            userInfo.setDisplay_name(UserHelper.getUserInfo().getMember_name());
            userInfo.setChat_id(UserHelper.getUserInfo().getChat_id());
            userInfo.setChat_pwd(UserHelper.getUserInfo().getChat_pwd());
        }
        ChatHelper.init(getApplicationContext(), userInfo);
    }

    public static void addActivity(String CLASS_NAME, Activity context) {
        webActivityList.put(CLASS_NAME, context);
    }

    public static void removeActivity(String CLASS_NAME) {
        webActivityList.remove(CLASS_NAME);
    }
}
