/*
 * Shows a text message as a bubble. The layout depends on whether the message's uid equals the
 * signed-in user's.
 */
package com.im.chatim.ui.messageItemView;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.im.chatim.ChatHelper;
import com.im.chatim.R;
import com.im.chatim.bean.ChatMessage;

/**
 * 文本消息类
 */
public class TextMessageItem extends AbstChatItem {

    public TextMessageItem(Context context, ChatMessage message, boolean needTime) {
        super(context);
        mMessage = message;
        mNeedTime = needTime;
        // A match with ChatHelper's user uid means the message was sent by this member, so the
        // "to" layout is used.
        if (message.getUid().equals(ChatHelper.getUserInfo().getUid())) {
            LayoutInflater.from(context).inflate(R.layout.message_text_to, this);
        } else {
            LayoutInflater.from(context).inflate(R.layout.message_text_from, this);
        }
        // The message, the time flag and the inflated layout are all in place before
        // setCommonLayout runs.
        setCommonLayout();
        ((TextView) findViewById(R.id.session_content)).setText(message.getContent());
    }
}
