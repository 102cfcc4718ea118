/*
 * Displays a list of interaction messages with a back button that closes the screen. initView
 * attaches an InteractMessageAdapter and initData then fills it, so initView must run first; this
 * screen has no delete or refresh handling.
 */
package com.zalviren.wenwan.module.mine.ui.message;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.im.chatim.bean.ChatMessage;
import com.zalviren.wenwan.R;
import com.zalviren.wenwan.base.AppBaseActivity;
import com.zalviren.wenwan.module.mine.adapter.InteractMessageAdapter;

public class InteractMessageActivity extends AppBaseActivity{
    @BindView(R.id.interact_message_recycler)
    RecyclerView recycler;
    private InteractMessageAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_interact_message;
    }

    @Override
    public void initView() {
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setVerticalScrollBarEnabled(false);
        recycler.setAdapter(adapter = new InteractMessageAdapter(this));
    }

    @Override
    public void initData() {
        // The five rows are default-constructed ChatMessage objects, not loaded from any store, so
        // the list shows five entries whatever data exists.
        for(int i = 0; i < 5; i++) {
            ChatMessage chatMessage = new ChatMessage();
            adapter.add(chatMessage);
        }
    }

    @Override
    @OnClick({R.id.interact_message_back_icon})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.interact_message_back_icon:
                finish();
                break;
        }
    }

}
