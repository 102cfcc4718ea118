/*
 * A Runnable that holds a LiveSeeActivity and a list, and passes both to the static
 * _lambda$addMessage$9 when run. The list is kept by reference, so changes made to it before run
 * executes are seen.
 */
package com.zalviren.wenwan.module.living.ui;

import java.util.List;

final class LiveSeeActivity$$Lambda$10 implements Runnable {
    private final LiveSeeActivity activity;
    private final List list;

    private LiveSeeActivity$$Lambda$10(LiveSeeActivity liveSeeActivity, List list) {
        this.activity = liveSeeActivity;
        this.list = list;
    }

    public static Runnable lambdaFactory$(LiveSeeActivity liveSeeActivity, List list) {
        return new LiveSeeActivity$$Lambda$10(liveSeeActivity, list);
    }

    @Override
    public void run() {
        LiveSeeActivity._lambda$addMessage$9(this.activity, this.list);
    }
}
