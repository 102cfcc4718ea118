/*
 * Dismiss listener bound to one PublishLiveActivity$13 callback; on dismissal it calls
 * _lambda$onError$1, which ends the live session through exitLive.
 */
package com.zalviren.wenwan.module.living.ui;

import android.content.DialogInterface;

final class PublishLiveActivity$13$$Lambda$2 implements DialogInterface.OnDismissListener {
    private final PublishLiveActivity$13 callback;

    private PublishLiveActivity$13$$Lambda$2(PublishLiveActivity$13 callback) {
        this.callback = callback;
    }

    public static DialogInterface.OnDismissListener lambdaFactory$(PublishLiveActivity$13 callback) {
        return new PublishLiveActivity$13$$Lambda$2(callback);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // The DialogInterface argument is forwarded but the target does not use it.
        PublishLiveActivity$13._lambda$onError$1(this.callback, dialogInterface);
    }
}
