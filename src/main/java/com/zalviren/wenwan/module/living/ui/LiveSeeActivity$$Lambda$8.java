/*
 * OK handler for a hint dialog that calls the static, argument-free _lambda$payFail$7. It captures
 * nothing, so lambdaFactory$ always returns the one instance built when the class loads.
 */
package com.zalviren.wenwan.module.living.ui;

import com.zalviren.wenwan.utils.DialogUtil;

final class LiveSeeActivity$$Lambda$8 implements DialogUtil.StyleHintDialogImpl {
    private static final LiveSeeActivity$$Lambda$8 instance = new LiveSeeActivity$$Lambda$8();

    private LiveSeeActivity$$Lambda$8() {
    }

    public static DialogUtil.StyleHintDialogImpl lambdaFactory$() {
        return instance;
    }

    @Override
    public void onOk() {
        LiveSeeActivity._lambda$payFail$7();
    }
}
