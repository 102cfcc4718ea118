/*
 * Turns touch events on a view into calls to PublishLiveActivity's static _lambda$initListener$0,
 * bound to the one activity instance given at creation.
 */
package com.zalviren.wenwan.module.living.ui;

import android.view.MotionEvent;
import android.view.View;

final class PublishLiveActivity$$Lambda$2 implements View.OnTouchListener {
    private final PublishLiveActivity activity;

    private PublishLiveActivity$$Lambda$2(PublishLiveActivity publishLiveActivity) {
        this.activity = publishLiveActivity;
    }

    public static View.OnTouchListener lambdaFactory$(PublishLiveActivity publishLiveActivity) {
        return new PublishLiveActivity$$Lambda$2(publishLiveActivity);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The handler's boolean is returned unchanged, so it alone decides whether Android treats
        // the touch as consumed.
        return PublishLiveActivity._lambda$initListener$0(this.activity, view, motionEvent);
    }
}
