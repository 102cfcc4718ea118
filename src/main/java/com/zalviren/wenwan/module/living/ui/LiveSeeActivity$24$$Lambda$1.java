/*
 * Confirm handler for the pay sheet, tied to one LiveSeeActivity$24. When the user confirms, it
 * passes that owner, the pay dialog and the chosen pay type to LiveSeeActivity$24._lambda$onOk$0.
 */
package com.zalviren.wenwan.module.living.ui;

import android.app.Dialog;

import com.zalviren.wenwan.utils.DialogUtil;

final class LiveSeeActivity$24$$Lambda$1 implements DialogUtil.PayBottomDialogImpl {
    private final LiveSeeActivity$24 dialogImpl;

    private LiveSeeActivity$24$$Lambda$1(LiveSeeActivity$24 dialogImpl) {
        this.dialogImpl = dialogImpl;
    }

    public static DialogUtil.PayBottomDialogImpl lambdaFactory$(LiveSeeActivity$24 dialogImpl) {
        return new LiveSeeActivity$24$$Lambda$1(dialogImpl);
    }

    @Override
    public void onSureClick(Dialog dialog, int i) {
        LiveSeeActivity$24._lambda$onOk$0(this.dialogImpl, dialog, i);
    }
}
