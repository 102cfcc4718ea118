package com.im.chatim.ui.messageItemView;

import android.content.Context;

import com.im.chatim.bean.ChatMessage;

/**
 * 表情消息类: the face travels as its emoji text, shown in a text bubble.
 */
public class FaceMessageItem extends TextMessageItem {

    public FaceMessageItem(Context context, ChatMessage message, boolean needTime) {
        super(context, message, needTime);
    }
}
