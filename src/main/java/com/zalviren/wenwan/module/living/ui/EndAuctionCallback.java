/*
 * Handles the server reply to an end-of-auction request for LiveSeeActivity by hiding the progress
 * indicator, parsing the result and showing one of three hint dialogs: no winner, the current user
 * won and has not paid, or someone else won. Each dialog's dismiss listener clears the activity's
 * isEndAuction flag and calls updateAuctionGoods, so in onOk the reset waits until the user closes
 * the dialog. Any exception while parsing or branching is routed to onError, which resets the flag
 * and refreshes immediately.
 */
package com.zalviren.wenwan.module.living.ui;

import android.app.Dialog;

import com.zalviren.wenwan.helper.UserHelper;
import com.zalviren.wenwan.html.ui.WebViewActivity;
import com.zalviren.wenwan.module.hot.bean.EndAuctionBean;
import com.zalviren.wenwan.net.Apis;
import com.zalviren.wenwan.utils.DialogUtil;
import com.zjw.base.net.NetworkManager;
import com.zjw.base.utils.GsonUtils;

class EndAuctionCallback implements NetworkManager.OnRequestCallBack {

    /**
     * Activity whose progress indicator, isEndAuction flag and goods refresh this callback drives.
     */
    final LiveSeeActivity activity;

    EndAuctionCallback(LiveSeeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOk(String response) {
        activity.hideProgress();
        try {
            // An exception here or in the branches below, such as a null win_uid or missing user
            // info, is caught and ends in onError("数据异常").
            EndAuctionBean endBena = GsonUtils.jsonToBeanFromData(response,
                    EndAuctionBean.class);
            // A winner id of the string "0" is taken as no winner; the comparison is textual, and
            // a null id throws and is handled by the catch.
            if (endBena.getWin_uid().equals("0")) {
                Dialog d1 = DialogUtil.showStyleHintDialog(activity.mContext, "拍卖结束",
                        "商品流拍，无人拍卖，无人拍卖", "确定", () -> {
                        });
                d1.setOnDismissListener(dialogInterface -> {
                    // Dialog dismiss事件触发后
                    activity.isEndAuction = false;
                    activity.updateAuctionGoods();
                });
            } else if (endBena.getIs_pay() == 0
                    && UserHelper.getUserInfo().getMember_id().equals(endBena.getWin_uid())) {
                Dialog d1 = DialogUtil.showStyleHintDialog(activity.mContext, "拍卖结束",
                        "恭喜您￥" + endBena.getBig_price() + "成功竞拍本商品", "立即支付", () -> {
                            // The type passed back by the pay sheet is ignored: any choice
                            // dismisses the sheet and opens the web buy page for activity.good_id
                            // with the current token and a quantity of 1.
                            DialogUtil.showPayBottomDialog(activity.mContext, 0, (dialog, type) -> {
                                dialog.dismiss();
                                WebViewActivity.startActivity(activity.mContext,
                                        Apis.baseWebUrl + "order/buy_step1.html?goods_id="
                                                + activity.good_id + "&key=" + UserHelper.getCurrentToken() + "&buynum=1");
                            });
                        });
                d1.setOnDismissListener(dialogInterface -> {
                    // Dialog dismiss事件触发后
                    activity.isEndAuction = false;
                    activity.updateAuctionGoods();
                });
            } else {
                String msgStr = "恭喜" + endBena.getMember_name() + "成功竞拍本商品";
                Dialog d1 = DialogUtil.showStyleHintDialog(activity.mContext, "拍卖结束",
                        msgStr, "确定", () -> {
                        });
                d1.setOnDismissListener(dialogInterface -> {
                    // Dialog dismiss事件触发后
                    activity.isEndAuction = false;
                    activity.updateAuctionGoods();
                });
            }
        } catch (Exception e) {
            onError("数据异常");
        }
    }

    @Override
    public void onError(String errorMessage) {
        activity.hideProgress();
        DialogUtil.showStyleHintDialog(activity.mContext, "提示", "竞拍结果获取失败：" + errorMessage, "确定", () -> {
        });
        // Unlike onOk, the flag reset and goods refresh happen at once rather than when the dialog
        // is dismissed.
        activity.isEndAuction = false;
        activity.updateAuctionGoods();
    }
}
