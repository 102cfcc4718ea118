/*
 * Feeds the post-detail ViewPager with one ImageView for each URL. instantiateItem returns the
 * view itself as the page key, matched by identity in isViewFromObject and removed in destroyItem.
 * A tap starts PhotoBrowseActivity with the whole list and the tapped page.
 */
package com.zalviren.wenwan.module.tie_ba.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalviren.wenwan.module.tie_ba.ui.PhotoBrowseActivity;
import com.zjw.base.glide.GlideHelper;

import java.util.ArrayList;

/**
 * 帖子详情的图片轮播: one picture a page; a tap opens them all in PhotoBrowseActivity at that page.
 */
public class TieBaDetailBannerAdapter extends PagerAdapter {
    private Context context;
    private ArrayList<String> imageList;

    public TieBaDetailBannerAdapter(Context context, ArrayList<String> imageList) {
        this.context = context;
        this.imageList = imageList;
    }

    @Override
    public int getCount() {
        return imageList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(context);
        // Crops to fill the page without distorting the picture.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideHelper.INSTANCE.loadImage(imageView, imageList.get(position));
        imageView.setOnClickListener(v -> {
            Intent intent = new Intent(context, PhotoBrowseActivity.class);
            // The browser reads the list under the key "imgs" and the start page under "index", so
            // these keys must match on both sides.
            intent.putStringArrayListExtra("imgs", imageList);
            // position is captured per page, so each page opens the browser at itself.
            intent.putExtra("index", position);
            context.startActivity(intent);
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
