/*
 * Callback for switching the live item. On success it records the chosen bean's goods id as the
 * current good, hides progress, confirms with a toast and reloads the goods list. On failure it
 * hides progress and shows the server message as a warning.
 */
package com.zalviren.wenwan.module.living.ui;

import com.zalviren.wenwan.module.living.bean.LiveGoodsBean;
import com.zalviren.wenwan.utils.ToastUtil;
import com.zjw.base.net.NetworkManager;

class PublishLiveActivity$8 implements NetworkManager.OnRequestCallBack {
    final PublishLiveActivity activity;
    final LiveGoodsBean bean;

    PublishLiveActivity$8(PublishLiveActivity activity, LiveGoodsBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onOk(String data) {
        // good_id changes only after the server accepts the switch.
        this.activity.good_id = this.bean.getGoods_id();
        this.activity.hideProgress();
        ToastUtil.showToast(this.activity.mContext, "商品切换成功");
        this.activity.loadGoodsList();
    }

    @Override
    public void onError(String message) {
        this.activity.hideProgress();
        ToastUtil.showWarningToast(this.activity.mContext, message);
    }
}
