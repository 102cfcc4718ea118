package com.zalviren.wenwan.module.living.ui;

/**
 * A new instance is made per call and bound to one activity; run() calls the initChat handler.
 */
final class PublishLiveActivity$$Lambda$9 implements Runnable {
    private final PublishLiveActivity arg$1;

    private PublishLiveActivity$$Lambda$9(PublishLiveActivity publishLiveActivity) {
        this.arg$1 = publishLiveActivity;
    }

    public static Runnable lambdaFactory$(PublishLiveActivity publishLiveActivity) {
        return new PublishLiveActivity$$Lambda$9(publishLiveActivity);
    }

    @Override
    public void run() {
        PublishLiveActivity._lambda$initChat$8(this.arg$1);
    }
}
