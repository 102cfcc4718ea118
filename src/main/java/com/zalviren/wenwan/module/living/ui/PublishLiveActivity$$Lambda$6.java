/*
 * Click listener that forwards each click, with the clicked view, to PublishLiveActivity's static
 * _lambda$initGoodsDialog$4 for the activity given at creation.
 */
package com.zalviren.wenwan.module.living.ui;

import android.view.View;

final class PublishLiveActivity$$Lambda$6 implements View.OnClickListener {
    private final PublishLiveActivity activity;

    private PublishLiveActivity$$Lambda$6(PublishLiveActivity publishLiveActivity) {
        this.activity = publishLiveActivity;
    }

    public static View.OnClickListener lambdaFactory$(PublishLiveActivity publishLiveActivity) {
        return new PublishLiveActivity$$Lambda$6(publishLiveActivity);
    }

    @Override
    public void onClick(View view) {
        // The clicked view is passed through, so the handler can tell which view fired.
        PublishLiveActivity._lambda$initGoodsDialog$4(this.activity, view);
    }
}
