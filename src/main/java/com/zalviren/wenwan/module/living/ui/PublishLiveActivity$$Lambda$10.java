/*
 * Runnable that carries a PublishLiveActivity and a List captured at creation, and later hands
 * both to the activity's static _lambda$addMessage$9 handler.
 */
package com.zalviren.wenwan.module.living.ui;

import java.util.List;

final class PublishLiveActivity$$Lambda$10 implements Runnable {
    private final PublishLiveActivity activity;
    private final List list;

    /**
     * The list reference is stored as passed, not copied, so the handler sees the list's contents
     * as they are when run executes.
     */
    private PublishLiveActivity$$Lambda$10(PublishLiveActivity publishLiveActivity, List list) {
        this.activity = publishLiveActivity;
        this.list = list;
    }

    public static Runnable lambdaFactory$(PublishLiveActivity publishLiveActivity, List list) {
        return new PublishLiveActivity$$Lambda$10(publishLiveActivity, list);
    }

    @Override
    public void run() {
        PublishLiveActivity._lambda$addMessage$9(this.activity, this.list);
    }
}
