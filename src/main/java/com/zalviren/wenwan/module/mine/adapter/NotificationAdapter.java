/*
 * Lists notification messages, each showing its text, a relative time and a red dot while it is
 * unread. Tapping an unread row hides the dot, marks the message read, saves it to the default
 * Realm inside a transaction and posts RefreshNoReadMessageEvent. The delete button hands the
 * row's adapter position to the listener registered through setOnItemSwipeMenuClickListener. One
 * Realm instance is opened in the constructor and used by every row.
 */
package com.zalviren.wenwan.module.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.im.chatim.util.DateUtil;
import com.zalviren.wenwan.R;
import com.zalviren.wenwan.module.home.adapter.easyadapter.BaseViewHolder;
import com.zalviren.wenwan.module.home.adapter.easyadapter.RecyclerArrayAdapter;
import com.zalviren.wenwan.module.mine.bean.MessageItemBean;
import com.zalviren.wenwan.module.mine.event.RefreshNoReadMessageEvent;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;

public class NotificationAdapter extends RecyclerArrayAdapter<MessageItemBean> {

    private Context context;
    private LayoutInflater inflater;

    private Realm realm;

    public NotificationAdapter(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        // Realm instances are confined to the thread that opened them, so the writes in the
        // UI-thread click handlers depend on this adapter being built on the UI thread.
        realm = Realm.getDefaultInstance();
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_notification,parent,false));
    }

    private OnItemSwipeMenuClickListener listener;

    public void setOnItemSwipeMenuClickListener(OnItemSwipeMenuClickListener listener) {
        this.listener = listener;
    }

    class ViewHolder extends BaseViewHolder<MessageItemBean>{

        private TextView tvContent;
        private TextView tvTime;
        private ImageView ivRedDot;
        private TextView tvDelete;
        private RelativeLayout itemLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.item_notification_content);
            tvTime = itemView.findViewById(R.id.item_notification_time);
            ivRedDot = itemView.findViewById(R.id.read_iv);
            tvDelete = itemView.findViewById(R.id.item_delete_btn);
            itemLayout = itemView.findViewById(R.id.item_notification_layout);
        }

        @Override
        public void setData(MessageItemBean data) {
            super.setData(data);
            itemLayout.setOnClickListener(v -> {
                // Rows that are already read skip the write and the event, so repeated taps cost
                // nothing.
                if(!data.isRead()){
                    ivRedDot.setVisibility(View.GONE);
                    // setRead is called inside the transaction because Realm rejects changes to a
                    // managed object outside a write transaction.
                    realm.beginTransaction();
                    data.setRead(true);
                    realm.copyToRealmOrUpdate(data);
                    realm.commitTransaction();
                    EventBus.getDefault().post(new RefreshNoReadMessageEvent());
                }
            });
            tvDelete.setOnClickListener(v->{
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the holder is
                // being removed, so the listener may receive -1.
                if (listener!=null)
                listener.onItemSwipeClick(getAdapterPosition());
            });

            tvContent.setText(data.getMessage());
            // push_time is in seconds. The 1000L literal makes the product long even if push_time
            // is an int, so for example 1,700,000,000 seconds becomes 1,700,000,000,000 ms without
            // int overflow.
            tvTime.setText(DateUtil.postTime(data.getPush_time()*1000L));
            // Both branches set the dot, because a recycled holder would otherwise keep the
            // previous row's dot state.
            if(data.isRead()){
                ivRedDot.setVisibility(View.GONE);
            }else {
                ivRedDot.setVisibility(View.VISIBLE);
            }
        }
    }

    public interface OnItemSwipeMenuClickListener {
        void onItemSwipeClick(int pos);
    }
}
