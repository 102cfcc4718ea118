/*
 * Runnable bound to one PublishLiveActivity that, when run, calls the static
 * _lambda$onViewClicked$1 with that activity.
 */
package com.zalviren.wenwan.module.living.ui;

final class PublishLiveActivity$$Lambda$3 implements Runnable {
    private final PublishLiveActivity activity;

    private PublishLiveActivity$$Lambda$3(PublishLiveActivity publishLiveActivity) {
        this.activity = publishLiveActivity;
    }

    /**
     * Each call builds a new Runnable holding the activity, unlike the shared-instance factories
     * used where nothing is captured.
     */
    public static Runnable lambdaFactory$(PublishLiveActivity publishLiveActivity) {
        return new PublishLiveActivity$$Lambda$3(publishLiveActivity);
    }

    @Override
    public void run() {
        PublishLiveActivity._lambda$onViewClicked$1(this.activity);
    }
}
