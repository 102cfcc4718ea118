/*
 * Runnable bound to one PublishLiveActivity that, when run, calls the static _lambda$initChat$8
 * with that activity.
 */
package com.zalviren.wenwan.module.living.ui;

final class PublishLiveActivity$$Lambda$9 implements Runnable {
    private final PublishLiveActivity activity;

    private PublishLiveActivity$$Lambda$9(PublishLiveActivity publishLiveActivity) {
        this.activity = publishLiveActivity;
    }

    /**
     * A fresh wrapper per call, since each one must hold its own activity reference.
     */
    public static Runnable lambdaFactory$(PublishLiveActivity publishLiveActivity) {
        return new PublishLiveActivity$$Lambda$9(publishLiveActivity);
    }

    @Override
    public void run() {
        PublishLiveActivity._lambda$initChat$8(this.activity);
    }
}
