/*
 * Adapter for the private-message and customer-service session list, showing each ChatSession's
 * avatar, name and creation time. Tapping a row opens the chat screen, with one session id routed
 * to the service chat using fixed constants. A delete button on the row does not remove anything
 * itself; it reports the row's position to a listener that the host registers with
 * setOnItemSwipeMenuClickListener.
 */
package com.zalviren.wenwan.module.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.im.chatim.bean.ChatSession;
import com.im.chatim.util.DateUtil;
import com.zalviren.wenwan.R;
import com.zalviren.wenwan.constant.Constants;
import com.zalviren.wenwan.module.chat.ui.AppChatActivity;
import com.zalviren.wenwan.module.home.adapter.easyadapter.BaseViewHolder;
import com.zalviren.wenwan.module.home.adapter.easyadapter.RecyclerArrayAdapter;
import com.zjw.base.glide.GlideHelper;

/**
 * 私信/客服列表
 *
 */
public class ChatMessageAdapter extends RecyclerArrayAdapter<ChatSession> {
    private Context context;

    private LayoutInflater inflater;

    /**
     * May stay null, in which case delete taps are ignored.
     */
    private OnItemSwipeMenuClickListener listener;

    public ChatMessageAdapter(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_chat_message, parent, false));
    }

    public void setOnItemSwipeMenuClickListener(OnItemSwipeMenuClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for the swipe-menu delete button; the receiver gets an adapter position and is
     * responsible for removing the session.
     */
    public interface OnItemSwipeMenuClickListener {
        void onItemSwipeClick(int position);
    }

    class ViewHolder extends BaseViewHolder<ChatSession> {
        private ImageView ivAvatar;
        private TextView tvName;
        private TextView tvTime;
        private TextView tvDelete;
        private LinearLayout chatMessageLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ivAvatar = (ImageView) itemView.findViewById(R.id.item_chat_message_avatar);
            tvName = (TextView) itemView.findViewById(R.id.item_chat_message_name);
            tvTime = (TextView) itemView.findViewById(R.id.item_chat_message_time);
            tvDelete = (TextView) itemView.findViewById(R.id.item_delete_btn);
            chatMessageLayout = (LinearLayout) itemView.findViewById(R.id.item_chat_message_layout);
        }

        @Override
        public void setData(ChatSession data) {
            super.setData(data);

            // Listeners are set again on every bind because holders are recycled, which replaces
            // the ones from the previous item. getAdapterPosition is read at click time, so the
            // position stays correct after earlier rows have been inserted or removed.
            tvDelete.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onItemSwipeClick(getAdapterPosition());
                }
            });

            chatMessageLayout.setOnClickListener(view -> {
                // 客服单独处理
                if (data.getSessionId().equals(Constants.SERVICE_CHAT_ID)) {
                    AppChatActivity.startServiceActivity(context, Constants.SERVICE_UID,  Constants.SERVICE_CHAT_ID,
                            Constants.SERVICE_AVATAR_URL, Constants.SERVICE_USER_NAME);
                } else {
                    // Ordinary sessions pass their own uid, session id, avatar, name and store url
                    // through to the chat screen.
                    AppChatActivity.startActivity(context, data.getUid(), data.getSessionId(), data.getAvatar(),
                            data.getName(), data.getStore_url());
                }
            });

            // TextUtils.isEmpty treats both null and "" as missing, so either shows the nopic_big
            // drawable as a circular placeholder.
            if (TextUtils.isEmpty(data.getAvatar())) {
                GlideHelper.INSTANCE.loadCircleImage(ivAvatar, R.drawable.nopic_big);
            } else {
                GlideHelper.INSTANCE.loadCircleImage(ivAvatar, data.getAvatar());
            }
            tvName.setText(data.getName());
            // The session's creation time is formatted by DateUtil.getFormatDate.
            tvTime.setText(DateUtil.getFormatDate(data.getCreateTime()));
        }
    }
}
