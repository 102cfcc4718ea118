package com.zalviren.wenwan.module.living.ui;

import com.zalviren.wenwan.module.living.bean.LiveGoodsBean;
import com.zalviren.wenwan.utils.ToastUtil;
import com.zjw.base.net.NetworkManager;

class PublishLiveActivity$8 implements NetworkManager.OnRequestCallBack {
    final PublishLiveActivity this$0;
    final LiveGoodsBean val$bean;

    PublishLiveActivity$8(PublishLiveActivity activity, LiveGoodsBean bean) {
        this.this$0 = activity;
        this.val$bean = bean;
    }

    @Override
    public void onOk(String data) {
        // good_id changes only after the server accepts the switch; the goods list is then
        // reloaded.
        this.this$0.good_id = this.val$bean.getGoods_id();
        this.this$0.hideProgress();
        ToastUtil.showToast(this.this$0.mContext, "商品切换成功");
        this.this$0.loadGoodsList();
    }

    @Override
    public void onError(String message) {
        this.this$0.hideProgress();
        ToastUtil.showWarningToast(this.this$0.mContext, message);
    }
}
