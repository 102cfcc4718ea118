/*
 * Shows goods as list rows, each with a name, a price prefixed with "￥", an image and a tap
 * target. OnCreateViewHolder inflates item_home_guesslike and wraps it in the inner ViewHolder,
 * which looks up its child views once per row. setData then refills those views from one
 * MallBean.LikeGoodsListBean each time the row is bound. Tapping the row opens WebViewActivity on
 * the goods-detail page for that item.
 */
package com.zalviren.wenwan.module.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalviren.wenwan.R;
import com.zalviren.wenwan.helper.UserHelper;
import com.zalviren.wenwan.html.ui.WebViewActivity;
import com.zalviren.wenwan.module.home.adapter.easyadapter.BaseViewHolder;
import com.zalviren.wenwan.module.home.adapter.easyadapter.RecyclerArrayAdapter;
import com.zalviren.wenwan.module.mall.bean.MallBean;
import com.zalviren.wenwan.net.Apis;
import com.zjw.base.glide.GlideHelper;
import com.zjw.base.utils.ValidateUtils;

/**
 * 猜你喜欢
 */

public class GuessLikeAdapter extends RecyclerArrayAdapter<MallBean.LikeGoodsListBean> {

    private LayoutInflater inflater;
    /**
     * Kept so the click listeners created inside ViewHolder can start WebViewActivity.
     */
    private Context mContext;


    public GuessLikeAdapter(Context context) {
        super(context);
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row layout params from the list without
        // attaching it here, since RecyclerView attaches rows itself.
        return new ViewHolder(inflater.inflate(R.layout.item_home_guesslike, parent, false));
    }

    class ViewHolder extends BaseViewHolder<MallBean.LikeGoodsListBean> {

        ImageView contentIv;
        TextView nameTv;
        TextView priceTv;
        RelativeLayout relativeLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            contentIv = (ImageView) itemView.findViewById(R.id.content_iv);
            nameTv = (TextView) itemView.findViewById(R.id.name_tv);
            priceTv = (TextView) itemView.findViewById(R.id.price_tv);
            relativeLayout = (RelativeLayout) itemView.findViewById(R.id.all_rll);
        }

        @Override
        public void setData(MallBean.LikeGoodsListBean data) {
            super.setData(data);
            nameTv.setText(data.getGoods_name());
            priceTv.setText("￥" + data.getGoods_price());

            // Glide is asked to load only when goods_image passes ValidateUtils.isValidate.
            // Otherwise the previous item's image is cleared from the recycled row.
            if (ValidateUtils.isValidate(data.getGoods_image())) {
                GlideHelper.INSTANCE.loadImage(contentIv, data.getGoods_image());
            } else {
                Glide.clear(contentIv);
            }

            // The listener is set only when goods_id passes isValidate. The URL is built inside
            // the lambda, so it is built when the row is tapped. For goods_id 12 it is
            // Apis.GoodsDetail + "?goods_id=12&key=" followed by the token UserHelper returns at
            // that moment.
            if (ValidateUtils.isValidate(data.getGoods_id())) {
                relativeLayout.setOnClickListener(v -> WebViewActivity.startActivity(mContext,Apis.GoodsDetail+"?goods_id="+data.getGoods_id()+"&key="+ UserHelper.getCurrentToken()));
            }
        }
    }
}
