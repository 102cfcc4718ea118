/*
 * Receives chat-room events from the Dalratec parser and posts every UI effect to the activity's
 * main thread through runOnUiThread. Open and close only hide the progress indicator. Join and
 * leave log the message and hand it to separate runnables. Incoming messages update the auction
 * price and are passed on to the activity. Name changes and history are only logged. Errors retry
 * chat setup through initChat and share the activity's chatInitErrorCount; once the limit is
 * passed, an exit dialog appears instead.
 */
package com.zalviren.wenwan.module.living.ui;

import com.zalviren.wenwan.utils.DialogUtil;
import com.zalviren.wenwan.utils.ToastUtil;
import com.dalratec.android.DalratecMessage;
import com.dalratec.android.DalratecParser;
import com.zjw.base.utils.LogCatUtil;

import java.util.List;

class PublishLiveActivity$18 implements DalratecParser.DalratecListener {
    final PublishLiveActivity activity;

    PublishLiveActivity$18(PublishLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOpen() {
        // The progress view is hidden through runOnUiThread because Android view changes must
        // happen on the main thread.
        this.activity.runOnUiThread(PublishLiveActivity$18$$Lambda$1.lambdaFactory$(this));
    }

    static void _lambda$onOpen$0(PublishLiveActivity$18 listener) {
        listener.activity.hideProgress();
    }

    @Override
    public void onClose() {
        this.activity.runOnUiThread(PublishLiveActivity$18$$Lambda$2.lambdaFactory$(this));
    }

    static void _lambda$onClose$1(PublishLiveActivity$18 listener) {
        listener.activity.hideProgress();
    }

    @Override
    public void onJoin(DalratecMessage message) {
        LogCatUtil.e("devlog", "onJoin 加入房间" + message.toString());
        this.activity.runOnUiThread(new PublishLiveActivity$18$1(this, message));
    }

    @Override
    public void onLeave(DalratecMessage message) {
        LogCatUtil.e("devlog", "onLeave 退出房间" + message.toString());
        this.activity.runOnUiThread(new PublishLiveActivity$18$2(this, message));
    }

    @Override
    public void onMessage(DalratecMessage message) {
        LogCatUtil.e("devlog", "onMessage 消息发送");
        this.activity.runOnUiThread(PublishLiveActivity$18$$Lambda$3.lambdaFactory$(this, message));
    }

    /**
     * Runs on the main thread: the price is updated first, then the same message is passed on
     * through access$700.
     */
    static void _lambda$onMessage$2(PublishLiveActivity$18 listener, DalratecMessage message) {
        listener.activity.updateAuctionPrice(message);
        PublishLiveActivity.access$700(listener.activity, message);
    }

    @Override
    public void onChangeName(DalratecMessage message) {
        LogCatUtil.e("devlog", "onChangeName 更改昵称");
    }

    @Override
    public void onHistory(List<DalratecMessage> histories) {
        LogCatUtil.e("devlog", "onHistory 历史信息");
    }

    @Override
    public void onError(String errmsg) {
        // Retry chat initialization until the error count passes the limit, then ask the user to leave
        if (this.activity.chatInitErrorCount > 2) {
            this.activity.runOnUiThread(PublishLiveActivity$18$$Lambda$4.lambdaFactory$(this));
        } else {
            this.activity.initChat();
        }

        // The count is incremented on both branches, so it keeps rising after the dialog has been
        // shown.
        ++this.activity.chatInitErrorCount;
        LogCatUtil.e("devlog", "onError 初始化聊天信息错误：" + errmsg);
    }

    static void _lambda$onError$3(PublishLiveActivity$18 listener) {
        ToastUtil.showToast(listener.activity.mContext, "抱歉！聊天初始化失败，请重新进入直播！");
        // The dialog has an empty title, and its OK button finishes the activity through
        // PublishLiveActivity$18$3.
        DialogUtil.showStyleHintDialog(listener.activity.mContext, "", "抱歉！加载聊天列表失败，退出重试！", "确定", new PublishLiveActivity$18$3(listener));
    }
}
