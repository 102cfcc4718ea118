/*
 * Click listener for one gift slot. It stores the owning LiveSeeActivity$1 callback and the slot
 * index fixed when the listener was made, then passes both, with the clicked view, to
 * LiveSeeActivity$1._lambda$onOk$0.
 */
package com.zalviren.wenwan.module.living.ui;

import android.view.View;

final class LiveSeeActivity$1$$Lambda$1 implements View.OnClickListener {
    private final LiveSeeActivity$1 callback;
    private final int position;

    private LiveSeeActivity$1$$Lambda$1(LiveSeeActivity$1 callback, int i) {
        this.callback = callback;
        this.position = i;
    }

    public static View.OnClickListener lambdaFactory$(LiveSeeActivity$1 callback, int i) {
        return new LiveSeeActivity$1$$Lambda$1(callback, i);
    }

    @Override
    public void onClick(View view) {
        LiveSeeActivity$1._lambda$onOk$0(this.callback, this.position, view);
    }
}
