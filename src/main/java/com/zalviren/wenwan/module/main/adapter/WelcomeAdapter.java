/*
 * Supplies the pages of a ConvenientBanner intro. createView builds one center-cropped ImageView
 * and keeps it, and UpdateUI sets the page's drawable id on that same view, so it relies on
 * createView having run first.
 */
package com.zalviren.wenwan.module.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;

/**
 * One intro page: the drawable fills the screen.
 */
public class WelcomeAdapter implements Holder<Integer> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, Integer data) {
        imageView.setImageResource(data);
    }
}
