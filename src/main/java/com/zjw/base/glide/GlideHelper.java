/*
 * Enum singleton wrapping Glide requests, each keyed to the ImageView's own context. Plain loads
 * go straight into the view. Circle loads decode to a bitmap, center-crop it and hand it to the
 * target from circle(), which wraps the bitmap in a circular RoundedBitmapDrawable before setting
 * it on the same view.
 */
package com.zjw.base.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.DrawableRes;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Image loading through Glide, the context taken from the view.
 */
public enum GlideHelper {
    INSTANCE;

    public void loadImage(ImageView view, String url) {
        Glide.with(view.getContext()).load(url).into(view);
    }

    public void loadCircleImage(ImageView view, String url) {
        Glide.with(view.getContext()).load(url).asBitmap().centerCrop().into(circle(view));
    }

    public void loadCircleImage(ImageView view, @DrawableRes int resId) {
        Glide.with(view.getContext()).load(resId).asBitmap().centerCrop().into(circle(view));
    }

    /** The first frame of a video. */
    public void loadVideoThumbImage(ImageView view, String url) {
        Glide.with(view.getContext()).load(url).asBitmap().into(view);
    }

    /**
     * Overrides setResource so each decoded bitmap is wrapped in a circular drawable before it
     * reaches the view, instead of being set as it is.
     */
    private BitmapImageViewTarget circle(ImageView view) {
        Context context = view.getContext();
        return new BitmapImageViewTarget(view) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                drawable.setCircular(true);
                view.setImageDrawable(drawable);
            }
        };
    }
}
