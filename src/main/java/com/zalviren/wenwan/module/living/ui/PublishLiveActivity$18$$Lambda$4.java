/*
 * Runnable bound to one PublishLiveActivity$18 listener that, when run, calls the static
 * _lambda$onError$3 with that listener.
 */
package com.zalviren.wenwan.module.living.ui;

final class PublishLiveActivity$18$$Lambda$4 implements Runnable {
    private final PublishLiveActivity$18 listener;

    private PublishLiveActivity$18$$Lambda$4(PublishLiveActivity$18 listener) {
        this.listener = listener;
    }

    public static Runnable lambdaFactory$(PublishLiveActivity$18 listener) {
        return new PublishLiveActivity$18$$Lambda$4(listener);
    }

    @Override
    public void run() {
        PublishLiveActivity$18._lambda$onError$3(this.listener);
    }
}
