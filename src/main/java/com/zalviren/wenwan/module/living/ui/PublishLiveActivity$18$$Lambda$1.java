/*
 * Runnable bound to one PublishLiveActivity$18 listener that, when run, calls the static
 * _lambda$onOpen$0 with that listener.
 */
package com.zalviren.wenwan.module.living.ui;

final class PublishLiveActivity$18$$Lambda$1 implements Runnable {
    private final PublishLiveActivity$18 listener;

    private PublishLiveActivity$18$$Lambda$1(PublishLiveActivity$18 listener) {
        this.listener = listener;
    }

    public static Runnable lambdaFactory$(PublishLiveActivity$18 listener) {
        return new PublishLiveActivity$18$$Lambda$1(listener);
    }

    @Override
    public void run() {
        PublishLiveActivity$18._lambda$onOpen$0(this.listener);
    }
}
