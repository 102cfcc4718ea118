/*
 * OK-button callback for the room-ended dialog in PublishLiveActivity$13; its target is empty, so
 * exiting relies on the dismiss listener.
 */
package com.zalviren.wenwan.module.living.ui;

import com.zalviren.wenwan.utils.DialogUtil;

final class PublishLiveActivity$13$$Lambda$1 implements DialogUtil.StyleHintDialogImpl {
    private static final PublishLiveActivity$13$$Lambda$1 instance = new PublishLiveActivity$13$$Lambda$1();

    private PublishLiveActivity$13$$Lambda$1() {
    }

    public static DialogUtil.StyleHintDialogImpl lambdaFactory$() {
        return instance;
    }

    @Override
    public void onOk() {
        PublishLiveActivity$13._lambda$onError$0();
    }
}
