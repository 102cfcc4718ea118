package com.zalviren.wenwan.module.home.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.zalviren.wenwan.R;
import com.zalviren.wenwan.helper.UserHelper;
import com.zalviren.wenwan.html.ui.WebViewActivity;
import com.zalviren.wenwan.module.home.adapter.easyadapter.BaseViewHolder;
import com.zalviren.wenwan.module.home.adapter.easyadapter.RecyclerArrayAdapter;
import com.zalviren.wenwan.module.home.bean.InformationListBean;
import com.zalviren.wenwan.net.Apis;
import com.zalviren.wenwan.utils.PicassoUtil;
import com.zjw.base.utils.ValidateUtils;

/**
 * Shares InformationListBean and the detail URL with InformationOutlineAdapter. It shows only a
 * preview image and the title, and loads the image through PicassoUtil instead of GlideHelper.
 */
public class TeachingAdapter  extends RecyclerArrayAdapter<InformationListBean> {
    private Context mContext;
    private LayoutInflater inflater;

    public TeachingAdapter(Context context) {
        super(context);
        mContext=context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_teachingrm,parent,false));
    }

    class ViewHolder extends BaseViewHolder<InformationListBean> {

        ImageView previewIv;
        TextView contentTv;
        RelativeLayout allRll;

        public ViewHolder(View itemView) {
            super(itemView);
            previewIv=itemView.findViewById(R.id.preview_iv);
            contentTv=itemView.findViewById(R.id.content_tv);
            allRll=itemView.findViewById(R.id.all_rll);
        }

        public void setData(final InformationListBean data) {
            super.setData(data);

            Log.e("_tester","加载图片");
            // The preview loads only when ValidateUtils accepts the cover URL, which is a
            // different check from the plain null test in InformationOutlineAdapter. Otherwise
            // the previous item's cover is cleared from the recycled row.
            if (ValidateUtils.isValidate(data.getCover())){
                PicassoUtil.load(mContext,data.getCover(),previewIv);
            }else {
                Picasso.with(mContext).cancelRequest(previewIv);
                previewIv.setImageDrawable(null);
            }

            Log.e("_tester","加载文字"+data.getTitle());
            contentTv.setText(data.getTitle());

            allRll.setOnClickListener(v -> {
                // This is the same URL as the information outline rows. The token follows
                // Apis.informationDetail directly, then information_id, and the token is read at
                // tap time.
                WebViewActivity.startActivity(mContext, Apis.informationDetail+ UserHelper.getCurrentToken()+"&information_id="+data.getId());
            });
        }
    }
}
