package com.zalviren.wenwan.module.hot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zalviren.wenwan.R;
import com.zalviren.wenwan.module.home.adapter.easyadapter.BaseViewHolder;
import com.zalviren.wenwan.module.home.adapter.easyadapter.RecyclerArrayAdapter;
import com.zalviren.wenwan.module.hot.bean.AuctionTrailerTitleBean;

/**
 * The rows under a trailer's header; its beans carry no data, so each row is a blank block.
 */
public class AuctionTrailerTitleListAdapter extends RecyclerArrayAdapter<AuctionTrailerTitleBean> {
    public AuctionTrailerTitleListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<AuctionTrailerTitleBean>(LayoutInflater.from(getContext()).inflate(R.layout.item_auction_trailer_title, parent, false)) {
        };
    }
}
