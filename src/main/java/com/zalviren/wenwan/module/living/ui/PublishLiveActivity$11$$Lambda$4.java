/*
 * Dismiss listener bound to one PublishLiveActivity$11 callback; on dismissal it calls
 * _lambda$onError$1, which ends the live session through exitLive.
 */
package com.zalviren.wenwan.module.living.ui;

import android.content.DialogInterface;

final class PublishLiveActivity$11$$Lambda$4 implements DialogInterface.OnDismissListener {
    private final PublishLiveActivity$11 callback;

    private PublishLiveActivity$11$$Lambda$4(PublishLiveActivity$11 callback) {
        this.callback = callback;
    }

    public static DialogInterface.OnDismissListener lambdaFactory$(PublishLiveActivity$11 callback) {
        return new PublishLiveActivity$11$$Lambda$4(callback);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // The DialogInterface argument is forwarded but the target does not use it.
        PublishLiveActivity$11._lambda$onError$1(this.callback, dialogInterface);
    }
}
