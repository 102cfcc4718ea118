/*
 * Adapter for the charge-record list: it inflates one item_charge_record row per entry, and its
 * holder looks up the head image, time and amount views when the row is created. Binding of each
 * ChargeRecordItemBean goes through the holder's setData, which the base adapter calls for each
 * visible position.
 */
package com.zalviren.wenwan.module.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalviren.wenwan.R;
import com.zalviren.wenwan.module.home.adapter.easyadapter.BaseViewHolder;
import com.zalviren.wenwan.module.home.adapter.easyadapter.RecyclerArrayAdapter;
import com.zalviren.wenwan.module.mine.bean.ChargeRecordItemBean;

/**
 * 充值记录列表适配器
 *
 */
public class ChargeRecordAdapter extends RecyclerArrayAdapter<ChargeRecordItemBean> {
    private Context context;

    private LayoutInflater inflater;

    public ChargeRecordAdapter(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView without being added to it twice.
        return new ViewHolder(inflater.inflate(R.layout.item_charge_record, parent, false));
    }

    /**
     * The three view references are resolved once per holder, so recycled rows reuse them instead
     * of searching the view tree on every bind.
     */
    private class ViewHolder extends BaseViewHolder<ChargeRecordItemBean> {
        private ImageView ivHeadImg;
        private TextView tvTime;
        private TextView tvMoney;

        public ViewHolder(View itemView) {
            super(itemView);
            ivHeadImg = (ImageView) itemView.findViewById(R.id.item_charge_head_img);
            tvTime = (TextView) itemView.findViewById(R.id.item_charge_time);
            tvMoney = (TextView) itemView.findViewById(R.id.item_charge_money);
        }

        @Override
        public void setData(ChargeRecordItemBean data) {
            // Only forwards the item to the base holder; the three looked-up views are not filled
            // in by this method.
            super.setData(data);
        }
    }
}
