/*
 * Binds MallBean.GoodGoodsListBean items into rows inflated from item_home_tj, showing each item's
 * name, a price prefixed with "￥" and its cover image. The inner ViewHolder resolves its views
 * once per row. setData rewrites them each time that row is bound to another item. Tapping
 * params_rll opens WebViewActivity on the goods-detail URL, built from the item's goods_id and the
 * current user token.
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
 * 热卖商品
 */

public class PopGoodsAdapter extends RecyclerArrayAdapter<MallBean.GoodGoodsListBean> {
    private LayoutInflater inflater;
    /**
     * Held so the click listeners created in ViewHolder can launch WebViewActivity.
     */
    private Context mContext;


    public PopGoodsAdapter(Context context) {
        super(context);
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against parent without attaching, so RecyclerView can attach the row itself
        // with the correct layout params.
        return new ViewHolder(inflater.inflate(R.layout.item_home_tj, parent, false));
    }

    class ViewHolder extends BaseViewHolder<MallBean.GoodGoodsListBean> {

        ImageView contentIv;
        TextView typeTv;
        TextView nameTv;
        TextView priceTv;
        RelativeLayout params_rll;

        public ViewHolder(View itemView) {
            super(itemView);
            contentIv = (ImageView) itemView.findViewById(R.id.content_iv);
            typeTv = (TextView) itemView.findViewById(R.id.type_tv);
            nameTv = (TextView) itemView.findViewById(R.id.name_tv);
            priceTv = (TextView) itemView.findViewById(R.id.price_tv);
            params_rll= (RelativeLayout) itemView.findViewById(R.id.params_rll);
        }

        @Override
        public void setData(MallBean.GoodGoodsListBean data) {
            super.setData(data);
            nameTv.setText(data.getGoods_name());
            priceTv.setText("￥" + data.getGoods_price());

            // Only the cover image is used here, and only when it passes isValidate. Otherwise
            // the previous item's image is cleared from the recycled row.
            if (ValidateUtils.isValidate(data.getGoods_cover_image())) {
                GlideHelper.INSTANCE.loadImage(contentIv, data.getGoods_cover_image());

            } else {
                Glide.clear(contentIv);
            }
            // Set on every bind with no goods_id check, so it replaces the listener left by the
            // row's previous item. The lambda reads data and the token when tapped. For goods_id 7
            // it opens Apis.GoodsDetail + "?goods_id=7&key=" + token.
            params_rll.setOnClickListener(v -> WebViewActivity.startActivity(mContext,Apis.GoodsDetail+"?goods_id="+data.getGoods_id()+"&key="+ UserHelper.getCurrentToken()));

        }
    }
}
