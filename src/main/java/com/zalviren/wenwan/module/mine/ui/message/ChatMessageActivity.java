/*
 * Lists the chat sessions reported by EasemobUtil and lets the user delete one through a
 * swipe-menu action. The base activity's hooks build the screen in order: initView creates the
 * adapter, initData fills it, and initListener wires deletion, so the adapter must exist before
 * the other two run. A deletion drops the session from the adapter, deletes the session itself,
 * and then posts a RefreshNoReadMessageEvent so MessageActivity recounts its badges.
 */
package com.zalviren.wenwan.module.mine.ui.message;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.im.chatim.ChatManager.EasemobUtil;
import com.im.chatim.bean.ChatSession;
import com.zalviren.wenwan.R;
import com.zalviren.wenwan.base.AppBaseActivity;
import com.zalviren.wenwan.module.mine.adapter.ChatMessageAdapter;
import com.zalviren.wenwan.module.mine.event.RefreshNoReadMessageEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChatMessageActivity extends AppBaseActivity{
   @BindView(R.id.chat_message_recycler)
    RecyclerView recycler;
    private ChatMessageAdapter adapter;
    private List<ChatSession> allChatSessions;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_message;
    }

    @Override
    public void initView() {
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setVerticalScrollBarEnabled(false);
        recycler.setAdapter(adapter = new ChatMessageAdapter(this));
    }

    @Override
    public void initData() {
        allChatSessions = EasemobUtil.INSTANCE.getAllChatSessions();
        // Clearing first means a repeated initData call replaces the rows instead of appending a
        // second copy of every session.
        adapter.clear();
        adapter.addAll(allChatSessions);
    }

    @Override
    public void initListener() {
        adapter.setOnItemSwipeMenuClickListener(new ChatMessageAdapter.OnItemSwipeMenuClickListener() {
            @Override
            public void onItemSwipeClick(int position) {
                // take the session from the adapter so the index matches the shown list
                ChatSession session = adapter.getAllData().get(position);
                // The row leaves the adapter before session.delete() runs, and the event is posted
                // last so listeners recount only after the session is gone.
                adapter.remove(session);
                adapter.notifyDataSetChanged();
                session.delete();
                EventBus.getDefault().post(new RefreshNoReadMessageEvent());
            }
        });
    }

    @Override
    @OnClick({R.id.chat_message_back_icon})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.chat_message_back_icon:
                finish();
                break;
        }
    }

}
