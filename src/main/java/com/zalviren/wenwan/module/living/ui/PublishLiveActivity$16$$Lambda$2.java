/*
 * Runnable bound to one PublishLiveActivity$16 listener; it is posted 3 s after a recoverable
 * streamer error and calls startStream unless the activity is already closed.
 */
package com.zalviren.wenwan.module.living.ui;

final class PublishLiveActivity$16$$Lambda$2 implements Runnable {
    private final PublishLiveActivity$16 listener;

    private PublishLiveActivity$16$$Lambda$2(PublishLiveActivity$16 listener) {
        this.listener = listener;
    }

    public static Runnable lambdaFactory$(PublishLiveActivity$16 listener) {
        return new PublishLiveActivity$16$$Lambda$2(listener);
    }

    @Override
    public void run() {
        PublishLiveActivity$16._lambda$onError$1(this.listener);
    }
}
