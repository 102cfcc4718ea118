/*
 * Row view for image messages. It picks the outgoing or incoming layout by comparing the sender
 * uid with the current user, fills the shared parts through setCommonLayout, loads the picture,
 * and hands it to ChatController.showImage on tap. The user's own messages load the local file
 * when a local path exists; everything else loads the remote content through thumbnailUrl.
 */
package com.im.chatim.ui.messageItemView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.im.chatim.ChatHelper;
import com.im.chatim.ChatManager.ChatController;
import com.im.chatim.R;
import com.im.chatim.bean.ChatMessage;
import com.zjw.base.glide.GlideHelper;

import java.util.List;

/**
 * 图片消息类
 */

public class ImageMessageItem extends AbstChatItem {
    private List<ChatMessage> mList;

    public ImageMessageItem(Context context, ChatMessage message, List<ChatMessage> list, boolean needTime) {
        this(context, message, list, needTime, false);
    }

    public ImageMessageItem(Context context, ChatMessage message, List<ChatMessage> list, boolean needTime, boolean isNearChat) {
        super(context);
        mMessage = message;
        mNeedTime = needTime;
        mContext = context;
        // Kept only to pass the full message list to ChatController.showImage.
        mList = list;

        if (message.getUid().equals(ChatHelper.getUserInfo().getUid())) {
            LayoutInflater.from(context).inflate(R.layout.message_image_to, this);
        } else {
            LayoutInflater.from(context).inflate(R.layout.message_image_from, this);
        }
        setLayout();

    }

    /**
     * 对消息进行设置，包括时间的显示，图片信息的设置
     */
    private void setLayout() {
        setCommonLayout();

        ImageView contentImageView = findViewById(R.id.session_content);
        updateImage(contentImageView);
        contentImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Prefers the local path over the remote content; with neither one set, the tap
                // does nothing.
                if (mMessage.getLocalUrl() != null) {
                    ChatController.INSTANCE.showImage(mContext, mMessage.getLocalUrl(), mList);
                } else if (mMessage.getContent() != null) {
                    ChatController.INSTANCE.showImage(mContext, mMessage.getContent(), mList);
                }
            }
        });
    }

    /**
     * 显示图片消息，包括本机发送方和对方接受方
     *
     * @param contentImage 图片view
     */
    private void updateImage(ImageView contentImage) {
        if (mMessage.getLocalUrl() != null && mMessage.getUid().equals(ChatHelper.getUserInfo().getUid())) {
            GlideHelper.INSTANCE.loadImage(contentImage, "file:///" + mMessage.getLocalUrl());
        } else {
            if (mMessage.getContent() != null) {
                String imageUrl = thumbnailUrl(mMessage);
                GlideHelper.INSTANCE.loadImage(contentImage, imageUrl);
            }
        }
    }

    /**
     * 给 url 拼接缩略图像参数，非图片消息返回 null
     */
    public static String thumbnailUrl(ChatMessage msg) {
        if (msg.getType().intValue() != 2) {
            return null;
        }

        String url = msg.getContent();
        int width = 500;
        int height = 500;
        if (url != null && url.startsWith("http")) {

            if (url.contains("?")) {
                url = url + "imageMogr2/thumbnail/" + width + "x" + height;
            } else {
                url = url + "?" + "imageMogr2/thumbnail/" + width + "x" + height;
            }
            return url;
        }
        return url;
    }
}
