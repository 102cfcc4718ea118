/*
 * Network callback for starting a live broadcast. Success sends a heartbeat request and schedules
 * heartbeatRunnable on heartbeatHandler five seconds later; failure shows a hint dialog with the
 * error text, and closing that dialog exits the live session.
 */
package com.zalviren.wenwan.module.living.ui;

import android.content.DialogInterface;

import com.zalviren.wenwan.utils.DialogUtil;
import com.zjw.base.net.NetworkManager;

class PublishLiveActivity$11 implements NetworkManager.OnRequestCallBack {
    final PublishLiveActivity activity;

    PublishLiveActivity$11(PublishLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOk(String result) {
        this.activity.requestLiveHeart();
        // The delay is in milliseconds: 5000 means heartbeatRunnable first runs about 5 s after
        // the start succeeds.
        this.activity.heartbeatHandler.postDelayed(this.activity.heartbeatRunnable, 5000);
    }

    static void _lambda$onError$0() {
    }

    @Override
    public void onError(String errorMsg) {
        // Exceptions from showing the dialog are caught and printed, so onError never throws; in
        // that case no dismiss listener is set and exitLive is not reached.
        try {
            // The OK callback is empty; exitLive runs from the dismiss listener, so whichever way
            // the dialog closes, the live session ends.
            DialogUtil.showStyleHintDialog(this.activity.mContext, false, "提示！", "直播开始失败: " + errorMsg, "退出直播", PublishLiveActivity$11$$Lambda$1.lambdaFactory$()).setOnDismissListener(PublishLiveActivity$11$$Lambda$4.lambdaFactory$(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void _lambda$onError$1(PublishLiveActivity$11 callback, DialogInterface dialog) {
        callback.activity.exitLive();
    }
}
