/*
 * Handles the room status response for LiveSeeActivity. On success it reads online_num and
 * goods_id from the "datas" object, shows the head count, and refreshes the auction goods unless
 * isEndAuction is set. If the error message says the host left the room, it clears every callback
 * and message on heartbeatHandler, shows a notice, cancels the timer, and finishes the activity
 * once the notice is dismissed.
 */
package com.zalviren.wenwan.module.living.ui;

import android.app.Dialog;
import android.content.DialogInterface;

import com.zalviren.wenwan.utils.DialogUtil;
import com.zjw.base.net.NetworkManager;
import com.zjw.base.utils.GsonUtils;

class LiveSeeActivity$12 implements NetworkManager.OnRequestCallBack {
    final LiveSeeActivity activity;

    LiveSeeActivity$12(LiveSeeActivity activity) { this.activity = activity; }

    @Override
    public void onOk(String body) {
        String datas = GsonUtils.getStringFromJSON(body, "datas");
        String online_num = GsonUtils.getStringFromJSON(datas, "online_num");
        this.activity.currentGoodsId = GsonUtils.getStringFromJSON(datas, "goods_id");
        this.activity.roomCountTv.setText("房间人数："+ online_num);
        if(!this.activity.isEndAuction) {
            this.activity.updateAuctionGoods();
        }

    }

    @Override
    public void onError(String msg) {
        // Only this exact message string starts the shutdown; any other error is ignored.
        if(msg.equals("主播离开了直播间")) {
            this.activity.heartbeatHandler.removeCallbacksAndMessages(null);
            Dialog hintDialog = DialogUtil.showStyleHintDialog(this.activity.mContext, false, "提示！", "主播已经结束直播了，欢迎再次光临！", "退出房间", LiveSeeActivity$12$$Lambda$1.lambdaFactory$());
            hintDialog.setOnDismissListener(LiveSeeActivity$12$$Lambda$2.lambdaFactory$(this));
            this.activity.timer.cancel();
        }

    }

    static void _lambda$onError$0() {
    }

    static void _lambda$onError$1(LiveSeeActivity$12 callback, DialogInterface dialog) {
        callback.activity.finish();
    }
}
