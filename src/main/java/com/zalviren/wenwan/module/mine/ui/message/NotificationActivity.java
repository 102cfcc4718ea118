/*
 * Shows stored MessageItemBean records whose action is "system", newest push_time first, and
 * deletes one from both the list and the Realm database on swipe. One Realm instance serves both
 * the query in initData and the write transaction in the swipe listener, so it has to stay open
 * for the activity's life. Each deletion posts a RefreshNoReadMessageEvent so MessageActivity
 * recounts its notification badge.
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

public class NotificationActivity extends AppBaseActivity {
    @BindView(R.id.notification_recycler)
    RecyclerView recycler;
    private NotificationAdapter adapter;
    private Realm realm;
    private RealmResults<MessageItemBean> messages;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notification;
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
        // This query matches the one MessageActivity uses for its notification badge, so the badge
        // counts unread records from exactly this list.
        messages = realm.where(MessageItemBean.class).equalTo("action", "system").findAllSorted("push_time", Sort.DESCENDING);
        adapter.addAll(messages);
    }

    @Override
    public void initListener() {
        adapter.setOnItemSwipeMenuClickListener(new NotificationAdapter.OnItemSwipeMenuClickListener() {
            @Override
            public void onItemSwipeClick(int position) {
                adapter.remove(adapter.getAllData().get(position));
                adapter.notifyDataSetChanged();
                // Realm only allows deletes inside a write transaction, so begin and commit wrap
                // the single delete.
                realm.beginTransaction();
                // position indexes both the adapter and messages, which holds only while both list
                // the same records in the same order, as initData sets up.
                messages.get(position).deleteFromRealm();
                realm.commitTransaction();
                // Posted after the commit so MessageActivity's recount no longer sees the deleted
                // record.
                EventBus.getDefault().post(new RefreshNoReadMessageEvent());
            }
        });
    }

    @Override
    @OnClick({R.id.notification_back_icon})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.notification_back_icon:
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
