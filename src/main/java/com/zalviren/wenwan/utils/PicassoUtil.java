/*
 * Static helpers that load an image path into an ImageView through Picasso. A null or empty path
 * does nothing, and "http" prefixes also match https.
 */
package com.zalviren.wenwan.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.zalviren.wenwan.R;
import com.squareup.picasso.Picasso;

public class PicassoUtil {

    public static void load(Context mContext, String path, ImageView imageView) {
        if (!TextUtils.isEmpty(path)) {
            if (!path.startsWith("http")) {
                path = "file:///" + path;
            }
            Picasso.with(mContext)
                    .load(path)
                    .into(imageView);
        }
    }

    public static void loadFitImage(Context mContext, String path, ImageView imageView) {
        if (!TextUtils.isEmpty(path)) {
            if (!path.startsWith("http")) {
                // For non-http paths the placeholder drawable is requested first, and the path
                // load below is still issued for them too.
                Picasso.with(mContext)
                        .load(R.drawable.nopic_big)
                        .fit()
                        .centerCrop()
                        .into(imageView);
            }
            // fit() sizes the image to the view's measured bounds and centerCrop() crops the
            // overflow; nopic_big shows while loading and on failure.
            Picasso.with(mContext)
                    .load(path)
                    .placeholder(R.drawable.nopic_big)
                    .error(R.drawable.nopic_big)
                    .fit()
                    .centerCrop()
                    .into(imageView);
        }
    }
    /**
     * 按指定尺寸加载网络图片，非http地址不加载
     */
    public static void loadImage(Context mContext, String path, ImageView imageView, int targetW, int targetH) {

        if (!TextUtils.isEmpty(path)) {

            if(path.startsWith("http")){
                //给请求添加一个tag
                Object tag = new Object();
                // RGB_565 uses 2 bytes per pixel instead of ARGB_8888's 4, so a 200x200 resize
                // takes 80,000 bytes rather than 160,000.
                Picasso.with(mContext)
                        .load(path)
                        .resize(targetW, targetH).tag(tag)
                        .placeholder(R.drawable.nopic_big)
                        .error(R.drawable.nopic_big)
                        .config(Bitmap.Config.RGB_565)
                        .into(imageView);
            }


        }
    }

}
