/*
 * Turns HomeBean.GoodListBean items into rows with an image, a name and a price, on top of
 * RecyclerArrayAdapter. OnCreateViewHolder inflates item_home_tj, each ViewHolder looks up its
 * views once in its constructor, and setData refills them on every bind. Tapping the params area
 * opens the goods detail page in WebViewActivity, with the goods id and the current user token as
 * query parameters.
 */
package com.zalviren.wenwan.module.home.adapter;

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
import com.zalviren.wenwan.module.home.bean.HomeBean;
import com.zalviren.wenwan.net.Apis;
import com.zjw.base.glide.GlideHelper;
import com.zjw.base.utils.ValidateUtils;

public class HomeTJAdapter extends RecyclerArrayAdapter<HomeBean.GoodListBean> {
    /**
     * Built once in the constructor and reused for every row inflation.
     */
    private LayoutInflater inflater;
    /**
     * Kept so that click listeners can start WebViewActivity.
     */
    private Context mContext;

    public HomeTJAdapter(Context c) {
        super(c);
        mContext = c;
        inflater = LayoutInflater.from(c);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_home_tj, parent, false));
    }


    class ViewHolder extends BaseViewHolder<HomeBean.GoodListBean> {
        ImageView contentIv;
        TextView typeTv;
        TextView nameTv;
        TextView priceTv;
        /**
         * Only this area gets the click listener, not the whole row.
         */
        RelativeLayout paramsRll;

        public ViewHolder(View itemView) {
            super(itemView);
            contentIv = (ImageView) itemView.findViewById(R.id.content_iv);
            typeTv = (TextView) itemView.findViewById(R.id.type_tv);
            nameTv = (TextView) itemView.findViewById(R.id.name_tv);
            priceTv = (TextView) itemView.findViewById(R.id.price_tv);
            paramsRll = (RelativeLayout) itemView.findViewById(R.id.params_rll);
        }

        @Override
        public void setData(HomeBean.GoodListBean data) {
            super.setData(data);
            nameTv.setText(data.getGoods_name());
            // The price text is shown as given after a yen sign, so "12.5" becomes "￥12.5".
            priceTv.setText("￥"+data.getGoods_price());
            // goods_image is preferred and the cover image is the fallback. If neither is valid,
            // no image load is started and the previous item's image is cleared from the row.
            if (ValidateUtils.isValidate(data.getGoods_image())){
                GlideHelper.INSTANCE.loadImage(contentIv,data.getGoods_image());
            }else if (ValidateUtils.isValidate(data.getGoods_cover_image())){
                GlideHelper.INSTANCE.loadImage(contentIv,data.getGoods_cover_image());
            }else {
                Glide.clear(contentIv);
            }
            // When goods_id fails isValidate, no listener is set in this bind.
            if (ValidateUtils.isValidate(data.getGoods_id())){
                // The token is read inside the lambda, so it is the one current at tap time, not
                // at bind time, giving for example GoodsDetail?goods_id=42&key= followed by that
                // token.
                paramsRll.setOnClickListener(v -> WebViewActivity.startActivity(mContext, "拍品详情", Apis.GoodsDetail + "?goods_id=" + data.getGoods_id() + "&key=" + UserHelper.getCurrentToken()));
            }
        }
    }
}
