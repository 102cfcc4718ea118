/*
 * Runnable bound to one PublishLiveActivity$16 listener; it is posted 5 s after a camera-service
 * error and restarts the camera preview through startCameraPreviewWithPermCheck.
 */
package com.zalviren.wenwan.module.living.ui;

final class PublishLiveActivity$16$$Lambda$1 implements Runnable {
    private final PublishLiveActivity$16 listener;

    private PublishLiveActivity$16$$Lambda$1(PublishLiveActivity$16 listener) {
        this.listener = listener;
    }

    public static Runnable lambdaFactory$(PublishLiveActivity$16 listener) {
        return new PublishLiveActivity$16$$Lambda$1(listener);
    }

    @Override
    public void run() {
        PublishLiveActivity$16._lambda$onError$0(this.listener);
    }
}
