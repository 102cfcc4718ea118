/*
 * Dialog confirm callback that finishes the live-publishing activity held by its outer chat
 * listener when OK is pressed.
 */
package com.zalviren.wenwan.module.living.ui;

import com.zalviren.wenwan.utils.DialogUtil;

class PublishLiveActivity$18$3 implements DialogUtil.StyleHintDialogImpl {
    final PublishLiveActivity$18 listener;

    PublishLiveActivity$18$3(PublishLiveActivity$18 listener) {
        this.listener = listener;
    }

    @Override
    public void onOk() {
        this.listener.activity.finish();
    }
}
