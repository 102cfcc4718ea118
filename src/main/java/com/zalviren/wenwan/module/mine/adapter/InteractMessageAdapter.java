/*
 * Shows a list of ChatMessage items as rows built from chatsession_item: OnCreateViewHolder
 * inflates a row and wraps it in ViewHolder, which finds its three views once and fills them in
 * setData each time a message is bound to that row.
 */
package com.zalviren.wenwan.module.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.im.chatim.bean.ChatMessage;
import com.zalviren.wenwan.R;
import com.zalviren.wenwan.module.home.adapter.easyadapter.BaseViewHolder;
import com.zalviren.wenwan.module.home.adapter.easyadapter.RecyclerArrayAdapter;
import com.zjw.base.glide.GlideHelper;

/**
 * 互动消息列表: who, with what message.
 */
public class InteractMessageAdapter extends RecyclerArrayAdapter<ChatMessage> {

    public InteractMessageAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row its layout params while leaving the
        // actual attaching to the list.
        return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.chatsession_item, parent, false));
    }

    class ViewHolder extends BaseViewHolder<ChatMessage> {
        private ImageView ivAvatar;
        private TextView tvName;
        private TextView tvContent;

        ViewHolder(View itemView) {
            super(itemView);
            ivAvatar = itemView.findViewById(R.id.user_avatar_siv);
            tvName = itemView.findViewById(R.id.user_name_tv);
            tvContent = itemView.findViewById(R.id.message_desc_tv);
        }

        @Override
        public void setData(ChatMessage data) {
            // The avatar always shows the head_icon drawable, whatever the message holds, so every
            // row gets the same picture.
            GlideHelper.INSTANCE.loadCircleImage(ivAvatar, R.drawable.head_icon);
            tvName.setText(data.getDisplay_name());
            // Content is set exactly as the message returns it, with no trimming or formatting.
            tvContent.setText(data.getContent());
        }
    }
}
