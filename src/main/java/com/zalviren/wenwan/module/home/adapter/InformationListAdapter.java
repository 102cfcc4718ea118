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

/**
 * Adapter for InformationListBean rows: cover, title, date with comment count, and a tap that
 * opens the article page.
 */
public class InformationListAdapter extends RecyclerArrayAdapter<InformationListBean> {
    private Context mContext;
    private LayoutInflater inflater;
    public InformationListAdapter(Context context) {
        super(context);
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_infomation, parent, false));
    }


    class ViewHolder extends BaseViewHolder<InformationListBean> {
        ImageView previewIv;
        TextView contentTv;
        TextView timeTv;
        RelativeLayout allRll;


        public ViewHolder(View itemView) {
            super(itemView);
            previewIv = itemView.findViewById(R.id.preview_iv);
            contentTv = itemView.findViewById(R.id.content_tv);
            timeTv = itemView.findViewById(R.id.time_tv);
            allRll = itemView.findViewById(R.id.all_rll);
        }

        @Override
        public void setData(InformationListBean data) {
            super.setData(data);
            // The cover is only loaded when it passes isValidate. Otherwise no image load is
            // started for this row, and the previous item's cover is cleared from it.
            if (ValidateUtils.isValidate(data.getCover())){
                GlideHelper.INSTANCE.loadImage(previewIv,data.getCover());
            }else {
                Glide.clear(previewIv);
            }
            contentTv.setText(data.getTitle());
            // create_time is a string of seconds. It is only parsed when it is a number.
            if (ValidateUtils.isValidate(data.getCreate_time()) && TextUtils.isDigitsOnly(data.getCreate_time())){
                String timeStr= DateUtil.getDate_3(Long.parseLong(data.getCreate_time())*1000);
                // The date and the comment count share one line, separated by two spaces, e.g.
                // date + "  评论5".
                timeTv.setText(timeStr+"  评论"+data.getComment_count());
            }
            allRll.setOnClickListener(v -> {
                // The token is appended straight after informationDetail, so that constant has to
                // end right where the token value belongs. information_id then follows as a second
                // parameter.
                WebViewActivity.startActivity(mContext, Apis.informationDetail+ UserHelper.getCurrentToken()+"&information_id=" + data.getId());
            });
        }
    }
}
