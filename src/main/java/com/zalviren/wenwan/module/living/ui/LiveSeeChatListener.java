/*
 * Receives chat-room events from the Dalratec parser and applies them to LiveSeeActivity on the UI
 * thread. Join and leave events are rewrapped as AuctionChatMessageBean JSON carrying a join or
 * leave type, shown in the message list, and adjust the displayed room head count. Ordinary
 * messages update the auction price first and then the message list, while name changes and
 * history are only logged. Errors are counted on the activity and re-run initChat until the count
 * exceeds 2.
 */
package com.zalviren.wenwan.module.living.ui;

import com.zalviren.wenwan.constant.Constants;
import com.zalviren.wenwan.module.hot.bean.AuctionChatMessageBean;
import com.zalviren.wenwan.utils.DialogUtil;
import com.zalviren.wenwan.utils.ToastUtil;
import com.dalratec.android.DalratecMessage;
import com.dalratec.android.DalratecParser;
import com.zjw.base.utils.GsonUtils;
import com.zjw.base.utils.LogCatUtil;

import java.util.List;

class LiveSeeChatListener implements DalratecParser.DalratecListener {

    final LiveSeeActivity activity;

    LiveSeeChatListener(LiveSeeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOpen() {
        // Posted with runOnUiThread because view changes must run on the main thread.
        activity.runOnUiThread(() -> {
            activity.hideProgress();
        });
    }

    @Override
    public void onClose() {
        activity.runOnUiThread(() -> {
            activity.hideProgress();
        });
    }

    @Override
    public void onJoin(DalratecMessage message) {
        LogCatUtil.e("robin", "onJoin 加入房间" + message.toString());
        activity.runOnUiThread(() -> {
            AuctionChatMessageBean chatMessageBean = new AuctionChatMessageBean();
            // The raw payload becomes the bean's content, and then the message's own payload is
            // overwritten with the bean's JSON, so updateMessageUI receives the typed wrapper
            // rather than the original text.
            chatMessageBean.setContent(message.payload);
            chatMessageBean.setType(Constants.auctionTypeJoin);
            message.payload = GsonUtils.serializedToJson(chatMessageBean);
            activity.updateMessageUI(message);
            // The count moves by one per join or leave and has no bounds check, so it reflects
            // only the events this listener has seen.
            activity.roomUserCount++;
            activity.roomCountTv.setText("房间人数：" + activity.roomUserCount);
        });
    }

    @Override
    public void onLeave(DalratecMessage message) {
        LogCatUtil.e("robin", "onLeave 退出房间" + message.toString());
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AuctionChatMessageBean chatMessageBean = new AuctionChatMessageBean();
                chatMessageBean.setContent(message.payload);
                chatMessageBean.setType(Constants.auctionTypeLeave);
                message.payload = GsonUtils.serializedToJson(chatMessageBean);
                activity.updateMessageUI(message);
                activity.roomUserCount--;
                activity.roomCountTv.setText("房间人数：" + activity.roomUserCount);
            }
        });
    }

    @Override
    public void onMessage(DalratecMessage message) {
        LogCatUtil.e("robin", "onMessage 消息发送与接收");
        activity.runOnUiThread(() -> {
            // Both calls get the same message; the price is updated before the message is
            // rendered.
            activity.updateAuctionPrice(message);
            activity.updateMessageUI(message);
        });
    }

    @Override
    public void onChangeName(DalratecMessage message) {
        LogCatUtil.e("robin", "onChangeName 更改昵称");

    }

    @Override
    public void onHistory(List<DalratecMessage> messages) {
        LogCatUtil.e("robin", "onHistory 历史信息");
    }

    @Override
    public void onError(String errmsg) {
        // Incremented on the calling thread before the limit check; starting from 0, the first and
        // second errors retry, and the third shows the toast and the exit dialog.
        activity.chatInitErrorCount++;
        // Retry chat initialization until the error count exceeds 2, then give up
        if (activity.chatInitErrorCount > 2) {
            activity.runOnUiThread(() -> {
                ToastUtil.showToast(activity.mContext, "抱歉！聊天初始化失败，请重新进入直播！");
                DialogUtil.showStyleHintDialog(activity.mContext, "", "抱歉！加载聊天列表失败，退出重试！", "确定", new DialogUtil.StyleHintDialogImpl() {
                    @Override
                    public void onOk() {
                        activity.finish();
                    }
                });
            });
        } else {
            // The retry runs directly on the callback's thread rather than being posted to the UI
            // thread.
            activity.initChat();
        }
        // Logged for every error, after the retry has run or the final dialog has been posted.
        LogCatUtil.e("robin", "onError 初始化聊天信息错误：" + errmsg);
    }
}
