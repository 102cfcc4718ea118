package com.zalviren.wenwan.module.living.ui;

import com.dalratec.android.DalratecMessage;

/**
 * Carries the received message to its handler. The field keeps the same message object, so any
 * change the handler makes is seen by others holding it.
 */
final class PublishLiveActivity$18$$Lambda$3 implements Runnable {
    private final PublishLiveActivity$18 arg$1;
    private final DalratecMessage arg$2;

    private PublishLiveActivity$18$$Lambda$3(PublishLiveActivity$18 listener, DalratecMessage dalratecMessage) {
        this.arg$1 = listener;
        this.arg$2 = dalratecMessage;
    }

    public static Runnable lambdaFactory$(PublishLiveActivity$18 listener, DalratecMessage dalratecMessage) {
        return new PublishLiveActivity$18$$Lambda$3(listener, dalratecMessage);
    }

    @Override
    public void run() {
        PublishLiveActivity$18._lambda$onMessage$2(this.arg$1, this.arg$2);
    }
}
