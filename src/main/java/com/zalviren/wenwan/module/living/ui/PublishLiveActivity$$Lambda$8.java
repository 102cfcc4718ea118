/*
 * Button-click listener for LiveGoodsAdapter rows that forwards the row's LiveGoodsBean and its
 * position to PublishLiveActivity's static _lambda$initGoodsDialog$6 for one bound activity.
 */
package com.zalviren.wenwan.module.living.ui;

import com.zalviren.wenwan.module.living.adapter.LiveGoodsAdapter;
import com.zalviren.wenwan.module.living.bean.LiveGoodsBean;

final class PublishLiveActivity$$Lambda$8 implements LiveGoodsAdapter.OnBtnClickListener {
    private final PublishLiveActivity activity;

    private PublishLiveActivity$$Lambda$8(PublishLiveActivity publishLiveActivity) {
        this.activity = publishLiveActivity;
    }

    public static LiveGoodsAdapter.OnBtnClickListener lambdaFactory$(PublishLiveActivity publishLiveActivity) {
        return new PublishLiveActivity$$Lambda$8(publishLiveActivity);
    }

    @Override
    public void onBtnClick(LiveGoodsBean liveGoodsBean, int position) {
        // Both the bean and its position are passed on unchanged, so the handler gets the item
        // itself as well as where it sits in the list.
        PublishLiveActivity._lambda$initGoodsDialog$6(this.activity, liveGoodsBean, position);
    }
}
