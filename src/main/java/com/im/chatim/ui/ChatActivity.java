/*
 * Hosts the chat screen. startActivity packs the peer's user id, session id, avatar and nickname
 * into an Intent, and onCreate copies those values into an arguments Bundle for a ChatFragment
 * placed in the root container. On destroy it posts a NewChatMessageEvent so other EventBus
 * subscribers can react to leaving the chat.
 */
package com.im.chatim.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.im.chatim.R;
import com.im.chatim.event.NewChatMessageEvent;

import org.greenrobot.eventbus.EventBus;

public class ChatActivity extends AppCompatActivity {

    /**
     * These key values match ChatFragment's argument keys, because initExtra reuses them to build
     * the fragment bundle.
     */
    private static final String UID = "uid";
    private static final String SESSION_ID = "session_id";
    private static final String IS_GROUP = "is_group";
    private static final String AVATAR = "avatar";
    private static final String NICK_NAME = "nick_name";
    private static final String GENDER = "gender";
    private ChatFragment chatFragment;
    private String mUserId;

    /**
     * 从其他界面，跳转到聊天界面
     * @param context
     * @param userId
     */
    public static void startActivity(Context context,String userId,String session_id,String avatar,String nickName) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(UID, userId);
        intent.putExtra(SESSION_ID, session_id);
        // Every launch through this method marks the chat as non-group and sets gender 0.
        intent.putExtra(IS_GROUP, false);
        intent.putExtra(AVATAR, avatar);
        intent.putExtra(NICK_NAME, nickName);
        intent.putExtra(GENDER, 0);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_chat);
        initExtra();
    }

    private void initExtra() {
        Intent intent = getIntent();
        // Only the session id, uid, avatar and nickname are forwarded; the group and gender extras
        // stay in the Intent.
        Bundle bundle = new Bundle();
        mUserId = intent.getStringExtra(UID);
        bundle.putString(SESSION_ID, intent.getStringExtra(SESSION_ID));
        bundle.putString(UID, mUserId);
        bundle.putString(AVATAR, intent.getStringExtra(AVATAR));
        bundle.putString(NICK_NAME, intent.getStringExtra(NICK_NAME));

        chatFragment = new ChatFragment();
        chatFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.root, chatFragment).commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().post(new NewChatMessageEvent());
    }
}
