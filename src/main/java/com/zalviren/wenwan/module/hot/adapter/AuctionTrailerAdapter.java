/*
 * Binds auction preview items: the image, the goods name, the price string in the description
 * view, and the start time followed by "开拍".
 */
package com.zalviren.wenwan.module.hot.adapter;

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
import com.zalviren.wenwan.module.hot.bean.AuctionTrailerBean;
import com.zalviren.wenwan.utils.PicassoUtil;

public class AuctionTrailerAdapter extends RecyclerArrayAdapter<AuctionTrailerBean> {
    public AuctionTrailerAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_auction_trailer, parent, false));
    }

    class ViewHolder extends BaseViewHolder<AuctionTrailerBean> {

        ImageView pic_iv;
        TextView goodsName_tv;
        TextView time_tv;
        TextView desc_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            pic_iv = itemView.findViewById(R.id.pic_iv);
            goodsName_tv = itemView.findViewById(R.id.goodsName_tv);
            desc_tv = itemView.findViewById(R.id.desc_tv);
            time_tv = itemView.findViewById(R.id.time_tv);
        }

        @Override
        public void setData(AuctionTrailerBean data) {
            PicassoUtil.load(getContext(),data.getGoods_image(), pic_iv);
            goodsName_tv.setText(data.getGoods_name());
            // The price string goes into the description view unformatted.
            desc_tv.setText(data.getGoods_price());
            // When the start time is null, the time view is not written on this bind.
            if(data.getStart_time() != null) {
                // The start time is epoch seconds as text. Multiplying by 1000 turns it into
                // milliseconds before it is formatted as "yyyy.MM.dd HH:mm".
                time_tv.setText(DateUtil.date("yyyy.MM.dd HH:mm", Long.parseLong(data.getStart_time()) * 1000) + "开拍");
            }
        }
    }
}
