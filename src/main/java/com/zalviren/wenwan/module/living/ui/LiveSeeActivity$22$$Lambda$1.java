/*
 * OK handler for the low-balance dialog. It keeps the LiveSeeActivity$22 callback that created it
 * and, on confirm, passes that callback to _lambda$onError$0, which opens MyAccountActivity.
 */
package com.zalviren.wenwan.module.living.ui;

import com.zalviren.wenwan.utils.DialogUtil;

final class LiveSeeActivity$22$$Lambda$1 implements DialogUtil.StyleHintDialogImpl {
    private final LiveSeeActivity$22 callback;

    private LiveSeeActivity$22$$Lambda$1(LiveSeeActivity$22 callback) {
        this.callback = callback;
    }

    public static DialogUtil.StyleHintDialogImpl lambdaFactory$(LiveSeeActivity$22 callback) {
        return new LiveSeeActivity$22$$Lambda$1(callback);
    }

    @Override
    public void onOk() {
        LiveSeeActivity$22._lambda$onError$0(this.callback);
    }
}
