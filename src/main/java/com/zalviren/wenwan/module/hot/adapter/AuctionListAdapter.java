/*
 * Binds auction list entries. The type passed to the constructor chooses between two layouts of
 * the same row. With type 1 the row shows the latest price with the amount in red, the end time,
 * and a state icon picked by comparing the end time with the current clock. Any other type hides
 * the state icon and the end-time view and writes the formatted end time into the price view
 * instead.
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
import com.zalviren.wenwan.module.hot.bean.AuctionListBean;
import com.zalviren.wenwan.utils.PicassoUtil;
import com.zjw.base.utils.StringUtil;

public class AuctionListAdapter extends RecyclerArrayAdapter<AuctionListBean> {

    /**
     * Fixed for the adapter's lifetime, so every row takes the same branch in setData. Only the
     * value 1 is handled differently.
     */
    int type;
    public AuctionListAdapter(Context context,int type) {
        super(context);
        this.type = type;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_auction_list, parent, false));
    }

    class ViewHolder extends BaseViewHolder<AuctionListBean> {

        ImageView pic_iv;
        ImageView video_play_iv;
        ImageView state_iv;
        TextView goods_name_tv;
        TextView newPrice_tv;
        TextView timeEnd_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            pic_iv = itemView.findViewById(R.id.pic_iv);
            video_play_iv = itemView.findViewById(R.id.video_play_iv);
            state_iv = itemView.findViewById(R.id.state_iv);
            goods_name_tv = itemView.findViewById(R.id.goods_name_tv);
            newPrice_tv = itemView.findViewById(R.id.newPrice_tv);
            timeEnd_tv = itemView.findViewById(R.id.timeEnd_tv);
        }

        @Override
        public void setData(AuctionListBean data) {
            PicassoUtil.load(getContext(), data.getGoods_image(), pic_iv);
            goods_name_tv.setText(data.getGoods_name());

            video_play_iv.setVisibility(View.GONE);
            if(type == 1) {
                String str = "最新拍价 ￥"+ data.getGoods_price();
                // The amount substring is coloured red: a price of 88 gives "最新拍价 ￥88" with "￥88"
                // in red.
                newPrice_tv.setText(StringUtil.changeColor(str, "￥"+data.getGoods_price(), R.color.text_red));
                if(data.getEnd_time() != null) {
                    // The end time is a string of epoch seconds, and multiplying by 1000 gives
                    // milliseconds: "1700000000" becomes 1700000000000. Long.parseLong throws on
                    // text that is not numeric.
                    timeEnd_tv.setText(DateUtil.date("MM-dd HH:mm", Long.parseLong(data.getEnd_time()) * 1000) + "结拍");
                }

                // The auction counts as ended only once the current time is strictly past the end
                // time. A null end time gets the in-progress icon.
                if(data.getEnd_time() != null && System.currentTimeMillis() > Long.parseLong(data.getEnd_time()) * 1000)
                {
                    state_iv.setImageResource(R.mipmap.auction_end);
                }
                else {
                    state_iv.setImageResource(R.mipmap.auction_ing);
                }

            }
            else
            {
                // These views are never made visible again here. That holds because the type never
                // changes, so no row moves between branches.
                state_iv.setVisibility(View.GONE);
                timeEnd_tv.setVisibility(View.GONE);
                if(data.getEnd_time() != null) {
                    newPrice_tv.setText(DateUtil.date("MM-dd HH:mm", Long.parseLong(data.getEnd_time()) * 1000) + "结拍");
                }
            }

        }
    }
}
