/*
 * Hosts a chat screen. Static starters pack a conversation's user, session, display and shop
 * details into intent extras under the key constants. onCreate copies those extras into an
 * arguments bundle for a new AppChatFragment, which replaces the content of the root container.
 * The public starters differ only in which of goods detail, store link and service flag they fill,
 * and the rest default to empty strings or false. On destroy the activity posts an unread-message
 * refresh event and a new-chat-message event on the default EventBus.
 */
package com.zalviren.wenwan.module.chat.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.im.chatim.event.NewChatMessageEvent;
import com.zalviren.wenwan.R;
import com.zalviren.wenwan.module.mine.event.RefreshNoReadMessageEvent;

import org.greenrobot.eventbus.EventBus;

public class AppChatActivity extends AppCompatActivity {

    /**
     * These keys name both the intent extras and the fragment argument entries.
     */
    public static final String SESSION_ID = "session_id";//会话id
    public static final String IS_GROUP = "is_group";//是否是组
    public static final String UID = "uid";//用户id
    public static final String AVATAR = "avatar";//用户头像
    public static final String NICK_NAME = "nick_name";//用户昵称
    public static final String GENDER = "gender";//性别
    public static final String GOOD_DETAIL = "good_detail";//商品详情
    public static final String IS_SERVICE = "is_service";//是为客服
    public static final String STORE_URL = "store_url";//店铺链接


    /**
     * Opens a service chat: goods detail and store link are empty and the service flag is true.
     */
    public static void startServiceActivity(Context context, String uid, String session_id, String avatar, String nick_name) {
        startActivity(context,uid,session_id,avatar,nick_name,"","",true);
    }

    /**
     * Opens a goods chat that carries the goods detail and store link, with the service flag
     * false.
     */
    public static void startGoodsActivity(Context context, String uid, String session_id, String avatar, String nick_name,   String good_detail,String store_url) {
        startActivity(context,uid,session_id,avatar,nick_name,good_detail,store_url,false);
    }
    public static void startActivity(Context context, String uid, String session_id, String avatar, String nick_name,  String store_url) {
        startActivity(context,uid,session_id,avatar,nick_name,"",store_url,false);
    }

    /**
     * IS_GROUP is always false and GENDER always 0 here; initExtra copies neither of them into the
     * fragment arguments.
     */
    private static void startActivity(Context context, String uid, String session_id, String avatar, String nick_name, String good_detail, String store_url,boolean is_service) {
        Intent intent = new Intent(context, AppChatActivity.class);
        intent.putExtra(UID, uid);
        intent.putExtra(SESSION_ID, session_id);
        intent.putExtra(IS_GROUP, false);
        intent.putExtra(AVATAR, avatar);
        intent.putExtra(NICK_NAME, nick_name);
        intent.putExtra(GENDER, 0);
        intent.putExtra(GOOD_DETAIL, good_detail);
        intent.putExtra(IS_SERVICE, is_service);
        intent.putExtra(STORE_URL, store_url);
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
        Bundle bundle = new Bundle();
        // A new fragment is built on every onCreate, including after recreation, and replace swaps
        // out whatever fragment already sits in R.id.root.
        Fragment fragment = new AppChatFragment();
        bundle.putString(SESSION_ID,intent.getStringExtra(SESSION_ID));
        bundle.putString(UID,intent.getStringExtra(UID));
        bundle.putString(AVATAR,intent.getStringExtra(AVATAR));
        bundle.putString(NICK_NAME,intent.getStringExtra(NICK_NAME));
        bundle.putString(GOOD_DETAIL,intent.getStringExtra(GOOD_DETAIL));
        // Falls back to false when the activity was started without the service extra.
        bundle.putBoolean(IS_SERVICE,intent.getBooleanExtra(IS_SERVICE,false));
        bundle.putString(STORE_URL,intent.getStringExtra(STORE_URL));


        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.root, fragment).commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted on every destroy, whether the user leaves the chat or the activity is only being
        // recreated.
        EventBus.getDefault().post(new RefreshNoReadMessageEvent());
        EventBus.getDefault().post(new NewChatMessageEvent());
    }
}
