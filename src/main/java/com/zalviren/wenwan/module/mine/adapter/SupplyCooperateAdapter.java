/*
 * Supplies rows for a supply-cooperation list by inflating item_supply_cooperate for each
 * SupplyCooperateItemBean. Its ViewHolder binds nothing beyond the base class, so every row shows
 * only what the layout file itself contains.
 */
package com.zalviren.wenwan.module.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalviren.wenwan.R;
import com.zalviren.wenwan.module.home.adapter.easyadapter.BaseViewHolder;
import com.zalviren.wenwan.module.home.adapter.easyadapter.RecyclerArrayAdapter;
import com.zalviren.wenwan.module.mine.bean.SupplyCooperateItemBean;

public class SupplyCooperateAdapter extends RecyclerArrayAdapter<SupplyCooperateItemBean> {
    private Context context;
    private LayoutInflater inflater;

    public SupplyCooperateAdapter(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row is inflated from the same layout with the parent's params, and RecyclerView
        // attaches it.
        return new ViewHolder(inflater.inflate(R.layout.item_supply_cooperate, parent, false));
    }

    private class ViewHolder extends BaseViewHolder<SupplyCooperateItemBean> {
        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(SupplyCooperateItemBean data) {
            // Only the base setData runs here, so no item field reaches the row's views.
            super.setData(data);
        }
    }
}
