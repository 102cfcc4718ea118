/*
 * OK handler for the dialog shown when the host has left. It captures nothing, so lambdaFactory$
 * always returns the single static instance; onOk calls LiveSeeActivity$12._lambda$onError$0.
 */
package com.zalviren.wenwan.module.living.ui;

import com.zalviren.wenwan.utils.DialogUtil;

final class LiveSeeActivity$12$$Lambda$1 implements DialogUtil.StyleHintDialogImpl {
    private static final LiveSeeActivity$12$$Lambda$1 instance = new LiveSeeActivity$12$$Lambda$1();

    private LiveSeeActivity$12$$Lambda$1() {
    }

    public static DialogUtil.StyleHintDialogImpl lambdaFactory$() {
        return instance;
    }

    @Override
    public void onOk() {
        LiveSeeActivity$12._lambda$onError$0();
    }
}
