/*
 * Passes a button click on a goods list row to LiveSeeActivity's static _lambda$initGoodsDialog$2,
 * along with the captured activity, the row's LiveGoodsBean and its index. Each lambdaFactory$
 * call builds a new listener bound to the given activity.
 */
package com.zalviren.wenwan.module.living.ui;

import com.zalviren.wenwan.module.living.adapter.LiveGoodsAdapter;
import com.zalviren.wenwan.module.living.bean.LiveGoodsBean;

final class LiveSeeActivity$$Lambda$3 implements LiveGoodsAdapter.OnBtnClickListener {
    private final LiveSeeActivity activity;

    private LiveSeeActivity$$Lambda$3(LiveSeeActivity liveSeeActivity) {
        this.activity = liveSeeActivity;
    }

    public static LiveGoodsAdapter.OnBtnClickListener lambdaFactory$(LiveSeeActivity liveSeeActivity) {
        return new LiveSeeActivity$$Lambda$3(liveSeeActivity);
    }

    @Override
    public void onBtnClick(LiveGoodsBean liveGoodsBean, int i) {
        LiveSeeActivity._lambda$initGoodsDialog$2(this.activity, liveGoodsBean, i);
    }
}
