/*
 * Builds a full-screen image viewer from a chat's messages. showImage gathers the path of each
 * image message (type 2), preferring the local file over the content address, and appends the
 * tapped path if it is not among them. It then opens a ViewPager on that list at the tapped path's
 * index, inside a full-screen dialog. Each page loads its picture through GlideHelper, and tapping
 * any page dismisses the dialog.
 */
package com.im.chatim.ChatManager;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.im.chatim.bean.ChatMessage;
import com.zjw.base.glide.GlideHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a chat's pictures full screen, one page each, from the one tapped; a tap closes them.
 */
public enum ChatController {
    INSTANCE;

    public void showImage(Context context, String url, List<ChatMessage> list) {
        final List<String> urls = new ArrayList<>();
        for (ChatMessage message : list) {
            // getType returns an Integer that is null when the JSON had no type, so the null check
            // comes first; without it the comparison would throw while unboxing.
            if (message.getType() != null && message.getType() == 2) {
                urls.add(message.getLocalUrl() != null ? message.getLocalUrl() : message.getContent());
            }
        }
        // This guarantees that indexOf below finds the tapped path, so the pager never starts at
        // -1. For example, a path from a message outside the list becomes the last page. If two
        // messages share a path, the pager opens on the first of them.
        if (!urls.contains(url)) {
            urls.add(url);
        }
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                String path = urls.get(position);
                GlideHelper.INSTANCE.loadImage(image, path.startsWith("/") ? "file://" + path : path);
                image.setOnClickListener(v -> dialog.dismiss());
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // The current item is set after the adapter is attached, because setting it earlier would
        // have no pages to move to.
        pager.setCurrentItem(urls.indexOf(url));
        dialog.setContentView(pager);
        dialog.show();
    }
}
