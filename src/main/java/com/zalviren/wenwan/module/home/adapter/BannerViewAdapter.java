/*
 * Holder for a ConvenientBanner carousel that inflates one image page and fills it from a
 * HomeBean.ImgListBean. createView must run before UpdateUI, because UpdateUI looks up the image
 * inside the inflated view and uses the context stored there. Tapping the image opens
 * WebViewActivity with an empty title and the item's href.
 */
package com.zalviren.wenwan.module.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.zalviren.wenwan.R;
import com.zalviren.wenwan.html.ui.WebViewActivity;
import com.zalviren.wenwan.module.home.bean.HomeBean;
import com.zalviren.wenwan.utils.PicassoUtil;
import com.zalviren.wenwan.utils.ViewUtil;

public class BannerViewAdapter implements Holder<HomeBean.ImgListBean> {

    private View view;
    Context mContext;
    private int width;
    private int height;

    @Override
    public View createView(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.item_home_img, null);
        mContext = context;
        return view;
    }

    @Override
    public void UpdateUI(Context context, final int position, final HomeBean.ImgListBean data) {
        width = ViewUtil.getScreenWidthPixels(context);
        // Half the screen width, so a 1080 px wide screen gives 540.
        height = width / 2;
        ImageView imageView = view.findViewById(R.id.story_img);
        PicassoUtil.load(mContext, data.getImg(), imageView);
        // equals is called on getType(), so every item needs a non-null type.
        if (data.getType().equals("video")) {

        }

        imageView.setOnClickListener(v -> WebViewActivity.startActivity(mContext, "", data.getHref()));
    }

}
