/*
 * Lists the goods of a live auction, marking the one currently under auction and, when type is 1,
 * offering a start button on the others. type and goodId are fixed at construction. Button taps go
 * to a listener set through setOnBtnClickListener.
 */
package com.zalviren.wenwan.module.living.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalviren.wenwan.R;
import com.zalviren.wenwan.module.home.adapter.easyadapter.BaseViewHolder;
import com.zalviren.wenwan.module.home.adapter.easyadapter.RecyclerArrayAdapter;
import com.zalviren.wenwan.module.living.bean.LiveGoodsBean;
import com.zalviren.wenwan.utils.PicassoUtil;

public class LiveGoodsAdapter extends RecyclerArrayAdapter<LiveGoodsBean> {


    public LiveGoodsAdapter(Context context, int type, String goodId) {
        super(context);
        this.goodId = goodId;
        this.type = type;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_live_goods, parent, false));
    }

    /**
     * Non-static so it can read the adapter's type, goodId and listener.
     */
    class ViewHolder extends BaseViewHolder<LiveGoodsBean> {
        ImageView pic_iv;
        TextView goodsName_tv;
        TextView state_tv;
        TextView ok_btn;

        public ViewHolder(View itemView) {
            super(itemView);
            pic_iv = (ImageView) itemView.findViewById(R.id.pic_iv);
            goodsName_tv = (TextView) itemView.findViewById(R.id.goodsName_tv);
            state_tv = (TextView) itemView.findViewById(R.id.state_tv);
            ok_btn = (TextView) itemView.findViewById(R.id.ok_btn);

        }

        @Override
        public void setData(LiveGoodsBean data) {
            PicassoUtil.load(getContext(), data.getGoods_cover_image(), pic_iv);
            goodsName_tv.setText(data.getGoods_name());

            // Only type 1 shows the start button; the goodId check below can still hide it.
            if (type == 1) {
                ok_btn.setVisibility(View.VISIBLE);
            } else {
                ok_btn.setVisibility(View.GONE);
            }
            // The item whose id equals goodId is the one under auction, and its button is hidden
            // whatever the type. Every other item reads as waiting, with the start label, and its
            // button shows only when type is 1.
            if (data.getGoods_id().equals(goodId)) {
                state_tv.setText("正在竞拍");
                ok_btn.setText("");
                ok_btn.setVisibility(View.GONE);
            } else {
                state_tv.setText("待竞拍");
                ok_btn.setText("开拍");
            }
            // The listener is set again on each bind, so a tap reports this row's current bean and
            // data position rather than those from an earlier bind.
            ok_btn.setOnClickListener(v -> {
                if (mOnBtnClickListener != null) {
                    mOnBtnClickListener.onBtnClick(data, getDataPosition());
                }
            });
        }
    }


    /**
     * Optional; while it is null, button taps do nothing.
     */
    private OnBtnClickListener mOnBtnClickListener;

    public void setOnBtnClickListener(OnBtnClickListener l) {
        this.mOnBtnClickListener = l;
    }

    public interface OnBtnClickListener {
        void onBtnClick(LiveGoodsBean bean, int position);
    }

    private String goodId;
    private int type;
}
