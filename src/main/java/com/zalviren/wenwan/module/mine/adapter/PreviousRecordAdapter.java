/*
 * Shows previous records as rows, each with a goods cover image and goods name taken from a
 * PreviousRecordItemBean. OnCreateViewHolder inflates item_previous_record for each row, and
 * ViewHolder looks up the row's views once and fills them on each bind.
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
import com.zalviren.wenwan.module.mine.bean.PreviousRecordItemBean;
import com.zjw.base.glide.GlideHelper;

public class PreviousRecordAdapter extends RecyclerArrayAdapter<PreviousRecordItemBean> {
    private Context context;
    private LayoutInflater inflater;

    public PreviousRecordAdapter(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with the parent's layout params but not attached, and RecyclerView
        // attaches it.
        return new ViewHolder(inflater.inflate(R.layout.item_previous_record, parent, false));
    }

    /**
     * The view lookups run once per holder in the constructor, so a bind only sets values.
     */
    private class ViewHolder extends BaseViewHolder<PreviousRecordItemBean> {
        private ImageView ivCover;
        private TextView tvTitle;
        private TextView tvType;
        private TextView tvCount;

        public ViewHolder(View itemView) {
            super(itemView);
            ivCover = itemView.findViewById(R.id.item_video_record_img);
            tvTitle = itemView.findViewById(R.id.item_video_record_title);
            tvType = itemView.findViewById(R.id.item_video_record_type_text);
            tvCount = itemView.findViewById(R.id.item_video_record_count);
        }

        @Override
        public void setData(PreviousRecordItemBean data) {
            super.setData(data);
            // The cover is loaded through GlideHelper's plain loadImage, not the circle-cropped
            // variant.
            GlideHelper.INSTANCE.loadImage(ivCover, data.getGoods_cover_image());
            tvTitle.setText(data.getGoods_name());
        }
    }
}
