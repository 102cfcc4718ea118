/*
 * Shows the chat sessions stored on the device as a list, with an avatar, name, time, last-message
 * preview and unread dot on each row. onCreate binds the views and builds the adapter once.
 * onResume reloads every session from EasemobUtil and replaces the adapter contents, so returning
 * from a chat refreshes the previews and dots. Tapping a row passes the session id to
 * ChatSession.update and then opens AppChatActivity with that session's user id, session id,
 * avatar and name.
 */
package com.zalviren.wenwan.module.chat.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.im.chatim.ChatManager.EasemobUtil;
import com.im.chatim.bean.ChatMessage;
import com.im.chatim.bean.ChatSession;
import com.im.chatim.util.DateUtil;
import com.zjw.base.utils.GsonUtils;
import com.zjw.base.utils.ValidateUtils;
import com.zalviren.wenwan.R;
import com.zalviren.wenwan.module.home.adapter.easyadapter.BaseViewHolder;
import com.zalviren.wenwan.module.home.adapter.easyadapter.RecyclerArrayAdapter;
import com.zjw.base.UI.BaseActivity;
import com.zjw.base.glide.GlideHelper;

import java.util.List;

public class ServiceChatListActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.empty_msg_rlt)
    RelativeLayout empty_msg_rlt;
    @BindView(R.id.bar_rll)
    RelativeLayout barRll;
    /**
     * Holds the list from the latest loadData call and is replaced on every resume.
     */
    private List<ChatSession> mChatSessions;
    /**
     * Assigned in initRecyclerView; loadData and the row click listener both depend on it being
     * set first.
     */
    private RecyclerArrayAdapter<ChatSession> mAdapter;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_chat_list);
        ButterKnife.bind(this);
        // The adapter is created here because onResume, which runs after onCreate, calls loadData
        // and uses mAdapter straight away.
        initRecyclerView();
    }



    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter = new RecyclerArrayAdapter<ChatSession>(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.chatsession_item, parent, false));
            }

            class ViewHolder extends BaseViewHolder<ChatSession> {

                ImageView user_avatar_siv;
                TextView user_name_tv;
                TextView message_desc_tv;
                TextView time_tv;
                ImageView point_iv;

                public ViewHolder(View view) {
                    super(view);
                    user_avatar_siv = view.findViewById(R.id.user_avatar_siv);
                    user_name_tv = view.findViewById(R.id.user_name_tv);
                    message_desc_tv = view.findViewById(R.id.message_desc_tv);
                    time_tv = view.findViewById(R.id.time_tv);
                    point_iv = view.findViewById(R.id.point_iv);
                }

                @Override
                public void setData(ChatSession data) {
                    // A row whose session fails isValidate gets no view updates at all in this
                    // bind.
                    if (ValidateUtils.isValidate(data)) {
                        String mes = data.getLastMessage();
                        // The last message is stored as JSON text and is parsed into a ChatMessage
                        // only to choose the preview text.
                        ChatMessage mMessage = GsonUtils.jsonToBean(mes, ChatMessage.class);
                        if (ValidateUtils.isValidate(data.getAvatar())) {
                            GlideHelper.INSTANCE.loadCircleImage(user_avatar_siv, data.getAvatar());
                        } else {
                            GlideHelper.INSTANCE.loadCircleImage(user_avatar_siv, R.drawable.head_icon);
                        }
                        user_name_tv.setText(data.getName());
                        time_tv.setText(DateUtil.getDateAndTime(data.getCreateTime()));
                        // If parsing gives an invalid message, message_desc_tv is not set in this
                        // bind.
                        if (ValidateUtils.isValidate(mMessage)) {
                            // Type 1 shows the message text itself, types 2 and 7 show fixed
                            // labels, and every other type falls to the last label.
                            if (mMessage.getType() == 1) {
                                message_desc_tv.setText(mMessage.getContent());
                            } else if (mMessage.getType() == 2) {
                                message_desc_tv.setText("[发来一张图片]");
                            } else if (mMessage.getType() == 7) {
                                message_desc_tv.setText("[发来一段语音]");
                            }else {
                                message_desc_tv.setText("[发来一条货源信息]");
                            }
                        }

                        // The dot shows only for a count above zero, and zero or a negative count
                        // hides it.
                        if (data.getNotReadCount() > 0) {
                            point_iv.setVisibility(View.VISIBLE);
                        } else {
                            point_iv.setVisibility(View.GONE);
                        }
                    }

                }
            }
        });

        mAdapter.setOnItemClickListener(position -> {
            ChatSession mChatSession = mAdapter.getItem(position);
            // The tapped session's id goes to ChatSession.update before the chat screen is
            // started, on every tap.
            ChatSession.update(mChatSession.getSessionId());
            AppChatActivity.startServiceActivity(mContext, mChatSession.getUid(),
                    mChatSession.getSessionId(), mChatSession.getAvatar(),
                    mChatSession.getName());
        });

    }


    /**
     * 获取所有的本地的
     */
    private void loadData() {

        // This runs on the main thread on every resume, and the whole list is read again each
        // time.
        mChatSessions = EasemobUtil.INSTANCE.getAllChatSessions();

        // The empty layout is chosen by isValidate on the list, and the same list is then still
        // handed to addAll.
        if (!ValidateUtils.isValidate(mChatSessions)) {
            empty_msg_rlt.setVisibility(View.VISIBLE);
        } else {
            empty_msg_rlt.setVisibility(View.GONE);
        }
        // Clearing first leaves the adapter holding exactly the latest list instead of appending
        // the same sessions again.
        mAdapter.clear();
        mAdapter.addAll(mChatSessions);
    }

    @OnClick(R.id.back_siv)
    public void onViewClicked() {
        finish();
    }
}
