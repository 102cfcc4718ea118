/*
 * Network callback for the periodic room query. Success shows the online count read from the
 * response's datas object. An error whose text is exactly the host-left message stops all pending
 * heartbeat work and shows a dialog whose dismissal exits the live session.
 */
package com.zalviren.wenwan.module.living.ui;

import android.content.DialogInterface;

import com.zalviren.wenwan.utils.DialogUtil;
import com.zjw.base.net.NetworkManager;
import com.zjw.base.utils.GsonUtils;

class PublishLiveActivity$13 implements NetworkManager.OnRequestCallBack {
    final PublishLiveActivity activity;

    PublishLiveActivity$13(PublishLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOk(String result) {
        // Two lookups: datas is read from the result first, then online_num from inside it, and
        // the value is shown after the room-count label.
        this.activity.roomCountTv.setText("房间人数：" + GsonUtils.getStringFromJSON(GsonUtils.getStringFromJSON(result, "datas"), "online_num"));
    }

    @Override
    public void onError(String errorMsg) {
        // Any other error text is ignored, so scheduled heartbeats keep running.
        if ("主播离开了直播间".equals(errorMsg)) {
            // Passing null removes every pending callback and message on heartbeatHandler, so no
            // heartbeat fires after the room has ended.
            this.activity.heartbeatHandler.removeCallbacksAndMessages(null);
            try {
                // Failures while showing the dialog are swallowed silently; then exitLive is not
                // triggered.
                DialogUtil.showStyleHintDialog(this.activity.mContext, false, "提示！", "您好，直播已经结束，请退出", "退出直播", PublishLiveActivity$13$$Lambda$1.lambdaFactory$()).setOnDismissListener(PublishLiveActivity$13$$Lambda$2.lambdaFactory$(this));
            } catch (Exception e) {
            }
        }
    }

    static void _lambda$onError$0() {
    }

    static void _lambda$onError$1(PublishLiveActivity$13 callback, DialogInterface dialog) {
        callback.activity.exitLive();
    }
}
