/*
 * Binds hot auction items: the cover image, the name, the latest price with the amount in red, a
 * state icon chosen by comparing the end time with the current clock, and the formatted end time.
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
import com.zalviren.wenwan.module.hot.bean.HotListBean;
import com.zalviren.wenwan.utils.PicassoUtil;
import com.zjw.base.utils.StringUtil;

public class DelicateHotAdapter extends RecyclerArrayAdapter<HotListBean> {
    public DelicateHotAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_delication_hot, parent, false));
    }

    class ViewHolder extends BaseViewHolder<HotListBean> {

        ImageView pic_iv;
        ImageView state_iv;
        TextView goods_name_tv;
        TextView newPrice_tv;
        TextView timeEnd_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            pic_iv = itemView.findViewById(R.id.pic_iv);
            state_iv = itemView.findViewById(R.id.state_iv);
            goods_name_tv = itemView.findViewById(R.id.goods_name_tv);
            newPrice_tv = itemView.findViewById(R.id.newPrice_tv);
            timeEnd_tv = itemView.findViewById(R.id.timeEnd_tv);
        }

        @Override
        public void setData(HotListBean data) {
            PicassoUtil.load(getContext(),data.getGoods_cover_image(), pic_iv);
            goods_name_tv.setText(data.getGoods_name());

            String str = "最新拍价 ￥" + data.getPrice();
            // The end time is compared in milliseconds after multiplying its epoch seconds by
            // 1000. The auction counts as ended only when now is strictly later, and a null end
            // time gets the in-progress icon.
            if(data.getEnd_time() != null && System.currentTimeMillis() > Long.parseLong(data.getEnd_time()) * 1000)
            {
                state_iv.setImageResource(R.mipmap.auction_end);
            }
            else {
                state_iv.setImageResource(R.mipmap.auction_ing);
            }
            newPrice_tv.setText(StringUtil.changeColor(str, "￥"+data.getPrice(), R.color.text_red));
            // When the end time is null, the end-time view is left unwritten on this bind.
            if(data.getEnd_time() != null) {
                // Here the "结拍" suffix sits inside the pattern passed to DateUtil.date, rather
                // than being appended after the formatted date as in AuctionListAdapter.
                timeEnd_tv.setText(DateUtil.date("MM-dd HH:mm结拍", Long.parseLong(data.getEnd_time()) * 1000));
            }
        }
    }
}
