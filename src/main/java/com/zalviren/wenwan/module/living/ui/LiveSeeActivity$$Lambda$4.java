/*
 * A Runnable bound to one LiveSeeActivity that calls the static _lambda$onViewClicked$3 on it when
 * run; the private constructor leaves lambdaFactory$ as the only way to create one.
 */
package com.zalviren.wenwan.module.living.ui;

final class LiveSeeActivity$$Lambda$4 implements Runnable {
    private final LiveSeeActivity activity;

    private LiveSeeActivity$$Lambda$4(LiveSeeActivity liveSeeActivity) {
        this.activity = liveSeeActivity;
    }

    public static Runnable lambdaFactory$(LiveSeeActivity liveSeeActivity) {
        return new LiveSeeActivity$$Lambda$4(liveSeeActivity);
    }

    @Override
    public void run() {
        LiveSeeActivity._lambda$onViewClicked$3(this.activity);
    }
}
