/*
 * Adapter for the exchange-notification list, binding each MessageItemBean's message text and push
 * time into an item_notification row. A default Realm instance is obtained when the adapter is
 * constructed.
 */
package com.zalviren.wenwan.module.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.im.chatim.util.DateUtil;
import com.zalviren.wenwan.R;
import com.zalviren.wenwan.module.home.adapter.easyadapter.BaseViewHolder;
import com.zalviren.wenwan.module.home.adapter.easyadapter.RecyclerArrayAdapter;
import com.zalviren.wenwan.module.mine.bean.MessageItemBean;

import io.realm.Realm;

/**
 * 兑换通知列表
 *
 */
public class ExchangeMessageAdapter extends RecyclerArrayAdapter<MessageItemBean> {
    private Context context;
    private LayoutInflater inflater;
    private Realm realm;

    public ExchangeMessageAdapter(Context context) {
        super(context);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // Realm.getDefaultInstance opens an instance for the calling thread, so the adapter should
        // be built on the thread that will use it.
        realm = Realm.getDefaultInstance();
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_notification, parent, false));
    }

    private class ViewHolder extends BaseViewHolder<MessageItemBean> {
        private TextView tvContent;
        private TextView tvTime;

        public ViewHolder(View itemView) {
            super(itemView);
            tvContent = (TextView) itemView.findViewById(R.id.item_notification_content);
            tvTime = (TextView) itemView.findViewById(R.id.item_notification_time);
        }

        @Override
        public void setData(MessageItemBean data) {
            super.setData(data);
            tvContent.setText(data.getMessage());
            // push_time is multiplied by 1000 to turn seconds into milliseconds before
            // DateUtil.postTime formats it. For example, 1500000000 becomes 1500000000000. The L
            // suffix keeps the multiplication in long arithmetic, so a large int value cannot
            // overflow.
            tvTime.setText(DateUtil.postTime(data.getPush_time() * 1000L));
        }
    }
}
