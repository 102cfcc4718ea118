/*
 * Passes an item click from the goods list adapter to LiveSeeActivity's static
 * _lambda$initGoodsDialog$1, along with the captured activity and the clicked item position; each
 * lambdaFactory$ call makes a new instance.
 */
package com.zalviren.wenwan.module.living.ui;

import com.zalviren.wenwan.module.home.adapter.easyadapter.RecyclerArrayAdapter;

final class LiveSeeActivity$$Lambda$2 implements RecyclerArrayAdapter.OnItemClickListener {
    private final LiveSeeActivity activity;

    private LiveSeeActivity$$Lambda$2(LiveSeeActivity liveSeeActivity) {
        this.activity = liveSeeActivity;
    }

    public static RecyclerArrayAdapter.OnItemClickListener lambdaFactory$(LiveSeeActivity liveSeeActivity) {
        return new LiveSeeActivity$$Lambda$2(liveSeeActivity);
    }

    @Override
    public void onItemClick(int i) {
        LiveSeeActivity._lambda$initGoodsDialog$1(this.activity, i);
    }
}
