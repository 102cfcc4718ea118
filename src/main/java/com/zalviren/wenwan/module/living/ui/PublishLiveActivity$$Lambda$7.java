/*
 * Item-click listener for a RecyclerArrayAdapter that forwards the clicked position to
 * PublishLiveActivity's static _lambda$initGoodsDialog$5, bound to one activity.
 */
package com.zalviren.wenwan.module.living.ui;

import com.zalviren.wenwan.module.home.adapter.easyadapter.RecyclerArrayAdapter;

final class PublishLiveActivity$$Lambda$7 implements RecyclerArrayAdapter.OnItemClickListener {
    private final PublishLiveActivity activity;

    private PublishLiveActivity$$Lambda$7(PublishLiveActivity publishLiveActivity) {
        this.activity = publishLiveActivity;
    }

    public static RecyclerArrayAdapter.OnItemClickListener lambdaFactory$(PublishLiveActivity publishLiveActivity) {
        return new PublishLiveActivity$$Lambda$7(publishLiveActivity);
    }

    @Override
    public void onItemClick(int position) {
        // Only the adapter position reaches the handler, not the item or its view.
        PublishLiveActivity._lambda$initGoodsDialog$5(this.activity, position);
    }
}
