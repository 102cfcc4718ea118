/*
 * Dialog callback that opens the pay bottom sheet on OK and does nothing on cancel. Confirming in
 * the sheet closes it, sets payGoodType to 1 and calls payNow with the chosen pay type and bond as
 * a string.
 */
package com.zalviren.wenwan.module.living.ui;

import android.app.Dialog;

import com.zalviren.wenwan.utils.DialogUtil;

class LiveSeeActivity$24 extends DialogUtil.DialogImpl {
    final LiveSeeActivity activity;

    LiveSeeActivity$24(LiveSeeActivity activity) { this.activity = activity; }

    @Override
    public void onCancel() {
    }

    @Override
    public void onOk() {
        DialogUtil.showPayBottomDialog(this.activity.mContext, 0, LiveSeeActivity$24$$Lambda$1.lambdaFactory$(this));
    }

    static void _lambda$onOk$0(LiveSeeActivity$24 dialogImpl, Dialog dialog, int payType) {
        dialog.dismiss();
        dialogImpl.activity.payGoodType = 1;
        dialogImpl.activity.payNow(payType, dialogImpl.activity.bond + "");
    }
}
