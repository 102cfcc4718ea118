/*
 * Handles the result of sending the selected gift. On success it hides the progress indicator and
 * the gift panel, subtracts the gift price from the cached balance, shows a toast, and posts a
 * gift chat message through sendMessage; the message is built from the current user's info, the
 * gift icon and bigprice. On failure it hides the progress indicator and, only for the
 * insufficient-balance message, offers a dialog that leads to MyAccountActivity.
 */
package com.zalviren.wenwan.module.living.ui;

import android.view.View;

import com.zalviren.wenwan.constant.Constants;
import com.zalviren.wenwan.helper.UserHelper;
import com.zalviren.wenwan.module.hot.bean.AuctionChatMessageBean;
import com.zalviren.wenwan.module.mine.ui.MyAccountActivity;
import com.zalviren.wenwan.utils.DialogUtil;
import com.zalviren.wenwan.utils.ToastUtil;
import com.zjw.base.net.NetworkManager;

class LiveSeeActivity$22 implements NetworkManager.OnRequestCallBack {
    final LiveSeeActivity activity;

    LiveSeeActivity$22(LiveSeeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOk(String body) {
        this.activity.hideProgress();
        this.activity.gift_rlt.setVisibility(View.GONE);
        // The balance is updated locally rather than read again from the server. Both strings must
        // parse as integers or parseInt throws; for example, balance "100" and price "30" give
        // "70".
        this.activity.mMyBalance = "" + (Integer.parseInt(this.activity.mMyBalance) - Integer.parseInt(this.activity.lastCheckGiftPrice));
        this.activity.integralTv.setText("云宝 "+ this.activity.mMyBalance);
        ToastUtil.showToast(this.activity.mContext, "赠送成功");
        AuctionChatMessageBean xmessage = new AuctionChatMessageBean();
        xmessage.setUid(UserHelper.getUserInfo().getMember_id());
        xmessage.setAvatar(UserHelper.getUserInfo().getMember_avatar());
        xmessage.setType(Constants.auctionTypeGift);
        xmessage.setGifPic(this.activity.lastCheckGiftIcon);
        xmessage.setContent("送出礼物：");
        xmessage.setNickName(UserHelper.getUserInfo().getMember_name());
        long time = System.currentTimeMillis();
        xmessage.setCreate_time(time);
        xmessage.setPrice(this.activity.bigprice);
        this.activity.sendMessage(xmessage);
    }

    @Override
    public void onError(String msg) {
        this.activity.hideProgress();
        if(msg.equals("余额不足")) {
            DialogUtil.showStyleHintDialog(this.activity.mContext, "", "云宝余额不足，请充值", "立即充值", LiveSeeActivity$22$$Lambda$1.lambdaFactory$(this));
        }

    }

    static void _lambda$onError$0(LiveSeeActivity$22 callback) {
        callback.activity.startActivity(MyAccountActivity.class);
    }
}
