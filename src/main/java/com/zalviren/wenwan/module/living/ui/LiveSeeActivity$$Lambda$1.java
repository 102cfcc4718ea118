/*
 * Turns a view click into a call to LiveSeeActivity's static _lambda$initGoodsDialog$0, passing
 * the captured activity and the clicked view; instances come only from lambdaFactory$, because the
 * constructor is private.
 */
package com.zalviren.wenwan.module.living.ui;

import android.view.View;

final class LiveSeeActivity$$Lambda$1 implements View.OnClickListener {
    private final LiveSeeActivity activity;

    private LiveSeeActivity$$Lambda$1(LiveSeeActivity liveSeeActivity) {
        this.activity = liveSeeActivity;
    }

    public static View.OnClickListener lambdaFactory$(LiveSeeActivity liveSeeActivity) {
        return new LiveSeeActivity$$Lambda$1(liveSeeActivity);
    }

    @Override
    public void onClick(View view) {
        LiveSeeActivity._lambda$initGoodsDialog$0(this.activity, view);
    }
}
