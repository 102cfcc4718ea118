/*
 * Adapter for the live-video list, showing each item's goods cover, goods name and recording time
 * in an item_live_video_list row. Each row has a start button that hands the goods id and name to
 * PublishLiveActivity to begin a live session for that item.
 */
package com.zalviren.wenwan.module.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.im.chatim.util.DateUtil;
import com.zalviren.wenwan.R;
import com.zalviren.wenwan.module.home.adapter.easyadapter.BaseViewHolder;
import com.zalviren.wenwan.module.home.adapter.easyadapter.RecyclerArrayAdapter;
import com.zalviren.wenwan.module.living.ui.PublishLiveActivity;
import com.zalviren.wenwan.module.mine.bean.LiveVideoListItemBean;
import com.zjw.base.glide.GlideHelper;

/**
 * 直播视频列表
 *
 */
public class LiveVideoListAdapter extends RecyclerArrayAdapter<LiveVideoListItemBean> {
    private Context context;

    private LayoutInflater inflater;

    public LiveVideoListAdapter(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_live_video_list, parent, false));
    }

    /**
     * The holder caches the four row views once, and setData fills them for whichever item is
     * bound.
     */
    class ViewHolder extends BaseViewHolder<LiveVideoListItemBean> {
        private ImageView ivCover;
        private TextView tvName;
        private TextView tvTime;
        private TextView tvStart;

        public ViewHolder(View itemView) {
            super(itemView);
            ivCover = (ImageView) itemView.findViewById(R.id.item_video_record_cover);
            tvName = (TextView) itemView.findViewById(R.id.item_video_record_name);
            tvTime = (TextView) itemView.findViewById(R.id.item_video_record_time);
            tvStart = (TextView) itemView.findViewById(R.id.item_video_record_start);
        }

        @Override
        public void setData(LiveVideoListItemBean data) {
            super.setData(data);
            // The cover image is loaded asynchronously through GlideHelper.
            GlideHelper.INSTANCE.loadImage(ivCover, data.getGoods_cover_image());
            tvName.setText(data.getGoods_name());
            // start_time is a string of seconds. It is parsed, then multiplied by 1000 to give
            // milliseconds, and the result is formatted with the pattern "yyyy.MM.dd HH:mm". For
            // example, "1500000000" becomes 1500000000000 ms. Long.parseLong throws
            // NumberFormatException if the string is null or not numeric, which would fail the
            // bind.
            tvTime.setText("录制时间 " + DateUtil.date("yyyy.MM.dd HH:mm", Long.parseLong(data.getStart_time()) * 1000));

            // getContext() comes from the base holder, not the adapter's context field; the click
            // always launches with the values of the item most recently bound to this holder.
            tvStart.setOnClickListener(view -> PublishLiveActivity.startActivity(getContext(), data.getGoods_id(), data.getGoods_name()));
        }
    }
}
