/*
 * Turns a view click into a call to LiveSeeActivity's static _lambda$initChoosePriceDialog$8,
 * passing the captured activity and the clicked view; each lambdaFactory$ call builds a new
 * listener.
 */
package com.zalviren.wenwan.module.living.ui;

import android.view.View;

final class LiveSeeActivity$$Lambda$9 implements View.OnClickListener {
    private final LiveSeeActivity activity;

    private LiveSeeActivity$$Lambda$9(LiveSeeActivity liveSeeActivity) {
        this.activity = liveSeeActivity;
    }

    public static View.OnClickListener lambdaFactory$(LiveSeeActivity liveSeeActivity) {
        return new LiveSeeActivity$$Lambda$9(liveSeeActivity);
    }

    @Override
    public void onClick(View view) {
        LiveSeeActivity._lambda$initChoosePriceDialog$8(this.activity, view);
    }
}
