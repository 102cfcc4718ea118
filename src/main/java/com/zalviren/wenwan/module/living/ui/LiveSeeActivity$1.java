/*
 * Handles the gift list response for a LiveSeeActivity. It parses the "datas" array into
 * giftDatas, selects the first gift by default, and fills up to five slots of giftListLlt with an
 * icon, a price and a click listener. Tapping a slot later runs _lambda$onOk$0, which moves the
 * highlight from lastCheckGiftPosition to that slot and updates the selected gift's id, name, icon
 * and price. onError does nothing, so a failed request leaves giftDatas and the slots as they
 * were.
 */
package com.zalviren.wenwan.module.living.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalviren.wenwan.R;
import com.zalviren.wenwan.module.living.bean.GiftBean;
import com.zjw.base.glide.GlideHelper;
import com.zjw.base.net.NetworkManager;
import com.zjw.base.utils.GsonUtils;
import com.zjw.base.utils.ValidateUtils;

class LiveSeeActivity$1 implements NetworkManager.OnRequestCallBack {
    final LiveSeeActivity activity;

    LiveSeeActivity$1(LiveSeeActivity activity) { this.activity = activity; }

    @Override
    public void onOk(String body) {
        String datas = GsonUtils.getStringFromJSON(body, "datas");
        // giftDatas is overwritten before the validity check, so an invalid or empty result still
        // replaces the earlier list, though no slot is touched.
        this.activity.giftDatas = GsonUtils.jsonToBeanList(datas, (new LiveSeeActivity$1$1(this)).getType());
        if(ValidateUtils.isValidate(this.activity.giftDatas)) {
            // The first gift becomes the default selection here; its price, name and icon are set
            // inside the loop when i is 0.
            this.activity.lastCheckGiftId = this.activity.giftDatas.get(0).getGiftid();
            int i = 0;

            // at most the first five gifts fill the gift slots
            for(int end = this.activity.giftDatas.size(); i < end && i <= 4; ++i) {
                GiftBean bean = this.activity.giftDatas.get(i);
                // Slot i must be a LinearLayout child of giftListLlt, with an ImageView at child 0
                // and a TextView at child 1, or these casts fail.
                LinearLayout linearLayout = (LinearLayout)this.activity.giftListLlt.getChildAt(i);
                ImageView liv = (ImageView)linearLayout.getChildAt(0);
                TextView ltv = (TextView)linearLayout.getChildAt(1);
                GlideHelper.INSTANCE.loadCircleImage(liv, bean.getGifticon());
                if(i == 0) {
                    this.activity.lastCheckGiftPrice = bean.getNeedcoin();
                    this.activity.lastCheckGiftName = bean.getGiftname();
                    this.activity.lastCheckGiftIcon = bean.getGifticon();
                }

                // The tag keeps the raw needcoin string, apart from the display text with the unit
                // appended; for example, needcoin "10" shows as "10云宝".
                ltv.setTag(bean.getNeedcoin());
                ltv.setText(bean.getNeedcoin() + "云宝");
                // Each listener gets its own copy of the slot index it was built for.
                int index = i;
                linearLayout.setOnClickListener(LiveSeeActivity$1$$Lambda$1.lambdaFactory$(this, index));
            }

        }
    }

    /**
     * Runs when the slot at index is tapped; tapping the slot that is already selected does
     * nothing. Otherwise it copies that gift's id, name and icon, highlights the new slot through
     * updateGiftCheck and takes its return value as the price, greys out the old slot, and records
     * index. Example: with slot 0 selected, tapping slot 2 highlights 2, clears 0 and sets
     * lastCheckGiftPosition to 2.
     */
    static void _lambda$onOk$0(LiveSeeActivity$1 callback, int index, View v) {
        if(index != callback.activity.lastCheckGiftPosition) {
            callback.activity.lastCheckGiftId = callback.activity.giftDatas.get(index).getGiftid();
            callback.activity.lastCheckGiftName = callback.activity.giftDatas.get(index).getGiftname();
            callback.activity.lastCheckGiftIcon = callback.activity.giftDatas.get(index).getGifticon();
            LinearLayout fill = (LinearLayout)callback.activity.giftListLlt.getChildAt(index);
            callback.activity.lastCheckGiftPrice = callback.activity.updateGiftCheck(fill, R.drawable.gift_check_bg_shape, R.color.text_red);
            LinearLayout clear = (LinearLayout)callback.activity.giftListLlt.getChildAt(callback.activity.lastCheckGiftPosition);
            callback.activity.updateGiftCheck(clear, R.drawable.gift_bg_shape, R.color.text_gray);
            // Set last, because the lines above need the old position to find the slot to clear.
            callback.activity.lastCheckGiftPosition = index;
        }

    }

    @Override
    public void onError(String error) {
    }
}
