/*
 * Binds information list items into rows that show a cover, a title and a line joining the
 * creation date to the comment count, and opens the item's detail page in a web view when a row is
 * tapped. OnCreateViewHolder inflates each row, and the inner ViewHolder's setData rebinds that
 * recycled row for every item it shows.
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

import com.bumptech.glide.Glide;
import com.im.chatim.util.DateUtil;
import com.zalviren.wenwan.R;
import com.zalviren.wenwan.helper.UserHelper;
import com.zalviren.wenwan.html.ui.WebViewActivity;
import com.zalviren.wenwan.module.home.adapter.easyadapter.BaseViewHolder;
import com.zalviren.wenwan.module.home.adapter.easyadapter.RecyclerArrayAdapter;
import com.zalviren.wenwan.module.home.bean.InformationListBean;
import com.zalviren.wenwan.net.Apis;
import com.zjw.base.glide.GlideHelper;
import com.zjw.base.utils.ValidateUtils;

public class InformationOutlineAdapter extends RecyclerArrayAdapter<InformationListBean> {

    private Context mContext;
    private LayoutInflater inflater;
    public InformationOutlineAdapter(Context context) {
        super(context);
        mContext=context;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_infomation_outline,parent,false));
    }

    class ViewHolder extends BaseViewHolder<InformationListBean> {

        ImageView contentIv;
        TextView contentTv,timeTv;
        RelativeLayout allLl;

        public ViewHolder(View itemView) {
            super(itemView);
            contentIv=itemView.findViewById(R.id.content_iv);
            contentTv=itemView.findViewById(R.id.content_tv);
            timeTv=itemView.findViewById(R.id.time_tv);
            allLl=itemView.findViewById(R.id.all_ll);
        }

        public void setData(final InformationListBean data) {
            super.setData(data);

            // Only a null cover is treated as missing, and any other value, including an empty
            // string, is handed to GlideHelper. Glide.clear stops a recycled row from keeping the
            // previous item's picture.
            if (data.getCover()!=null){
                GlideHelper.INSTANCE.loadImage(contentIv,data.getCover());
            }else {
                Glide.clear(contentIv);
            }

            contentTv.setText(data.getTitle());

            // create_time is a decimal count of seconds, so it is multiplied by 1000 to get the
            // milliseconds DateUtil expects. For example, "90" becomes 90000. The digit check
            // stops Long.parseLong from throwing on text such as "-5" or "12:30".
            if (ValidateUtils.isValidate(data.getCreate_time()) && TextUtils.isDigitsOnly(data.getCreate_time())){
                String s=DateUtil.getDate_3(Long.parseLong(data.getCreate_time())*1000);
                // The line is the date, then two spaces, the 评论 label and the comment count with
                // no separator.
                timeTv.setText(s+"  评论"+data.getComment_count());
            }

            allLl.setOnClickListener(v -> {
                // The token is appended straight after Apis.informationDetail with no separator,
                // and information_id follows it. The token is read when the row is tapped, not
                // when it is bound.
                WebViewActivity.startActivity(mContext, Apis.informationDetail+ UserHelper.getCurrentToken()+"&information_id="+data.getId());
            });
        }
    }
}
