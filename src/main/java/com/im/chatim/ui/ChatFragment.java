/*
 * Runs the chat screen for one session. It resolves or builds the session from the fragment
 * arguments, loads that session's stored messages into a list view, and sends text and voice
 * messages through a shared path that saves both the message and the session. A bottom action area
 * switches between an emoji pager and a voice recorder, driven by actionMenuType, which the click
 * handler, the list touch listener and the permission callback all set. EventBus delivers incoming
 * messages and location-sharing notices to main-thread subscribers, which are registered in
 * onCreateView and unregistered in onDestroyView.
 */
package com.im.chatim.ui;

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
import android.view.MotionEvent;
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
import com.im.chatim.R;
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
import com.zjw.base.utils.LogCatUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatFragment extends Fragment implements View.OnClickListener {
    /**
     * Argument keys; ChatActivity builds the bundle with identical string values, so the two sets
     * must change together.
     */
    public static final String UID = "uid";
    public static final String SESSION_ID = "session_id";
    public static final String IS_GROUP = "is_group";
    public static final String AVATAR = "avatar";
    public static final String NICK_NAME = "nick_name";
    public static final String GENDER = "gender";
    private View thisView;
    private ImageView backIv;
    private ImageView personIv;
    private TextView nameTv;
    private TextView share_location_tv;
    private ImageView recordIv;
    private ImageView pictureIv;
    private ImageView locationIv;
    private ImageView emojiIv;
    private EditText chatInputEditText;
    private TextView sendTv;
    private ListView messageListView;
    private ViewPager emojiViewPager;
    private FrameLayout actionLayout;
    private Context mContext;
    /**
     * The session this screen reads and writes. initExtra resolves it before any other init step,
     * and every send and every incoming-message check reads it.
     */
    private ChatSession mChatSession;
    private ChatAdapter mChatAdapter;
    /**
     * Starts empty so the adapter can be constructed. initData then replaces it with the stored
     * history, and both sends and incoming events append to whichever list this field holds.
     */
    private List<ChatMessage> mChatMessageList = new ArrayList<>();
    private LinearLayout voice_llt;
    private LinearLayout picture_llt;
    private LinearLayout location_llt;
    private LinearLayout emoji_llt;
    /**
     * The open bottom panel: 0 is none, 1 the emoji pager, 2 the voice recorder. Every toggle sets
     * this first and then calls updateActionMenu to redraw.
     */
    private int actionMenuType;
    private boolean moreIsShow;
    private boolean isSelectEmoji;
    private boolean isSelectRecord;
    private RecorderVoiceView recorderVoiceViewLayout;

    public ChatFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        thisView = inflater.inflate(R.layout.activity_chat, container,false);
        mContext = container.getContext();
        // The order matters. initExtra must set mChatSession before initData reads its name and
        // id, and initView must bind the views that initData and updateActionMenu use.
        initExtra();
        initView(thisView);
        initData(thisView);
        // Registered here and unregistered in onDestroyView, so the subscribers receive events
        // only while the view exists.
        EventBus.getDefault().register(this);
        return thisView;
    }

    private void initData(View view) {
        nameTv.setText(mChatSession.getName());
        mChatAdapter = new ChatAdapter(mContext, mChatMessageList);
        messageListView.setAdapter(mChatAdapter);
        // The adapter was built with the empty initial list; this fetches the session's stored
        // messages, which the posted runnable below hands to the adapter.
        mChatMessageList = ChatMessage.getAll(mChatSession.getSessionId());
        initEmojiPage(view);
        initVoiceRecord();

        // Posting defers both the data swap and the scroll to the last row until the list view
        // runs its queued work, so the selection applies to the loaded history.
        messageListView.post(new Runnable() {
            @Override
            public void run() {
                mChatAdapter.setData(mChatMessageList);
                messageListView.setSelection(mChatMessageList.size()-1);
            }
        });

    }


    private void initExtra() {
        Bundle bundle = getArguments();
        // A stored session is used if one exists. Otherwise a new non-group session is built from
        // the arguments, with zero unread messages and gender 0. It is not saved here;
        // sendMessage, or an incoming message for this session, saves it first.
        mChatSession = ChatSession.getSession(bundle.getString(SESSION_ID));
        if(mChatSession == null){
            mChatSession = new ChatSession();
            mChatSession.setSessionId(bundle.getString(SESSION_ID));
            mChatSession.setIsGroup(false);
            mChatSession.setUid(bundle.getString(UID));
            mChatSession.setTime(System.currentTimeMillis());
            mChatSession.setAvatar(bundle.getString(AVATAR));
            mChatSession.setName(bundle.getString(NICK_NAME));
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
        emoji_llt = (LinearLayout) view.findViewById(R.id.emoji_llt);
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
        // Touching the message list closes any open panel and hides the keyboard. Returning false
        // lets the list still handle the touch and scroll.
        messageListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if(actionMenuType != 0){
                    actionMenuType = 0;
                    updateActionMenu(view);
                }

                InputMethodUtils.hideSoftInput(view);
                return false;
            }
        });
    }

    private void initEmojiPage(View view) {
        ViewPager emojiViewPager = (ViewPager) view.findViewById(R.id.emojiViewPager);
        emojiViewPager.setOffscreenPageLimit(0);
        EmojiPageAdapter adapter = new EmojiPageAdapter(mContext, new EmojiPageAdapter.EmojiClickListener() {
            @Override
            public void onEmojiClick(String emojiCode) {
                // The pager reports the backspace key as the code delete_back; any other non-null
                // code is inserted as an emoji at the cursor.
                if ("delete_back".equals(emojiCode)) {
                    int start = chatInputEditText.getSelectionStart();
                    boolean deleteSuccess = false;
                    // Scans a copy of the text for emoji image spans and removes the whole span
                    // that ends exactly at the cursor. For example, with an emoji span at 2..4 and
                    // the cursor at 4, characters 2 and 3 go in one press. The loop stops after
                    // the first deletion, so no span offset is used on text that has already
                    // changed.
                    SpannableStringBuilder ssb = new SpannableStringBuilder(chatInputEditText.getText());
                    ImageSpan[] spans = ssb.getSpans(0, chatInputEditText.getText().length(), ImageSpan.class);
                    for (ImageSpan span : spans) {
                        int spanStart = ssb.getSpanStart(span);
                        int spanEnd = ssb.getSpanEnd(span);
                        if (spanEnd == start) {
                            chatInputEditText.getText().delete(spanStart, spanEnd);
                            deleteSuccess = true;
                            break;
                        }
                    }
                    // No emoji ended at the cursor, so a single character is removed; with the
                    // cursor at position 0, nothing is deleted.
                    if (!deleteSuccess && start > 0)
                        chatInputEditText.getText().delete(start - 1, start);
                } else {
                    if (emojiCode == null)
                        return;
                    int start = chatInputEditText.getSelectionStart();
                    // The code is first turned into its string and then into spanned emoji text,
                    // which is inserted at the cursor.
                    String text = EmojiFactory.codePointToString(emojiCode);
                    chatInputEditText.getText().insert(start, EmojiFactory.convertToEmojiText(mContext, text));
                }
            }
        });
        // Row spacing is one fifth of the height left after 160 dp of grid. With a stored keyboard
        // height of 800 px and dp2px(160) at 480 px, the spacing is (800 - 480) / 5 = 64. If no
        // height is stored, 216 dp is assumed.
        adapter.setVerticalSpacing((Settings.getInt("keyboard_height", ChatSdkUtil.dp2px(mContext, 216)) - ChatSdkUtil.dp2px(mContext, 160)) / 5);
        adapter.notifyDataSetChanged();
        emojiViewPager.setAdapter(adapter);
        emojiViewPager.setCurrentItem(0);
        // Recomputed after the adapter is attached, using getContainerHeight, which can raise the
        // height above the stored keyboard height.
        adapter.setVerticalSpacing((getContainerHeight() - ChatSdkUtil.dp2px(mContext, 160)) / 5);

    }

    /**
     * Returns the larger of the stored keyboard height (216 dp if unset) and two fifths of the
     * stored window height. A window height of 2000 px gives a candidate of 800 px. When the
     * window height is missing, -1 gives 2 * -1 / 5 = 0 in integer division, so the keyboard
     * height is kept.
     */
    private int getContainerHeight() {
        int defaultKeyboardHeight = ChatSdkUtil.dp2px(mContext, 216);
        int pickerContainerHeight = Settings.getInt("keyboard_height", defaultKeyboardHeight);
        int showingWindowHeight = Settings.getInt("showing_window_height", -1);
        if (((2 * showingWindowHeight) / 5) > pickerContainerHeight)
            pickerContainerHeight = 2 * showingWindowHeight / 5;
        return pickerContainerHeight;
    }

    private void initVoiceRecord(){
        recorderVoiceViewLayout.setVoiceRecorderCallback(new RecorderVoiceView.VoiceRecorderCallback() {
            @Override
            public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
                // The recorder's length is multiplied by 1000 before the message is built, so a
                // reported 3 becomes 3000.
                sendVoice(voiceFilePath,voiceTimeLength*1000);
            }
        });
    }

    /**
     * 发送文本
     */
    private void sendText(String text) {
        ChatMessage chatMessage = MessageFactory.getInstance().createTextMessage(text);
        sendMessage(chatMessage,0);
    }

    /**
     * 发送语音
     * @param localUrl 语音路径
     * @param length 语音长度
     */
    private void sendVoice(String localUrl,int length) {
        ChatMessage chatMessage = MessageFactory.getInstance().createVoiceMessage(localUrl,length);
        sendMessage(chatMessage,1);
    }

    /**
     * 发送消息
     * @param chatMessage
     * @param msgType
     */
    private void sendMessage(ChatMessage chatMessage,int msgType) {
        // Addresses the message from the session: its id, group flag and target uid, plus the
        // group name for group sessions. The message is saved first; then the session is stamped
        // with the current time and given this message as its last message.
        chatMessage.setEasemob_id(mChatSession.getSessionId());
        chatMessage.setIs_group(mChatSession.getIsGroup());
        chatMessage.setTo_uid(mChatSession.getUid());
        if (mChatSession.getIsGroup()) {
            chatMessage.setGroup_name(mChatSession.getName());
        }
        chatMessage.save();

        if(mChatSession == null){
            mChatSession = new ChatSession();
        }
        mChatSession.setSessionId(mChatSession.getSessionId());
        mChatSession.setAvatar(mChatSession.getAvatar());
        mChatSession.setName(mChatSession.getName());
        mChatSession.setCreateTime(System.currentTimeMillis());
        // The last message is stored as the full ChatMessage serialized to JSON by GsonUtils.
        mChatSession.setLastMessage(GsonUtils.serializedToJson(chatMessage));
        mChatSession.save();

        // The new message is appended to the shown list and the view scrolls to it, without
        // reloading the history.
        mChatMessageList.add(chatMessage);
        mChatAdapter.notifyDataSetChanged();
        messageListView.setSelection(mChatMessageList.size()-1);

    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. The panel buttons change actionMenuType and then redraw through
        // updateActionMenu.
        int i = v.getId();
        if (i == R.id.backIv) {
            getActivity().finish();

        } else if (i == R.id.personIv) {
            // The person icon does not navigate here; it posts a ChatControllerEvent with type 1
            // for a subscriber elsewhere to act on.
            EventBus.getDefault().post(new ChatControllerEvent(1));
        } else if (i == R.id.chatInputEditText) {
            // Tapping the input field closes any open panel.
            actionMenuType = 0;
            updateActionMenu(thisView);
        } else if (i == R.id.emoji_llt) {
            // Pressing the emoji button while the emoji panel is already open closes it.
            if (actionMenuType != 1) {
                actionMenuType = 1;
            } else {
                actionMenuType = 0;
            }
            updateActionMenu(thisView);
        } else if (i == R.id.voice_llt) {
            LogCatUtil.e("frank","" + ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO));
            // Without the microphone permission, the request uses code 0. mPermissionGrant maps
            // code 0 back to recordAudio, so the panel opens once the permission is granted.
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                PermissionUtils.requestPermission(getActivity(), 0, mPermissionGrant);
            }
            else{
                recordAudio();
            }
        } else if (i == R.id.picture_llt) {
            showPictureSelector();
        } else if (i == R.id.location_llt) {
        } else if (i == R.id.sendTv) {
            // Text that fails ValidateUtils.isValidate is not sent, and a toast appears; otherwise
            // the text is sent and the field is cleared.
            if (!ValidateUtils.isValidate(chatInputEditText.getText().toString())) {
                Toast.makeText(getActivity(), "不能发送空消息", Toast.LENGTH_SHORT).show();
            } else {
                sendText(chatInputEditText.getText().toString());
                chatInputEditText.setText("");
            }
        } else if (i == R.id.share_location_tv) {
        }
    }

    public void shareLocation() {
        // Builds a text message of type 8 addressed to the session id and sends it straight
        // through the EMClient chat manager rather than through sendMessage, so it is neither
        // saved locally nor added to the list. The push-title attribute joins the display name and
        // the content, and the ext attribute carries the whole ChatMessage as JSON.
        ChatMessage chatMessage = MessageFactory.getInstance().createTextMessage("共享位置");
        //Type=8 共享位置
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShareLocationEvent event){
        //对方已经开启共享位置
        EventBus.getDefault().post(new ThemShareLocationEvent());
        // After re-posting a ThemShareLocationEvent, the banner is shown with the text saying that
        // the other side is sharing its location.
        share_location_tv.setVisibility(View.VISIBLE);
        share_location_tv.setText("对方正在共享位置...");
    }

    private void recordAudio() {
        // Toggles the voice panel: it opens unless the voice panel is already open, in which case
        // it closes.
        if (actionMenuType != 2) {
            actionMenuType = 2;
        } else {
            actionMenuType = 0;
        }
        updateActionMenu(thisView);
    }

    private void showPictureSelector() {

    }

    /**
     * 更新动作菜单
     *
     */
    private void updateActionMenu(View view) {
        // Case 0 hides the whole action area. Case 1 hides the keyboard and waits 300 ms before
        // showing the emoji pager, so the pager appears after the keyboard has been asked to
        // close. Case 2 shows the recorder at once. Each open case hides the other panel, so only
        // one is visible.
        if(actionMenuType == 0){
            actionLayout.setVisibility(View.GONE);
        }
        else if(actionMenuType == 1){
            InputMethodUtils.hideSoftInput(view);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    actionLayout.setVisibility(View.VISIBLE);
                    emojiViewPager.setVisibility(View.VISIBLE);
                    recorderVoiceViewLayout.setVisibility(View.GONE);
                }
            },300);

        }
        else if(actionMenuType == 2){
            //voice
            InputMethodUtils.hideSoftInput(view);

            actionLayout.setVisibility(View.VISIBLE);
            emojiViewPager.setVisibility(View.GONE);
            recorderVoiceViewLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Permission callback shared with PermissionUtils. Only code 0, the audio request made in
     * onClick, triggers an action, which is opening the voice panel; each listed code also shows a
     * toast naming it.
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
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the results to PermissionUtils with mPermissionGrant as the callback, so a
        // grant reaches the switch above.
        PermissionUtils.requestPermissionsResult(getActivity(), requestCode, permissions, grantResults, mPermissionGrant);
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Pairs with the registration in onCreateView; without it, the bus would keep a reference
        // to this fragment and deliver events to it after its views are gone.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatEvent event){
        //更新消息
        ChatMessage chatMessage = event.getChatMessage();
        // Only messages whose from_chat_id is valid and equals this session's id are shown; all
        // others are ignored here. Since the conversation is on screen, the session's unread count
        // is reset to 0 and saved.
        if(ValidateUtils.isValidate(chatMessage.getFrom_chat_id()) && chatMessage.getFrom_chat_id().equals(mChatSession.getSessionId())){
            mChatMessageList.add(chatMessage);
            mChatAdapter.notifyDataSetChanged();
            messageListView.setSelection(mChatMessageList.size()-1);
            //将此会话消息数量置为0
            mChatSession.setNotReadCount(0);
            mChatSession.save();
        }
    }

}
