/*
 * Adapter for the price-choice list. Each row shows one increment from prices with a "+" in front,
 * and tapping a row adds that increment to bigprice, stores the sum in finalPrice, shows it in
 * choosePriceTv and closes choosePriceDialog. The row count equals the length of prices.
 */
package com.zalviren.wenwan.module.living.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalviren.wenwan.R;

import java.math.BigDecimal;

class LiveSeeActivity$27 extends RecyclerView.Adapter<LiveSeeActivity.ViewHolder> {
    final LiveSeeActivity activity;
    final String[] prices;

    LiveSeeActivity$27(LiveSeeActivity activity, String[] prices) {
        this.activity = activity;
        this.prices = prices;
    }

    @Override
    public LiveSeeActivity.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.activity.new ViewHolder(LayoutInflater.from(this.activity.mContext).inflate(R.layout.item_choose_price_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(LiveSeeActivity.ViewHolder holder, int position) {
        holder.tv.setText("+" + this.prices[position]);
        // A new listener is made at each bind, so a recycled holder always reacts to the position
        // it currently shows.
        holder.tv.setOnClickListener(LiveSeeActivity$27$$Lambda$1.lambdaFactory$(this, this.prices, position));
    }

    /**
     * Does nothing while choosePriceDialog is null. BigDecimal adds the two values exactly before
     * converting to double; for example, increment "50" and a bigprice that prints as 1200.0 give
     * 1250.0, shown as "￥1250.0". Each prices entry and bigprice's text must be valid decimals, or
     * BigDecimal throws NumberFormatException.
     */
    static void _lambda$onBindViewHolder$0(LiveSeeActivity$27 adapter, String[] prices, int position, View view) {
        if(adapter.activity.choosePriceDialog != null) {
            BigDecimal b1 = new BigDecimal(prices[position]);
            BigDecimal b2 = new BigDecimal(adapter.activity.bigprice + "");
            adapter.activity.finalPrice = b1.add(b2).doubleValue();
            adapter.activity.choosePriceTv.setText("￥" + adapter.activity.finalPrice);
            adapter.activity.choosePriceDialog.dismiss();
        }

    }

    @Override
    public int getItemCount() {
        return this.prices.length;
    }
}
