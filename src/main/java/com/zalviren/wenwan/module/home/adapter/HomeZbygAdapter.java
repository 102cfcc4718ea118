/*
 * Turns HomeBean.TrailerListBean items into rows with a cover image, a goods name and a start
 * date. OnCreateViewHolder inflates item_home_zbyg, each ViewHolder finds its views once, and
 * setData refills them and sets a click listener on the whole row. A tap opens the livingForeshow
 * page in WebViewActivity with the current token and the goods id, through the two-argument
 * startActivity that passes no title.
 */
package com.zalviren.wenwan.module.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.im.chatim.util.DateUtil;
import com.zalviren.wenwan.R;
import com.zalviren.wenwan.helper.UserHelper;
import com.zalviren.wenwan.html.ui.WebViewActivity;
import com.zalviren.wenwan.module.home.adapter.easyadapter.BaseViewHolder;
import com.zalviren.wenwan.module.home.adapter.easyadapter.RecyclerArrayAdapter;
import com.zalviren.wenwan.module.home.bean.HomeBean;
import com.zalviren.wenwan.net.Apis;
import com.zjw.base.glide.GlideHelper;
import com.zjw.base.utils.ValidateUtils;

public class HomeZbygAdapter extends RecyclerArrayAdapter<HomeBean.TrailerListBean> {
    private LayoutInflater inflater;
    private Context mContext;

    public HomeZbygAdapter(Context c) {
        super(c);
        mContext = c;
        inflater = LayoutInflater.from(c);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_home_zbyg, parent, false));
    }


    /**
     * Views are looked up once here and reused each time a recycled row is bound to another item.
     */
    class ViewHolder extends BaseViewHolder<HomeBean.TrailerListBean> {
        ImageView contentIv;
        TextView contentTv;
        TextView timeTv;
        RelativeLayout allRll;

        public ViewHolder(View itemView) {
            super(itemView);
            contentIv = (ImageView) itemView.findViewById(R.id.content_iv);
            contentTv = (TextView) itemView.findViewById(R.id.content_tv);
            timeTv = (TextView) itemView.findViewById(R.id.time_tv);
            allRll = (RelativeLayout) itemView.findViewById(R.id.all_rll);
        }

        @Override
        public void setData(HomeBean.TrailerListBean data) {
            // isDigitsOnly also accepts a digit string longer than a long can hold, and
            // Long.parseLong rejects that with a NumberFormatException.
            super.setData(data);
            // start_time is a string of seconds and is multiplied by 1000 for the millisecond date
            // formatter, so "1500000000" becomes 1500000000000. Null, empty or non-numeric text
            // leaves the date empty.
            long longtime = ValidateUtils.isValidate(data.getStart_time()) && TextUtils.isDigitsOnly(data.getStart_time()) ? Long.parseLong(data.getStart_time())*1000 : 0;
            // The cover URL goes to loadImage without an isValidate check.
            GlideHelper.INSTANCE.loadImage(contentIv,data.getGoods_cover_image());
            contentTv.setText(data.getGoods_name());
            // A start_time of "0" also gives 0 and so shows an empty date, the same as text that
            // is not a number.
            timeTv.setText(longtime > 0 ? ""+ DateUtil.getDate_3(longtime) : "");
            // The token is read when the row is tapped and comes before goods_id in the query, as
            // in livingForeshow?key=token&goods_id=42.
            allRll.setOnClickListener(v -> WebViewActivity.startActivity(mContext, Apis.livingForeshow+ "?key=" + UserHelper.getCurrentToken()+ "&goods_id=" + data.getGoods_id()));
        }
    }
}
