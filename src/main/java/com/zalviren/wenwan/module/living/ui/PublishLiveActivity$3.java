/*
 * Handles the end-of-auction result request. On success it parses an EndAuctionBean and shows a
 * dialog that either names the winner or reports that the item went unsold. On failure it shows an
 * error dialog. Both paths hide the progress indicator and clear the activity's isEndAuction flag;
 * on success the flag is cleared only when the dialog is dismissed.
 */
package com.zalviren.wenwan.module.living.ui;

import android.app.Dialog;

import com.zalviren.wenwan.module.hot.bean.EndAuctionBean;
import com.zalviren.wenwan.utils.DialogUtil;
import com.zjw.base.net.NetworkManager;
import com.zjw.base.utils.GsonUtils;

class PublishLiveActivity$3 implements NetworkManager.OnRequestCallBack {
    final PublishLiveActivity activity;

    PublishLiveActivity$3(PublishLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOk(String data) {
        this.activity.hideProgress();

        // Any exception from parsing or the bean's fields is swallowed, and isEndAuction is then
        // left unchanged.
        try {
            EndAuctionBean endBena = GsonUtils.jsonToBeanFromData(data, EndAuctionBean.class);
            Dialog d1;
            // A win_uid of "0" selects the unsold branch.
            if (endBena.getWin_uid().equals("0")) {
                d1 = DialogUtil.showStyleHintDialog(this.activity.mContext, "拍卖结束", "商品流拍，无人拍卖，无人拍卖", "确定", () -> {
                });
                d1.setOnDismissListener(dialogInterface -> {
                    this.activity.isEndAuction = false;
                });
            } else {
                d1 = DialogUtil.showStyleHintDialog(this.activity.mContext, "拍卖结束", "恭喜" + endBena.getMember_name() + "成功竞拍本商品", "确定", () -> {
                });
                d1.setOnDismissListener(dialogInterface -> {
                    this.activity.isEndAuction = false;
                });
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void onError(String message) {
        this.activity.hideProgress();
        DialogUtil.showStyleHintDialog(this.activity.mContext, "提示", "竞拍结果获取失败：" + message, "确定", () -> {
        });
        // On failure the flag is cleared at once rather than when the dialog is dismissed.
        this.activity.isEndAuction = false;
    }
}
