/*
 * Binds auction history entries to rows that show the goods image, name and creation time, with
 * the video-play icon always hidden.
 */
package com.zalviren.wenwan.module.hot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalviren.wenwan.R;
import com.zalviren.wenwan.module.home.adapter.easyadapter.BaseViewHolder;
import com.zalviren.wenwan.module.home.adapter.easyadapter.RecyclerArrayAdapter;
import com.zalviren.wenwan.module.hot.bean.AuctionHistoryBean;
import com.zalviren.wenwan.utils.PicassoUtil;

/**
 * 拍卖历史
 */
public class AuctionHistoryAdapter extends RecyclerArrayAdapter<AuctionHistoryBean> {
    public AuctionHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent without attaching it, because RecyclerView
        // attaches item views itself.
        return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_auction_history, parent, false));
    }

    class ViewHolder extends BaseViewHolder<AuctionHistoryBean> {

        ImageView pic_iv;
        ImageView video_play_iv;
        TextView goods_name_tv;
        TextView timeEndDesc_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            pic_iv = itemView.findViewById(R.id.pic_iv);
            video_play_iv = itemView.findViewById(R.id.video_play_iv);
            goods_name_tv = itemView.findViewById(R.id.goods_name_tv);
            timeEndDesc_tv = itemView.findViewById(R.id.timeEndDesc_tv);
        }

        @Override
        public void setData(AuctionHistoryBean data) {
            PicassoUtil.load(getContext(),data.getGoods_image(), pic_iv);
            // The icon is hidden on every bind, so a recycled row never shows it.
            video_play_iv.setVisibility(View.GONE);
            goods_name_tv.setText(data.getGoods_name());
            // The creation time is shown exactly as the bean holds it, with no date formatting,
            // unlike the end and start times in the other auction adapters.
            timeEndDesc_tv.setText(data.getCreate_time());
        }
    }
}
