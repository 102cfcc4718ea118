package com.zalviren.wenwan.module.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.im.chatim.util.DateUtil;
import com.zalviren.wenwan.R;
import com.zalviren.wenwan.helper.UserHelper;
import com.zalviren.wenwan.html.ui.WebViewActivity;
import com.zalviren.wenwan.module.home.adapter.easyadapter.BaseViewHolder;
import com.zalviren.wenwan.module.home.adapter.easyadapter.RecyclerArrayAdapter;
import com.zalviren.wenwan.module.home.bean.LivingAdvanceBean;
import com.zalviren.wenwan.net.Apis;
import com.zjw.base.glide.GlideHelper;
import com.zjw.base.utils.ValidateUtils;

/**
 * 直播预备adapter
 */
public class LivingAdvanceAdapter extends RecyclerArrayAdapter<LivingAdvanceBean> {

    private Context mContext;
    private LayoutInflater inflater;
    public LivingAdvanceAdapter(Context context) {
        super(context);
        mContext=context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_living_advance,parent,false));
    }

    class ViewHolder extends BaseViewHolder<LivingAdvanceBean> {

        ImageView contentIv;
        TextView contentTv,introduceTv,timeTv;
        RelativeLayout allRll;

        public ViewHolder(View itemView) {
            super(itemView);
            contentIv=itemView.findViewById(R.id.content_iv);
            contentTv=itemView.findViewById(R.id.content_tv);
            introduceTv=itemView.findViewById(R.id.introduce_tv);
            timeTv=itemView.findViewById(R.id.time_tv);
            allRll=itemView.findViewById(R.id.all_rll);
        }

        public void setData(final LivingAdvanceBean data) {
            super.setData(data);
            // The cover is loaded only when ValidateUtils accepts the URL.
            // Otherwise the previous item's cover is cleared from the recycled row.
            if (ValidateUtils.isValidate(data.getGoods_cover_image())){
                GlideHelper.INSTANCE.loadImage(contentIv,data.getGoods_cover_image());
            }else {
                Glide.clear(contentIv);
            }
            contentTv.setText(data.getGoods_name());
            // start_time is a decimal count of seconds. It is parsed twice and scaled to
            // milliseconds, once for the date and once for the 24-hour time. The two parts are
            // joined with two spaces. A missing or non-numeric start time leaves the time empty.
            if (ValidateUtils.isValidate(data.getStart_time()) && TextUtils.isDigitsOnly(data.getStart_time())){
                String s=DateUtil.getDate_3(Long.parseLong(data.getStart_time())*1000)+"  "+DateUtil.getTimeHM_24(Long.parseLong(data.getStart_time())*1000);
                timeTv.setText(s+" 开播");
            }else {
                timeTv.setText("");
            }

            allRll.setOnClickListener(v -> {
                // This URL adds "?key=" itself before the token, unlike the information detail
                // URL, so the token goes in as the key parameter and goods_id follows it.
                WebViewActivity.startActivity(mContext, Apis.livingForeshow+"?key="+ UserHelper.getCurrentToken()+"&goods_id="+data.getGoods_id());
            });
        }
    }
}
