/*
 * Shows stored MessageItemBean records whose action is anything other than "system", newest
 * push_time first, and deletes one from both the list and the Realm database on swipe. One Realm
 * instance backs both the query in initData and the write in the swipe listener. After each
 * deletion a RefreshNoReadMessageEvent is posted so MessageActivity updates its unread badge for
 * these messages.
 */
package com.zalviren.wenwan.module.mine.ui.message;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalviren.wenwan.R;
import com.zalviren.wenwan.base.AppBaseActivity;
import com.zalviren.wenwan.module.mine.adapter.NotificationAdapter;
import com.zalviren.wenwan.module.mine.bean.MessageItemBean;
import com.zalviren.wenwan.module.mine.event.RefreshNoReadMessageEvent;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import org.greenrobot.eventbus.EventBus;

public class ExchangeMessageActivity extends AppBaseActivity {
    @BindView(R.id.exchange_message_recycler)
    RecyclerView recycler;
    private NotificationAdapter adapter;
    private Realm realm;
    private RealmResults<MessageItemBean> messages;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_message;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Held for the list and the write transaction in the swipe listener; closed in onDestroy.
        realm = Realm.getDefaultInstance();
    }

    @Override
    public void initView() {
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setVerticalScrollBarEnabled(false);
        recycler.setAdapter(adapter = new NotificationAdapter(this));
    }

    @Override
    public void initData() {
        // notEqualTo("action", "system") is the opposite of NotificationActivity's filter, so the
        // two screens split the stored messages between them, and MessageActivity's exchange badge
        // counts this same set.
        messages = realm.where(MessageItemBean.class).notEqualTo("action", "system").findAllSorted("push_time", Sort.DESCENDING);
        adapter.addAll(messages);
    }

    @Override
    public void initListener() {
        adapter.setOnItemSwipeMenuClickListener(new NotificationAdapter.OnItemSwipeMenuClickListener() {
            @Override
            public void onItemSwipeClick(int position) {
                adapter.remove(adapter.getAllData().get(position));
                adapter.notifyDataSetChanged();
                // Realm only allows deletes inside a write transaction; the commit makes the
                // deletion durable before the refresh event goes out.
                realm.beginTransaction();
                // The same position indexes both the adapter and messages, which relies on both
                // holding the same records in the same order, as set up when initData filled the
                // adapter from messages.
                messages.get(position).deleteFromRealm();
                realm.commitTransaction();
                EventBus.getDefault().post(new RefreshNoReadMessageEvent());
            }
        });
    }

    @Override
    @OnClick({R.id.exchange_message_back_icon})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.exchange_message_back_icon:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }
}
