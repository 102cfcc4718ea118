/*
 * Shows a chat screen as a fragment. It resolves the chat session from its arguments, loads that
 * session's stored messages on a background thread, and lets the user send text and voice messages
 * or insert emoji from a bottom panel. Sent messages are addressed from the session, saved, stored
 * as the session's last message and appended to the list behind the ChatAdapter. Incoming
 * ChatEvent messages for the same session arrive through EventBus and are appended the same way.
 * The single integer actionMenuType decides whether the bottom panel is hidden, shows the emoji
 * pager or shows the voice recorder, and every toggle goes through updateActionMenu.
 */
package com.zalviren.wenwan.module.chat.ui;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.im.chatim.ChatHelper;
import com.im.chatim.ChatManager.MessageFactory;
import com.im.chatim.bean.ChatMessage;
import com.im.chatim.bean.ChatSession;
import com.im.chatim.event.ChatControllerEvent;
import com.im.chatim.event.ChatEvent;
import com.im.chatim.event.ShareLocationEvent;
import com.im.chatim.event.ThemShareLocationEvent;
import com.im.chatim.ui.adapter.ChatAdapter;
import com.im.chatim.ui.face.EmojiFactory;
import com.im.chatim.ui.face.EmojiPageAdapter;
import com.im.chatim.ui.voiceRecorder.RecorderVoiceView;
import com.im.chatim.util.ChatSdkUtil;
import com.zjw.base.utils.GsonUtils;
import com.zjw.base.utils.InputMethodUtils;
import com.im.chatim.util.PermissionUtils;
import com.zjw.base.utils.Settings;
import com.zjw.base.utils.ValidateUtils;
import com.zalviren.wenwan.R;
import com.zjw.base.utils.LogCatUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class AppServiceChatFragment extends Fragment implements View.OnClickListener {
    private ImageView backIv, personIv, recordIv, pictureIv, emojiIv, locationIv;
    private EditText chatInputEditText;
    private TextView sendTv;
    private TextView nameTv;
    private TextView share_location_tv;
    private ListView messageListView;
    private ViewPager emojiViewPager;
    private FrameLayout actionLayout;
    private RecorderVoiceView recorderVoiceViewLayout;
    private LinearLayout voice_llt, picture_llt, location_llt,emoji_llt;
    private boolean isSelectEmoji;
    private boolean isSelectRecord;

    // 三个选项固定为0不能点击、1表情、2录音
    private int actionMenuType;

    /**
     * Backing list for on-screen messages, appended to by both the send and the receive paths. The
     * background load in initData replaces this reference, and the new list is handed to the
     * adapter through setData.
     */
    private List<ChatMessage> mChatMessageList = new ArrayList<ChatMessage>();
    private ChatAdapter mChatAdapter;
    /**
     * Loaded by the session_id argument or built fresh in initExtra. Its session id addresses
     * every outgoing message and filters incoming ChatEvent messages.
     */
    private ChatSession mChatSession;
    private Context mContext;
    private View thisView;
    private boolean moreIsShow;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        thisView = inflater.inflate(R.layout.activity_chat, container, false);
        mContext = container.getContext();
        // initExtra must run before initData, which reads mChatSession for the title and the
        // message query. initView must also run first, because initData uses the bound views.
        initExtra();
        initView(thisView);
        initData(thisView);
        // Registered here and unregistered in onDestroyView, so the two onEventMainThread
        // subscribers only receive events while the view exists.
        EventBus.getDefault().register(this);
        return thisView;
    }

    private void initData(View view) {
        nameTv.setText(mChatSession.getName());
        mChatAdapter = new ChatAdapter(mContext, mChatMessageList);
        messageListView.setAdapter(mChatAdapter);
        // The emoji pager and the recorder are views, so they are set up on the UI thread.
        initEmojiPage(view);
        initVoiceRecord();
        // Stored messages are read off the UI thread. The result comes back through post, so the
        // adapter and the list selection are only touched on the UI thread. Selecting size() - 1
        // scrolls to the newest message.
        new Thread(() -> {
            mChatMessageList = ChatMessage.getAll(mChatSession.getSessionId());
            messageListView.post(() -> {
                mChatAdapter.setData(mChatMessageList);
                messageListView.setSelection(mChatMessageList.size() - 1);
            });
        }).start();
    }

    /**
     * Requires a session_id argument. The uid, avatar and nick_name arguments are read only when
     * no stored session exists, to build a new non-group session stamped with the current time,
     * with zero unread messages and gender 0.
     */
    private void initExtra() {
        Bundle bundle = getArguments();
        mChatSession = ChatSession.getSession(bundle.getString("session_id"));
        if (mChatSession == null) {
            mChatSession = new ChatSession();
            mChatSession.setSessionId(bundle.getString("session_id"));
            mChatSession.setIsGroup(false);
            mChatSession.setUid(bundle.getString("uid"));
            mChatSession.setTime(System.currentTimeMillis());
            mChatSession.setAvatar(bundle.getString("avatar"));
            mChatSession.setName(bundle.getString("nick_name"));
            mChatSession.setNotReadCount(0);
            mChatSession.setGender(0);
        }
    }


    private void initView(View view) {


        backIv = (ImageView) view.findViewById(R.id.backIv);
        personIv = (ImageView) view.findViewById(R.id.personIv);
        nameTv = (TextView) view.findViewById(R.id.nameTv);
        share_location_tv = (TextView) view.findViewById(R.id.share_location_tv);
        recordIv = (ImageView) view.findViewById(R.id.recordIv);
        pictureIv = (ImageView) view.findViewById(R.id.pictureIv);
        locationIv = (ImageView) view.findViewById(R.id.addressShareIv);
        emojiIv = (ImageView) view.findViewById(R.id.emojiIv);
        chatInputEditText = (EditText) view.findViewById(R.id.chatInputEditText);
        sendTv = (TextView) view.findViewById(R.id.sendTv);
        messageListView = (ListView) view.findViewById(R.id.messageListView);
        emojiViewPager = (ViewPager) view.findViewById(R.id.emojiViewPager);
        actionLayout = (FrameLayout) view.findViewById(R.id.actionLayout);
        voice_llt = (LinearLayout) view.findViewById(R.id.voice_llt);
        picture_llt = (LinearLayout) view.findViewById(R.id.picture_llt);
        location_llt = (LinearLayout) view.findViewById(R.id.location_llt);
        emoji_llt = (LinearLayout)view.findViewById(R.id.emoji_llt);
        recorderVoiceViewLayout = (RecorderVoiceView) view.findViewById(R.id.recorderVoiceViewLayout);

        share_location_tv.setOnClickListener(this);
        backIv.setOnClickListener(this);
        personIv.setOnClickListener(this);
        voice_llt.setOnClickListener(this);
        picture_llt.setOnClickListener(this);
        location_llt.setOnClickListener(this);
        emoji_llt.setOnClickListener(this);
        chatInputEditText.setOnClickListener(this);
        sendTv.setOnClickListener(this);
        // Touching the message list collapses any open emoji or recorder panel and the keyboard.
        // Returning false lets the ListView still handle the touch for scrolling and item clicks.
        messageListView.setOnTouchListener((v, event) -> {
            if(actionMenuType!=0){
                actionMenuType = 0;
                updateActionMenu(view);
            }
            InputMethodUtils.hideSoftInput(view);
            return false;
        });
    }

    private void initEmojiPage(View view) {
        ViewPager emojiViewPager = (ViewPager) view.findViewById(R.id.emojiViewPager);

        emojiViewPager.setOffscreenPageLimit(0);

        EmojiPageAdapter adapter = new EmojiPageAdapter(mContext, emojiCode -> {
            // delete_back acts as a backspace. If an ImageSpan (a rendered emoji) ends exactly at
            // the cursor, the whole span is removed; otherwise one character before the cursor is
            // removed. Example: with a span over 2..3 and the cursor at 3, range 2..3 is deleted.
            // With the cursor at 0 and no span ending there, nothing is deleted.
            if("delete_back".equals(emojiCode)){
                int start = chatInputEditText.getSelectionStart();
                SpannableStringBuilder ssb = new SpannableStringBuilder(chatInputEditText.getText());
                ImageSpan[] spans = ssb.getSpans(0, chatInputEditText.getText().length(), ImageSpan.class);
                boolean deleteSuccess = false;
                for (ImageSpan span : spans) {
                    int spanStart = ssb.getSpanStart(span);
                    int spanEnd = ssb.getSpanEnd(span);
                    if (spanEnd == start) {
                        chatInputEditText.getText().delete(spanStart, spanEnd);
                        deleteSuccess = true;
                        break;
                    }
                }
                if (!deleteSuccess && start > 0) {
                    chatInputEditText.getText().delete(start - 1, start);
                }
                return;
            }

            // Any other non-null code is turned into its string and then into emoji text by
            // EmojiFactory. It is inserted at the cursor, not appended to the end.
            if (emojiCode != null) {
                int start = chatInputEditText.getSelectionStart();
                String text = EmojiFactory.codePointToString(emojiCode);

                chatInputEditText.getText().insert(start, EmojiFactory.convertToEmojiText(mContext, text));
            }
        });
        // Splits the picker height left over after 160dp into five gaps. Example: at density 2.0
        // with no stored keyboard height, the 216dp default gives (432 - 320) / 5 = 22 px.
        adapter.setVerticalSpacing((Settings.getInt("keyboard_height", ChatSdkUtil.dp2px(mContext, 216.0F)) - ChatSdkUtil.dp2px(mContext, 160.0F)) / 5);
        adapter.notifyDataSetChanged();
        emojiViewPager.setAdapter(adapter);

        emojiViewPager.setCurrentItem(0);

        // Recomputed after the adapter is attached using getContainerHeight, which can exceed the
        // stored keyboard height. This is the last spacing value set.
        adapter.setVerticalSpacing((getContainerHeight() - ChatSdkUtil.dp2px(mContext, 160.0F)) / 5);
    }

    /**
     * Returns the larger of two values: the stored keyboard height (216dp when none is stored) and
     * two fifths of the stored window height. Example: a window of 2000 px and a keyboard of 600
     * px give 800 px. With no stored window height, -1 * 2 / 5 is 0 in integer division, so the
     * keyboard height wins.
     */
    private int getContainerHeight() {
        int pickerContainerHeight = Settings.getInt("keyboard_height", ChatSdkUtil.dp2px(mContext, 216.0F));
        int showingWindowHeight = Settings.getInt("showing_window_height", -1);
        if (showingWindowHeight * 2 / 5 > pickerContainerHeight) {
            pickerContainerHeight = showingWindowHeight * 2 / 5;
        }
        return pickerContainerHeight;
    }

    private void initVoiceRecord() {
        // The length the recorder reports is multiplied by 1000 before it goes into the voice
        // message, so 3 becomes 3000.
        recorderVoiceViewLayout.setVoiceRecorderCallback((voiceFilePath, voiceTimeLength) -> {
            sendVoice(voiceFilePath, voiceTimeLength * 1000);
        });
    }

    private void sendText(String text) {
        ChatMessage chatMessage = MessageFactory.getInstance().createTextMessage(text);
        sendMessage(chatMessage, 0);
    }

    private void sendVoice(String localUrl, int length) {
        ChatMessage chatMessage = MessageFactory.getInstance().createVoiceMessage(localUrl, length);
        sendMessage(chatMessage, 1);
    }

    /**
     * Addresses the message from the session (the group name only for group sessions) and persists
     * it. It then saves the session with a new createTime and the message serialized to JSON as
     * its last message. Finally it appends the message to the on-screen list and scrolls to it.
     */
    private void sendMessage(ChatMessage chatMessage, int type) {
        chatMessage.setEasemob_id(mChatSession.getSessionId());
        chatMessage.setIs_group(mChatSession.getIsGroup());
        chatMessage.setTo_uid(mChatSession.getUid());
        if (mChatSession.getIsGroup()) {
            chatMessage.setGroup_name(mChatSession.getName());
        }
        chatMessage.save();

        if (mChatSession == null) {
            mChatSession = new ChatSession();
        }
        mChatSession.setSessionId(mChatSession.getSessionId());
        mChatSession.setAvatar(mChatSession.getAvatar());
        mChatSession.setName(mChatSession.getName());
        mChatSession.setCreateTime(System.currentTimeMillis());
        mChatSession.setLastMessage(GsonUtils.serializedToJson(chatMessage));
        mChatSession.save();

        mChatMessageList.add(chatMessage);
        mChatAdapter.notifyDataSetChanged();
        messageListView.setSelection(mChatMessageList.size() - 1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
                // Back finishes the whole host activity, not just this fragment.
                case R.id.backIv: {
                    getActivity().finish();
                    break;
                }

                case R.id.personIv: {
                    // Posts ChatControllerEvent(1) for a subscriber outside this fragment to
                    // handle.
                    EventBus.getDefault().post(new ChatControllerEvent(1));
                    break;
                }

                case R.id.chatInputEditText: {
                    // Tapping the text box brings up the keyboard, so any emoji or recorder panel
                    // is hidden.
                    actionMenuType = 0;
                    updateActionMenu(thisView);
                    break;
                }

                case R.id.emoji_llt: {
                    // Tapping again while the emoji panel is open closes it. Otherwise it switches
                    // to the emoji panel, even from the recorder.
                    if (actionMenuType != 1) {
                        actionMenuType = 1;
                    } else {
                        actionMenuType = 0;
                    }
                    updateActionMenu(thisView);
                    break;
                }

                case R.id.voice_llt: {
                    LogCatUtil.e("tester", String.valueOf(ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO)));
                    // Without RECORD_AUDIO, the request goes through PermissionUtils with request
                    // code 0, and mPermissionGrant opens the recorder once the permission is
                    // granted. If it is already granted, the recorder opens at once.
                    if (ContextCompat.checkSelfPermission(getActivity(),
                            Manifest.permission.RECORD_AUDIO)
                            != PackageManager.PERMISSION_GRANTED) {
                        PermissionUtils.requestPermission(getActivity(), 0, mPermissionGrant);
                    } else {
                        recordAudio();
                    }
                    break;
                }

                case R.id.picture_llt: {
                    showPictureSelector();
                    break;
                }

                case R.id.location_llt: {
                    break;
                }

                case R.id.sendTv:
                    // Text that fails ValidateUtils.isValidate only triggers a toast. Otherwise
                    // the text is sent and the input is cleared afterwards.
                    if (!ValidateUtils.isValidate(chatInputEditText.getText().toString())) {
                        Toast.makeText(getActivity(), "不能发送空消息", Toast.LENGTH_SHORT).show();
                    } else {
                        sendText(chatInputEditText.getText().toString());
                        chatInputEditText.setText("");
                    }
                    break;
            }
        }

        /**
         * Sends a location-sharing notice straight through the EMClient chat manager instead of
         * sendMessage, so it is neither saved nor added to the list. Type 8 marks it, the push
         * title is display name plus content, and the whole ChatMessage travels as JSON in the ext
         * attribute. A JSONException from put skips both attributes, but the message is still
         * sent.
         */
        public void shareLocation () {
            ChatMessage chatMessage = MessageFactory.getInstance().createTextMessage("共享位置");
            chatMessage.setType(8);
            chatMessage.setEasemob_id(mChatSession.getSessionId());
            EMMessage message = EMMessage.createTxtSendMessage(chatMessage.getContent(), chatMessage.getEasemob_id());
            try {
                message.setAttribute("em_apns_ext", new JSONObject().put("em_push_title", chatMessage.getDisplay_name() + chatMessage.getContent()));
                message.setAttribute("ext", GsonUtils.serializedToJson(chatMessage));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            EMClient.getInstance().chatManager().sendMessage(message);
            share_location_tv.setVisibility(View.VISIBLE);
        }

        /**
         * Runs on the main thread because it updates share_location_tv. It answers with a
         * ThemShareLocationEvent and shows that the other side is sharing location.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread (ShareLocationEvent shareLocationEvent){
            EventBus.getDefault().post(new ThemShareLocationEvent());
            share_location_tv.setVisibility(View.VISIBLE);
            share_location_tv.setText("对方正在共享位置...");
        }


        /**
         * Toggles the recorder panel the same way emoji_llt toggles the emoji panel: the first
         * call sets type 2 and the next call resets it to 0.
         */
        private void recordAudio () {
            if (actionMenuType != 2) {
                actionMenuType = 2;
            } else {
                actionMenuType = 0;
            }
            updateActionMenu(thisView);
        }

        private void showPictureSelector () {

        }

        /**
         * Type 0 hides the panel. Types 1 and 2 hide the keyboard first, then show the panel with
         * only one of its two children visible.
         */
        private void updateActionMenu (View view){

            if (actionMenuType == 0) {
                // 隐藏自定义部分
                actionLayout.setVisibility(View.GONE);
            } else if (actionMenuType == 1) {
                // 显示表情
                InputMethodUtils.hideSoftInput(view);
                // The emoji panel appears 300 ms later so the keyboard can close first, while the
                // recorder panel is shown at once. The Handler is created on the calling UI
                // thread, so the delayed run happens there too.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        actionLayout.setVisibility(View.VISIBLE);
                        emojiViewPager.setVisibility(View.VISIBLE);
                        recorderVoiceViewLayout.setVisibility(View.GONE);
                    }
                }, 300);

            } else if (actionMenuType == 2) {
                // 显示录音
                InputMethodUtils.hideSoftInput(view);
                actionLayout.setVisibility(View.VISIBLE);
                emojiViewPager.setVisibility(View.GONE);
                recorderVoiceViewLayout.setVisibility(View.VISIBLE);
            }

        }


        @Override
        public void onDestroyView () {
            super.onDestroyView();
            // Matches the register call in onCreateView, so a recreated view can register again.
            EventBus.getDefault().unregister(this);
        }


        /**
         * Only messages whose from_chat_id passes isValidate and equals this session's id are
         * shown. Each such message is appended and scrolled to. The session's unread count is then
         * reset to 0 and saved, since the message is on screen.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread (ChatEvent event){
            ChatMessage chatMessage = event.getChatMessage();
            if (ValidateUtils.isValidate(chatMessage.getFrom_chat_id()) &&
                    chatMessage.getFrom_chat_id().equals(mChatSession.getSessionId())) {
                mChatMessageList.add(chatMessage);
                mChatAdapter.notifyDataSetChanged();
                messageListView.setSelection(mChatMessageList.size() - 1);
                mChatSession.setNotReadCount(0);
                mChatSession.save();
            }
        }


        /**
         * Only request code 0, the code onClick uses for RECORD_AUDIO, does real work by opening
         * the recorder. Codes 1 to 8 only show a toast naming the permission, and any other code
         * is ignored.
         */
        private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
            @Override
            public void onPermissionGranted(int requestCode) {
                switch (requestCode) {
                    case 0:
                        recordAudio();
                        Toast.makeText(getActivity(), "Result Permission Grant CODE_RECORD_AUDIO", Toast.LENGTH_SHORT).show();
                        break;
                    case 1:
                        Toast.makeText(getActivity(), "Result Permission Grant CODE_GET_ACCOUNTS", Toast.LENGTH_SHORT).show();
                        break;
                    case 2:
                        Toast.makeText(getActivity(), "Result Permission Grant CODE_READ_PHONE_STATE", Toast.LENGTH_SHORT).show();
                        break;
                    case 3:
                        Toast.makeText(getActivity(), "Result Permission Grant CODE_CALL_PHONE", Toast.LENGTH_SHORT).show();
                        break;
                    case 4:
                        Toast.makeText(getActivity(), "Result Permission Grant CODE_CAMERA", Toast.LENGTH_SHORT).show();
                        break;
                    case 5:
                        Toast.makeText(getActivity(), "Result Permission Grant CODE_ACCESS_FINE_LOCATION", Toast.LENGTH_SHORT).show();
                        break;
                    case 6:
                        Toast.makeText(getActivity(), "Result Permission Grant CODE_ACCESS_COARSE_LOCATION", Toast.LENGTH_SHORT).show();
                        break;
                    case 7:
                        Toast.makeText(getActivity(), "Result Permission Grant CODE_READ_EXTERNAL_STORAGE", Toast.LENGTH_SHORT).show();
                        break;
                    case 8:
                        Toast.makeText(getActivity(), "Result Permission Grant CODE_WRITE_EXTERNAL_STORAGE", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        break;
                }
            }
        };

        @Override
        public void onRequestPermissionsResult ( int requestCode, @NonNull String[] permissions, @NonNull
        int[] grantResults){
            // Hands the system result to PermissionUtils along with the same callback, which
            // decides whether onPermissionGranted runs.
            PermissionUtils.requestPermissionsResult(getActivity(), requestCode, permissions, grantResults, mPermissionGrant);
        }
    }
