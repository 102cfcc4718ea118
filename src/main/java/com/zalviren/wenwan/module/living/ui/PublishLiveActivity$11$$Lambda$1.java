/*
 * OK-button callback for the start-failure dialog in PublishLiveActivity$11; its target is empty,
 * so pressing OK itself triggers nothing.
 */
package com.zalviren.wenwan.module.living.ui;

import com.zalviren.wenwan.utils.DialogUtil;

final class PublishLiveActivity$11$$Lambda$1 implements DialogUtil.StyleHintDialogImpl {
    private static final PublishLiveActivity$11$$Lambda$1 instance = new PublishLiveActivity$11$$Lambda$1();

    private PublishLiveActivity$11$$Lambda$1() {
    }

    /**
     * Always returns the one shared instance, as nothing is captured.
     */
    public static DialogUtil.StyleHintDialogImpl lambdaFactory$() {
        return instance;
    }

    @Override
    public void onOk() {
        PublishLiveActivity$11._lambda$onError$0();
    }
}
