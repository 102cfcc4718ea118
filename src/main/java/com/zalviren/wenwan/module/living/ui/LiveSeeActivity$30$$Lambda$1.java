/*
 * A Runnable that holds one LiveSeeActivity$30 callback and, when run, calls
 * LiveSeeActivity$30._lambda$onOpen$0 with it; new instances come from lambdaFactory$.
 */
package com.zalviren.wenwan.module.living.ui;

final class LiveSeeActivity$30$$Lambda$1 implements Runnable {
    private final LiveSeeActivity$30 callback;

    private LiveSeeActivity$30$$Lambda$1(LiveSeeActivity$30 callback) {
        this.callback = callback;
    }

    public static Runnable lambdaFactory$(LiveSeeActivity$30 callback) {
        return new LiveSeeActivity$30$$Lambda$1(callback);
    }

    @Override
    public void run() {
        LiveSeeActivity$30._lambda$onOpen$0(this.callback);
    }
}
