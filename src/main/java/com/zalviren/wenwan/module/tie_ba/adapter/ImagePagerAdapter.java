/*
 * Feeds a ViewPager with one zoomable PhotoView for each URL, loaded through GlideHelper.
 * instantiateItem adds the view to the container and returns that view as the page's key, which is
 * why isViewFromObject compares by identity and destroyItem removes the same object.
 */
package com.zalviren.wenwan.module.tie_ba.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.zjw.base.glide.GlideHelper;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * 图片浏览: one zoomable picture a page.
 */
public class ImagePagerAdapter extends PagerAdapter {
    private Context context;
    private List<String> imageUrls;

    public ImagePagerAdapter(Context context, List<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of failing.
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(context);
        GlideHelper.INSTANCE.loadImage(photoView, imageUrls.get(position));
        // Each page fills the pager in both directions.
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
