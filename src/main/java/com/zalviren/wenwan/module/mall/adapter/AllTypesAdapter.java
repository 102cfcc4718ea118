package com.zalviren.wenwan.module.mall.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalviren.wenwan.module.home.adapter.easyadapter.BaseViewHolder;
import com.zalviren.wenwan.module.home.adapter.easyadapter.RecyclerArrayAdapter;
import com.zalviren.wenwan.module.mall.bean.AllTypesBean;

/**
 * The list of AllTypeActivity. Its item type carries no fields, so a row is a plain text view.
 */
public class AllTypesAdapter extends RecyclerArrayAdapter<AllTypesBean> {

    public AllTypesAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<AllTypesBean>(new TextView(parent.getContext())) {
        };
    }
}
