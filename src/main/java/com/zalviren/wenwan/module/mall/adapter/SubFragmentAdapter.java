/*
 * Renders SubTitleBean goods as rows inflated from item_sub_fragment, each with a cover image, a
 * title and a price prefixed with "￥". OnCreateViewHolder builds the inner ViewHolder, which
 * caches its four views. setData binds one bean to them whenever the row is shown. Tapping
 * whole_ll opens WebViewActivity on the goods-detail page for that goods_id, with the current user
 * token appended as key.
 */
package com.zalviren.wenwan.module.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalviren.wenwan.R;
import com.zalviren.wenwan.helper.UserHelper;
import com.zalviren.wenwan.html.ui.WebViewActivity;
import com.zalviren.wenwan.module.home.adapter.easyadapter.BaseViewHolder;
import com.zalviren.wenwan.module.home.adapter.easyadapter.RecyclerArrayAdapter;
import com.zalviren.wenwan.module.home.bean.SubTitleBean;
import com.zalviren.wenwan.net.Apis;
import com.zjw.base.glide.GlideHelper;
import com.zjw.base.utils.ValidateUtils;

public class SubFragmentAdapter extends RecyclerArrayAdapter<SubTitleBean> {

    private Context mContext;
    private LayoutInflater inflater;

    public SubFragmentAdapter(Context context) {
        super(context);
        mContext = context;
        // Inflater is taken from the stored context so every row in this adapter inflates with the
        // same context.
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_sub_fragment, parent, false));
    }

    class ViewHolder extends BaseViewHolder<SubTitleBean> {

        ImageView contentIv;
        TextView  titleTv;
        TextView priceTv;
        LinearLayout whole_ll;

        public ViewHolder(View itemView) {
            super(itemView);
            contentIv = (ImageView) itemView.findViewById(R.id.content_iv);
            titleTv = (TextView) itemView.findViewById(R.id.title_tv);
            priceTv = (TextView) itemView.findViewById(R.id.price_tv);
            whole_ll = (LinearLayout) itemView.findViewById(R.id.whole_ll);
        }

        @Override
        public void setData(SubTitleBean data) {
            super.setData(data);
            // When the cover image fails isValidate, Glide.clear drops any pending request and
            // image, so a recycled row does not keep showing another item's picture.
            if (ValidateUtils.isValidate(data.getGoods_cover_image())) {
                GlideHelper.INSTANCE.loadImage(contentIv, data.getGoods_cover_image());

            } else {
                Glide.clear(contentIv);
            }
            // Price and title are written only when each passes isValidate. Otherwise the text
            // view keeps whatever it already shows.
            if (ValidateUtils.isValidate(data.getGoods_price())) {
                priceTv.setText("￥" + data.getGoods_price());
            }
            if (ValidateUtils.isValidate(data.getGoods_name())) {
                titleTv.setText(data.getGoods_name());
            }
            // The lambda captures this bound item, so the URL is built only when tapped. It uses
            // this row's goods_id and the token UserHelper returns at tap time.
            whole_ll.setOnClickListener(view -> WebViewActivity.startActivity(mContext,Apis.GoodsDetail+"?goods_id="+data.getGoods_id()+"&key="+ UserHelper.getCurrentToken()));
        }
    }
}
