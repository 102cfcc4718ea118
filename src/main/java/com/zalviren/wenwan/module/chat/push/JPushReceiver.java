/*
 * Receives JPush broadcasts and branches on the intent action. Most actions are only logged. A
 * custom message has its extra JSON parsed into a MessageItemBean and saved to the default Realm.
 * The save runs in one transaction that is rolled back on a runtime error, which is then rethrown,
 * and the Realm is closed whether the save succeeds or fails.
 */
package com.zalviren.wenwan.module.chat.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.zalviren.wenwan.module.mine.bean.MessageItemBean;
import com.zjw.base.utils.GsonUtils;
import com.zjw.base.utils.LogCatUtil;

import io.realm.Realm;

public class JPushReceiver extends BroadcastReceiver {
    private static final String TAG = "gaohua";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every branch except connection change reads from this extras bundle.
        Bundle bundle = intent.getExtras();
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            LogCatUtil.e(TAG, "[MyReceiver] 接收Registration Id : " + regId);
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            LogCatUtil.e(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
            //业务处理
            handleMessage(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            LogCatUtil.e(TAG, "[MyReceiver] 接收到推送下来的通知...");
            bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
            LogCatUtil.e(TAG, "[MyReceiver] 接收到推送下来的通知: " + extra);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            LogCatUtil.e(TAG, "[MyReceiver] 用户点击打开了通知,进入app");
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            LogCatUtil.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK:" + bundle.getString(JPushInterface.EXTRA_EXTRA));
        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // Defaults to false when the extra is absent.
            boolean isConnected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            LogCatUtil.e(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + isConnected);
        } else {
            LogCatUtil.e(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    //处理消息
    private void handleMessage(Context context, Bundle bundle) {
        // The same JSON string is read twice: once for its action field and once as the whole
        // bean.
        String message = bundle.getString(JPushInterface.EXTRA_EXTRA);
        String action = GsonUtils.getStringFromJSON(message, "action");
        MessageItemBean pushInfo = GsonUtils.jsonToBean(message, MessageItemBean.class);
        // When parsing yields null, nothing is stored.
        if (pushInfo == null) {
            return;
        }
        // 储存消息
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.beginTransaction();
            // Inserts the bean or overwrites the stored object with the same primary key, so a
            // repeated push replaces the earlier copy instead of adding a second one.
            realm.copyToRealmOrUpdate(pushInfo);
            realm.commitTransaction();
        } catch (RuntimeException e) {
            // Cancelling here means the Realm is never closed with a transaction still open; the
            // error then goes on to the caller.
            realm.cancelTransaction();
            throw e;
        } finally {
            realm.close();
        }
        if ("system".equals(action)) {

        }

    }
}
