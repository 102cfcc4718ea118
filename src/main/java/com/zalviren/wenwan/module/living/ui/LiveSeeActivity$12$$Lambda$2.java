/*
 * Dismiss listener bound to one LiveSeeActivity$12 callback. When the dialog closes, it passes the
 * callback and the dialog to _lambda$onError$1, which finishes the activity.
 */
package com.zalviren.wenwan.module.living.ui;

import android.content.DialogInterface;

final class LiveSeeActivity$12$$Lambda$2 implements DialogInterface.OnDismissListener {
    private final LiveSeeActivity$12 callback;

    private LiveSeeActivity$12$$Lambda$2(LiveSeeActivity$12 callback) {
        this.callback = callback;
    }

    public static DialogInterface.OnDismissListener lambdaFactory$(LiveSeeActivity$12 callback) {
        return new LiveSeeActivity$12$$Lambda$2(callback);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        LiveSeeActivity$12._lambda$onError$1(this.callback, dialogInterface);
    }
}
