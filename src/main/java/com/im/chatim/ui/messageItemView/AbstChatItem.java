/*
 * Base row view for chat messages, holding the sending logic for the current user's own messages.
 * Subclasses assign mMessage and mNeedTime, inflate a layout with the shared ids, then call
 * setCommonLayout. That fills the time and avatar, and for own messages shows the send status and
 * starts a send when progress is 0 or -1. sendChatMessage builds an EMMessage for the type,
 * registers a status callback and sends it through EMClient. The callback stores progress 1 or -1,
 * saves, and signals handler to redraw the status views.
 */
package com.im.chatim.ui.messageItemView;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.im.chatim.ChatHelper;
import com.im.chatim.ChatManager.EasemobManager;
import com.im.chatim.R;
import com.im.chatim.bean.ChatMessage;
import com.im.chatim.util.DateUtil;
import com.zjw.base.utils.GsonUtils;
import com.zjw.base.utils.ValidateUtils;
import com.zjw.base.glide.GlideHelper;
import com.zjw.base.utils.LogCatUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description 聊天界面，每个消息布局的基类。
 */

public abstract class AbstChatItem extends LinearLayout {
    /**
     * Must be set by the subclass constructor before setCommonLayout; the methods here dereference
     * it and persist changes through save.
     */
    protected ChatMessage mMessage;
    protected boolean mNeedTime = false;
    private RelativeLayout statusLayout;
    private ImageView failImageView;
    private ProgressBar progressBar;
    /**
     * The outgoing SDK message built by sendChatMessage; setCallBack and the send methods act on
     * whichever one was built last.
     */
    private EMMessage message;
    protected Context mContext;

    public AbstChatItem(Context context) {
        super(context);
        mContext = context;
    }

    public AbstChatItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    protected boolean needTime() {
        return mNeedTime;
    }

    /**
     * Clears all margins on the time view before showing the formatted time; the cast requires the
     * time view to sit in a RelativeLayout.
     */
    protected void setTime(TextView time, long create_time) {
        if (needTime()) {
            time.setVisibility(VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) time.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            time.setText(DateUtil.chatTime(create_time));
        } else {
            time.setVisibility(GONE);
        }
    }

    /**
     * 给相同的布局进行共用布局的赋值。
     * 包括时间显示、头像显示、头像监听、消息发送失败后的重新发送
     */
    protected void setCommonLayout() {
        TextView time = findViewById(R.id.time);
        setTime(time, mMessage.getCreate_time());
        final ImageView groupMessageAvatarIv = findViewById(R.id.chat_group_message_avatar_iv);
        groupMessageAvatarIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        String avatar;
        // The status views are looked up only here, for messages whose uid matches the logged-in
        // user, so updateSendingStatus and failSend rely on this branch having run.
        if (mMessage.getUid().equals(ChatHelper.getUserInfo().getUid())) {
            avatar = ChatHelper.getUserInfo().getAvatar();
            statusLayout = findViewById(R.id.statusLayout);
            failImageView = findViewById(R.id.messageFail);
            progressBar = findViewById(R.id.sendingProgress);
            updateSendingStatus();
            // Because the adapter rebuilds rows on every bind, a message at 0 or -1 is sent again
            // each time its row is drawn.
            if (mMessage.getProgress() == 0 || mMessage.getProgress() == -1) {
                sendChatMessage();
            }
        } else {
            avatar = mMessage.getAvatar();
        }
        if (ValidateUtils.isValidate(avatar)) {
            GlideHelper.INSTANCE.loadCircleImage(groupMessageAvatarIv, avatar);
        } else {
            GlideHelper.INSTANCE.loadCircleImage(groupMessageAvatarIv, R.mipmap.ic_launcher);
        }
    }

    /**
     * Bound to the looper of the thread that constructs the view, so status redraws requested from
     * the send callback run there; the message contents are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            updateSendingStatus();
        }
    };

    /**
     * Only -1 shows the failure icon, posted through handler; progress 1 and every other value,
     * including -2 while sending, hide the status area.
     */
    protected void updateSendingStatus() {
        if (mMessage.getProgress() == 1) {
            statusLayout.setVisibility(GONE);
        } else if (mMessage.getProgress() == -1) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    failSend();
                }
            });
        } else {
            statusLayout.setVisibility(GONE);
        }
        requestLayout();
    }

    private void failSend() {
        statusLayout.setVisibility(VISIBLE);
        failImageView.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        statusLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                resendMessage();
            }
        });
    }

    /**
     * Does nothing when there is no active network or it is not connected. Otherwise it swaps the
     * failure icon for the progress bar, stamps the message with the current time and sends it.
     * The new time is persisted by the save in sendChatMessage.
     */
    private void resendMessage() {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = mConnectivityManager.getActiveNetworkInfo();
        if (networkInfo != null) {
            if (!networkInfo.isConnected()) {
                return;
            }
        } else {
            return;
        }
        failImageView.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
        //消息发送的时间更新
        mMessage.setCreate_time(System.currentTimeMillis());
        sendChatMessage();
    }

    public void sendChatMessage() {
        // A message at progress 1 is never sent again. Setting -2 first means that a row rebuilt
        // from the same object during the send does not start another, since setCommonLayout only
        // sends at 0 or -1.
        if (mMessage.getProgress() != 1) {
            // -2 表示发送中
            mMessage.setProgress(-2);
            mMessage.save();

            // Types 1 and 3 go as text, 2 as an image from the local path and 7 as voice with its
            // stored length; any other type keeps the saved -2 and sends nothing.
            switch (mMessage.getType()) {
                case 1:
                case 3:
                    //设置消息body
                    message = EMMessage.createTxtSendMessage(mMessage.getContent(), mMessage.getEasemob_id());
                    setCallBack();
                    sendTextMessage(mMessage);
                    break;
                case 2:
                    //设置消息body
                    message = EMMessage.createImageSendMessage(mMessage.getLocalUrl(), false, mMessage.getEasemob_id());
                    setCallBack();
                    sendImageMessage(mMessage);
                    break;
                case 7:
                    //设置消息body
                    message = EMMessage.createVoiceSendMessage(mMessage.getLocalUrl(), mMessage.getVoiceLength(), mMessage.getEasemob_id());
                    setCallBack();
                    sendVoiceMessage(mMessage);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Any send error stores -1, saves, and signals handler so the row shows the retry icon. If the
     * SDK is not logged in, it logs in again and, on success, resends on the view's thread, where
     * the network is checked first.
     */
    private void setCallBack() {
        try {
            message.setMessageStatusCallback(new EMCallBack() {
                @Override
                public void onSuccess() {
                    LogCatUtil.e("frank_chat", "消息发送成功：" + "yes");
                    //消息发送成功
                    mMessage.setProgress(1);
                    handler.sendEmptyMessage(1);
                    mMessage.save();
                }

                @Override
                public void onProgress(int i, String s) {
                    LogCatUtil.e("frank_chat", "消息发送中onSuccess__" + i + "--" + s);
                }

                @Override
                public void onError(int i, String s) {
                    LogCatUtil.e("frank_chat", "消息发送失败" + i + "--" + s);
                    //更新消息失败状态
                    mMessage.setProgress(-1);
                    handler.sendEmptyMessage(1);
                    mMessage.save();
                    //未登录时重新登录后自动重发
                    if (!EasemobManager.INSTANCE.isLogin()) {
                        EasemobManager.login(new EasemobManager.LoginCallBack() {
                            @Override
                            public void onLoginSuccess() {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        resendMessage();
                                    }
                                });
                            }
                        });
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            mMessage.setProgress(-1);
            handler.sendEmptyMessage(1);
            mMessage.save();
        }
    }

    /**
     * The parameter is the stored ChatMessage, while this.message is the EMMessage that
     * sendChatMessage built just before, so the send methods work only after it. The push title is
     * the display name followed directly by the text, and ext carries the whole ChatMessage as
     * JSON.
     */
    public void sendTextMessage(ChatMessage message) {
        LogCatUtil.e("frank", "开始发送文本消息");
        try {
            this.message.setAttribute("em_apns_ext", new JSONObject().put("em_push_title", message.getDisplay_name() + (message.getContent())));
            this.message.setAttribute("ext", GsonUtils.serializedToJson(message));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EMClient.getInstance().chatManager().sendMessage(this.message);
    }

    public void sendVoiceMessage(ChatMessage message) {
        LogCatUtil.e("frank", "开始发送语音消息");
        try {
            this.message.setAttribute("ext", GsonUtils.serializedToJson(message));
            this.message.setAttribute("em_apns_ext", new JSONObject().put("em_push_title", message.getDisplay_name() + "[发来一段语音]"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EMClient.getInstance().chatManager().sendMessage(this.message);
    }

    public void sendImageMessage(ChatMessage message) {
        LogCatUtil.e("frank", "开始发送图片消息");
        try {
            this.message.setAttribute("ext", GsonUtils.serializedToJson(message));
            this.message.setAttribute("em_apns_ext", new JSONObject().put("em_push_title", message.getDisplay_name() + "[发来一张图片]"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EMClient.getInstance().chatManager().sendMessage(this.message);
    }
}
