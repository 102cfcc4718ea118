/*
 * Runnable that captures a PublishLiveActivity$18 listener together with one DalratecMessage and,
 * when run, passes both to the static _lambda$onMessage$2.
 */
package com.zalviren.wenwan.module.living.ui;

import com.dalratec.android.DalratecMessage;

final class PublishLiveActivity$18$$Lambda$3 implements Runnable {
    private final PublishLiveActivity$18 listener;
    private final DalratecMessage message;

    /**
     * The message is held by reference, so payload changes made before run executes are what the
     * handler sees.
     */
    private PublishLiveActivity$18$$Lambda$3(PublishLiveActivity$18 listener, DalratecMessage dalratecMessage) {
        this.listener = listener;
        this.message = dalratecMessage;
    }

    public static Runnable lambdaFactory$(PublishLiveActivity$18 listener, DalratecMessage dalratecMessage) {
        return new PublishLiveActivity$18$$Lambda$3(listener, dalratecMessage);
    }

    @Override
    public void run() {
        PublishLiveActivity$18._lambda$onMessage$2(this.listener, this.message);
    }
}
