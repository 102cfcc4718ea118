/*
 * A Runnable bound to one LiveSeeActivity that calls the static _lambda$resetTopLayout$4 on it
 * when run; the private constructor leaves lambdaFactory$ as the only way to create one.
 */
package com.zalviren.wenwan.module.living.ui;

final class LiveSeeActivity$$Lambda$5 implements Runnable {
    private final LiveSeeActivity activity;

    private LiveSeeActivity$$Lambda$5(LiveSeeActivity liveSeeActivity) {
        this.activity = liveSeeActivity;
    }

    public static Runnable lambdaFactory$(LiveSeeActivity liveSeeActivity) {
        return new LiveSeeActivity$$Lambda$5(liveSeeActivity);
    }

    @Override
    public void run() {
        LiveSeeActivity._lambda$resetTopLayout$4(this.activity);
    }
}
