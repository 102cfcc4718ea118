/*
 * Acts as the message hub: it shows badge counts for chats, system notifications and other stored
 * messages, and opens the matching list screen for each row. Badges are computed in initView,
 * which runs again whenever a RefreshNoReadMessageEvent arrives, so deletions made in the list
 * screens show up here. The customer-service row needs a logged-in user and the service account's
 * identity in Constants; if that identity is not loaded yet it is fetched from the server and kept
 * for later taps.
 */
package com.zalviren.wenwan.module.mine.ui.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.im.chatim.ChatManager.EasemobUtil;
import com.im.chatim.bean.ChatSession;
import com.zalviren.wenwan.R;
import com.zalviren.wenwan.base.AppBaseActivity;
import com.zalviren.wenwan.constant.Constants;
import com.zalviren.wenwan.helper.UserHelper;
import com.zalviren.wenwan.module.chat.ui.AppChatActivity;
import com.zalviren.wenwan.module.chat.ui.ServiceChatListActivity;
import com.zalviren.wenwan.module.mine.bean.MessageItemBean;
import com.zalviren.wenwan.module.mine.event.RefreshNoReadMessageEvent;
import com.zalviren.wenwan.module.mine.ui.LoginActivity;
import com.zjw.base.net.NetworkManager;
import com.zjw.base.utils.GsonUtils;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MessageActivity extends AppBaseActivity {
    @BindView(R.id.chat_count_tv)
    TextView chatCountTv;
    @BindView(R.id.notification_count_tv)
    TextView notificationCountTv;
    @BindView(R.id.exchange_count_tv)
    TextView exchangeCountTv;
    @BindView(R.id.custom_service_count_tv)
    TextView customServiceCountTv;
    private RealmResults<MessageItemBean> exchangeMessages;
    private List<ChatSession> allChatSessions;
    private RealmResults<MessageItemBean> messages;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    /**
     * Called by EventBus for each posted RefreshNoReadMessageEvent; rerunning initView recomputes
     * all three badges from fresh queries rather than adjusting the old numbers.
     */
    @Subscribe
    public void onEventMainThread(RefreshNoReadMessageEvent event) {
        initView();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Registering in init lets this activity receive the refresh events posted by the list
        // screens it opens.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        allChatSessions = EasemobUtil.INSTANCE.getAllChatSessions();
        // The chat badge shows the total number of sessions, not an unread count: three sessions
        // give "3", and no sessions hide the badge.
        if (!allChatSessions.isEmpty() && allChatSessions.size() > 0) {
            chatCountTv.setVisibility(View.VISIBLE);
            chatCountTv.setText(allChatSessions.size() + "");
        } else {
            chatCountTv.setVisibility(View.GONE);
        }

        // A Realm instance opened just for counting; it is closed at the end of this method after
        // both queries have been walked.
        Realm realm = Realm.getDefaultInstance();
        messages = realm.where(MessageItemBean.class).equalTo("action", "system").findAllSorted("push_time", Sort.DESCENDING);
        int notificationNoReadCount = 0;
        // Each unread record adds one; with five system records of which two are unread the badge
        // reads "2", and with none unread it is hidden below.
        for (MessageItemBean itemBean : messages) {
            if (!itemBean.isRead()) {
                notificationNoReadCount++;
                notificationCountTv.setVisibility(View.VISIBLE);
            }
        }
        if (notificationNoReadCount == 0) {
            notificationCountTv.setVisibility(View.GONE);
        } else {
            notificationCountTv.setText(notificationNoReadCount+"");
        }

        // Same counting as above for every record whose action is not "system", the set
        // ExchangeMessageActivity lists.
        exchangeMessages = realm.where(MessageItemBean.class).notEqualTo("action", "system").findAllSorted("push_time", Sort.DESCENDING);
        int exchangeNoReadCount = 0;
        for (MessageItemBean itemBean : exchangeMessages) {
            if (!itemBean.isRead()) {
                exchangeNoReadCount++;
                exchangeCountTv.setVisibility(View.VISIBLE);
            }
        }
        if (exchangeNoReadCount == 0) {
            exchangeCountTv.setVisibility(View.GONE);
        } else {
            exchangeCountTv.setText(exchangeNoReadCount+"");
        }
        realm.close();
    }

    @Override
    @OnClick({R.id.message_back_icon, R.id.interact_message_layout, R.id.chat_message_layout, R.id.notification_layout, R.id.exchange_message_layout, R.id.custom_service_message_layout})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.message_back_icon:
                finish();
                break;
            case R.id.custom_service_message_layout:
                // No stored token means no logged-in user, so the login screen opens instead of
                // the chat.
                if(TextUtils.isEmpty(UserHelper.getCurrentToken())) {
                    startActivity(LoginActivity.class);
                } else {
                    // load the service account once before opening the chat
                    if(Constants.SERVICE_CHAT_ID==null) {
                        showProgress("请稍后...");
                        HashMap<String, String> params = new HashMap<>();
                        params.put("key", UserHelper.getCurrentToken());
                        // The request asks for member_id "1", and the fields under the response's
                        // datas object are then stored in Constants as the service account's
                        // identity.
                        params.put("member_id", "1");
                        NetworkManager.INSTANCE.post("?act=member_index&op=memberDataInfo", params, new NetworkManager.OnRequestCallBack() {
                            @Override
                            public void onOk(String response) {
                                hideProgress();
                                String member_name = GsonUtils.getStringFromJSON(response, "datas", "member_name");
                                String member_avatar = GsonUtils.getStringFromJSON(response, "datas", "member_avatar");
                                String chat_id = GsonUtils.getStringFromJSON(response, "datas", "chat_id");
                                String member_id = GsonUtils.getStringFromJSON(response, "datas", "member_id");
                                Constants.SERVICE_AVATAR_URL = member_avatar;
                                // Once SERVICE_CHAT_ID is set, later taps skip the request and go
                                // straight to goServiceChat.
                                Constants.SERVICE_CHAT_ID = chat_id;
                                Constants.SERVICE_UID = member_id;
                                Constants.SERVICE_USER_NAME = member_name;

                                goServiceChat();
                            }

                            @Override
                            public void onError(String errorMessage) {
                                // On failure only the progress dialog is hidden: Constants stay
                                // unset, no chat opens, and the next tap repeats the request.
                                hideProgress();
                            }
                        });
                    } else {
                        goServiceChat();
                    }
                }
                break;
            case R.id.notification_layout:
                startActivity(NotificationActivity.class);
                break;
            case R.id.exchange_message_layout:
                startActivity(ExchangeMessageActivity.class);
                break;
            case R.id.interact_message_layout:
                startActivity(InteractMessageActivity.class);
                break;
            case R.id.chat_message_layout:
                startActivity(ChatMessageActivity.class);
                break;
        }
    }

    // the service account itself sees its chat list, everyone else chats with the service
    private void goServiceChat(){
        // equals is called on the current user's chat id, so the user info and its chat id must be
        // non-null here; both callers reach this only after the token check passed.
        if (UserHelper.getUserInfo().getChat_id().equals(Constants.SERVICE_CHAT_ID)) {
            startActivity(ServiceChatListActivity.class);
        } else {
            AppChatActivity.startServiceActivity(mContext, Constants.SERVICE_UID, Constants.SERVICE_CHAT_ID, Constants.SERVICE_AVATAR_URL, Constants.SERVICE_USER_NAME);
        }
    }

}
