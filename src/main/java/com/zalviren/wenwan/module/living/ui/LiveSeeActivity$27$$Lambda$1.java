/*
 * Click listener for one price row. It keeps the adapter, its prices array and the row position
 * fixed at bind time, and on click passes them, with the view, to
 * LiveSeeActivity$27._lambda$onBindViewHolder$0.
 */
package com.zalviren.wenwan.module.living.ui;

import android.view.View;

final class LiveSeeActivity$27$$Lambda$1 implements View.OnClickListener {
    private final LiveSeeActivity$27 adapter;
    private final String[] prices;
    private final int position;

    private LiveSeeActivity$27$$Lambda$1(LiveSeeActivity$27 adapter, String[] strArr, int i) {
        this.adapter = adapter;
        this.prices = strArr;
        this.position = i;
    }

    public static View.OnClickListener lambdaFactory$(LiveSeeActivity$27 adapter, String[] strArr, int i) {
        return new LiveSeeActivity$27$$Lambda$1(adapter, strArr, i);
    }

    @Override
    public void onClick(View view) {
        LiveSeeActivity$27._lambda$onBindViewHolder$0(this.adapter, this.prices, this.position, view);
    }
}
