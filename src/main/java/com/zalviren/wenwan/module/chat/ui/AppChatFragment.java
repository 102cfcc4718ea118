/*
 * Runs one chat conversation screen: it loads or builds the conversation session from the fragment
 * arguments, shows its stored messages in a list, and sends text, emoji, gallery or camera images
 * and voice recordings. onCreateView must call initExtra before initView and initData, because
 * those read the session, isService and storeUrl that initExtra sets. Every outgoing message
 * passes through sendMessage, which saves it, updates the session's last message and appends it to
 * the shared message list. Incoming messages arrive as EventBus ChatEvents between onCreateView's
 * register and onDestroyView's unregister. The bottom panel's state lives in actionMenuType, and
 * the assist bar's state lives in isExpand.
 */
package com.zalviren.wenwan.module.chat.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.im.chatim.ChatHelper;
import com.im.chatim.ChatManager.MessageFactory;
import com.im.chatim.bean.ChatMessage;
import com.im.chatim.bean.ChatSession;
import com.im.chatim.event.ChatEvent;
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
import com.zalviren.wenwan.module.chat.adapter.AppChatAdapter;
import com.zalviren.wenwan.utils.DialogUtil;
import com.zalviren.wenwan.utils.ViewUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zjw.base.utils.LogCatUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppChatFragment extends Fragment implements View.OnClickListener {

    /**
     * Taken from the container in onCreateView, not from the host activity.
     */
    private Context mContext;
    private View thisView;
    private LinearLayout rootView;
    private ImageView backIv;
    private ImageView ivChatPhone;
    private TextView nameTv;
    private ListView messageListView;
    private ImageView recordIv;
    private ImageView pictureIv;
    private ImageView locationIv;
    private ImageView phoneIv;
    private ImageView emojiIv;
    private EditText chatInputEditText;
    private ImageView expandIv;
    private LinearLayout assistLayout;
    private LinearLayout emoji_llt;
    private LinearLayout location_llt;
    private FrameLayout actionLayout;
    private ViewPager emojiViewPager;
    /**
     * Selects the bottom panel that updateActionMenu shows: 0 hides it, 1 shows the emoji pager
     * and 2 shows the voice recorder.
     */
    private int actionMenuType;
    /**
     * Set by initExtra and used by every send and receive path, so it must be set before any of
     * them runs.
     */
    private ChatSession mChatSession;
    private RecorderVoiceView recorderVoiceViewLayout;
    private boolean isSelectEmoji;
    private boolean isSelectRecord;
    /**
     * Filled from the fragment arguments in initExtra.
     */
    private String goodsDetail;
    private String storeUrl;
    private boolean isService;
    private RelativeLayout goods_rlt;
    private ImageView goods_pic_iv;
    private TextView goods_name_tv;
    private TextView goods_price_tv;
    private Button send_goods_url_btn;
    private TextView goods_spec_tv;
    /**
     * Starts empty and is handed to the adapter; initData then points this field at the stored
     * messages, and later sends and receives add to that list.
     */
    private List<ChatMessage> mChatMessageList = new ArrayList<>();
    private TextView go_shop;
    private AppChatAdapter mChatAdapter;
    private LinearLayout voice_llt;
    private LinearLayout picture_llt;
    /**
     * Whether the user has opened the assist bar with expandIv; the layout listener uses it to
     * restore the bar once the keyboard closes.
     */
    private boolean isExpand;
    private boolean moreIsShow;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The fragment root is captured so later panel updates can run outside initView.
        thisView = inflater.inflate(R.layout.fragment_app_chat, container, false);
        mContext = container.getContext();
        initExtra();
        initView(thisView);
        initData(thisView);
        EventBus.getDefault().register(this);
        return thisView;
    }



    private void initData(View view){
        nameTv.setText(mChatSession.getName());
        // The adapter is built over the still-empty list, so the first layout pass draws no
        // messages.
        mChatAdapter = new AppChatAdapter(mContext, mChatMessageList);
        messageListView.setAdapter(mChatAdapter);

        // Replaces the field with the stored messages for this session.
        mChatMessageList = ChatMessage.getAll(mChatSession.getSessionId());
        initEmojiPage(view);
        initVoiceRecord();
        // Passes the loaded list to the adapter only after the list view has been laid out, then
        // scrolls to the newest message at the bottom.
        messageListView.post(new Runnable() {
            @Override
            public void run() {
                mChatAdapter.setData(mChatMessageList);
                messageListView.setSelection(mChatMessageList.size() - 1);
            }
        });
    }

    private void initExtra(){
        Bundle bundle = getArguments();
        LogCatUtil.e("chatdev","bundle.getString(AppChatActivity.SESSION_ID):"+bundle.getString("session_id"));
        // getSession returns null when no session is stored; a new one is then built from the
        // arguments and is not saved here, only later by sendMessage or the event handler.
        mChatSession = ChatSession.getSession(bundle.getString("session_id"));
        if(mChatSession == null){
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
        // good_detail, is_service and store_url are read for a stored session too.
        goodsDetail = bundle.getString("good_detail");
        isService = bundle.getBoolean("is_service");
        storeUrl = bundle.getString("store_url");

    }

    private void initView(View view) {

        rootView = (LinearLayout) view.findViewById(R.id.root_view);
        // Runs on every layout pass, so the assist bar follows the keyboard as it opens and
        // closes.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                //软键盘弹出时隐藏辅助栏
                int heightDiff = rootView.getRootView().getHeight() - rootView.getHeight();
                // Example: a 1920 px window around a 1100 px root gives 820 px, which is more than
                // 200 dp at 3x density (600 px), so the keyboard counts as open.
                if (heightDiff > ViewUtil.dp2px(getContext(),200)){
                    assistLayout.setVisibility(View.GONE);
                }else
                if (isExpand){
                    assistLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        backIv = (ImageView) view.findViewById(R.id.backIv);
        ivChatPhone = (ImageView) view.findViewById(R.id.chat_phone_img);
        go_shop = (TextView) view.findViewById(R.id.go_shop);
        nameTv = (TextView) view.findViewById(R.id.nameTv);
        recordIv = (ImageView) view.findViewById(R.id.recordIv);
        pictureIv = (ImageView) view.findViewById(R.id.pictureIv);
        locationIv = (ImageView) view.findViewById(R.id.addressShareIv);
        emojiIv = (ImageView) view.findViewById(R.id.emojiIv);
        chatInputEditText = (EditText) view.findViewById(R.id.chatInputEditText);
        expandIv = (ImageView) view.findViewById(R.id.expandIv);
        assistLayout = (LinearLayout) view.findViewById(R.id.bottom_assist_layout);
        messageListView = (ListView) view.findViewById(R.id.messageListView);
        emojiViewPager = (ViewPager) view.findViewById(R.id.emojiViewPager);
        actionLayout = (FrameLayout) view.findViewById(R.id.actionLayout);
        picture_llt = view.findViewById(R.id.picture_llt);
        emoji_llt = view.findViewById(R.id.emoji_llt);
        voice_llt = view.findViewById(R.id.voice_llt);
        recorderVoiceViewLayout = (RecorderVoiceView) view.findViewById(R.id.recorderVoiceViewLayout);

        backIv.setOnClickListener(this);
        ivChatPhone.setOnClickListener(this);
        picture_llt.setOnClickListener(this);
        emoji_llt.setOnClickListener(this);
        voice_llt.setOnClickListener(this);
        chatInputEditText.setOnClickListener(this);
        chatInputEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // IME actions can arrive with a null event, so a hardware Enter key is checked
                // only when an event exists.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // Only a zero-length input is refused; whitespace-only text is sent.
                    if(TextUtils.isEmpty(chatInputEditText.getText().toString())){
                        Toast.makeText(getActivity(),"不能发送空消息",Toast.LENGTH_SHORT).show();
                    }else{
                        sendText(chatInputEditText.getText().toString());
                        InputMethodUtils.hideSoftInput(getActivity());
                        chatInputEditText.setText("");
                    }
                    // Returning true for empty input too stops the default editor action from
                    // running on Enter or Send.
                    handled = true;
                }
                return handled;
            }
        });
        expandIv.setOnClickListener(this);
        // Any touch on the list closes the bottom panel and the keyboard; returning false lets the
        // list still scroll and handle clicks.
        messageListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (actionMenuType != 0) {
                    actionMenuType = 0;
                    updateActionMenu(view);
                }
                InputMethodUtils.hideSoftInput(view);
                return false;
            }
        });

        // The phone icon and the shop link are exclusive: the shop link shows only for a
        // non-service chat with a valid store URL.
        if(isService){
            ivChatPhone.setVisibility(View.VISIBLE);
        }else if(ValidateUtils.isValidate(storeUrl)){
            go_shop.setVisibility(View.VISIBLE);
        }
    }

    private void initEmojiPage(View view){
        ViewPager emojiViewPager = (ViewPager) view.findViewById(R.id.emojiViewPager);
        emojiViewPager.setOffscreenPageLimit(0);
        //设置表情BUTTON的点击事件
        EmojiPageAdapter adapter = new EmojiPageAdapter(mContext, new EmojiPageAdapter.EmojiClickListener() {
            @Override
            public void onEmojiClick(String emojiCode) {
                // The delete key removes a whole emoji image when one ends right at the cursor, so
                // an emoji is never cut in half.
                if ("delete_back".equals(emojiCode)) {
                    //删除
                    int start = chatInputEditText.getSelectionStart();
                    // The copy is used only to read span positions; the deletion itself is done on
                    // the field's own text.
                    SpannableStringBuilder editable = new SpannableStringBuilder(chatInputEditText.getText());
                    ImageSpan[] imageSpans = editable.getSpans(0, chatInputEditText.getText().length(), ImageSpan.class);
                    boolean find = false;
                    for (ImageSpan imageSpan : imageSpans){
                        int spanStart = editable.getSpanStart(imageSpan);
                        int spanEnd = editable.getSpanEnd(imageSpan);
                        if (spanEnd == start){
                            chatInputEditText.getText().delete(spanStart,spanEnd);
                            find = true;
                            break;
                        }
                    }
                    // With no emoji at the cursor, one character before the cursor is deleted; at
                    // position 0 nothing happens.
                    if (!find){
                        if (start > 0) {
                            chatInputEditText.getText().delete(start - 1, start);
                        }
                    }
                } else {
                    if (emojiCode != null) {
                        int start = chatInputEditText.getSelectionStart();
                        // The emoji code is turned into a string and then into image-spanned text,
                        // which is inserted at the cursor.
                        String emojiString = EmojiFactory.codePointToString(emojiCode);
                        chatInputEditText.getText().insert(start, EmojiFactory.convertToEmojiText(mContext,emojiString));
                    }
                }
            }
        });
        int emojiHeight = Settings.getInt("keyboard_height",ChatSdkUtil.dp2px(mContext,216));
        // Spacing is the space left after 160 dp of content, split into five gaps; at the 216 dp
        // default and 3x density, (648 - 480) / 5 = 33 px.
        adapter.setVerticalSpacing((emojiHeight - ChatSdkUtil.dp2px(mContext,160)) / 5);
        adapter.notifyDataSetChanged();
        emojiViewPager.setAdapter(adapter);
        emojiViewPager.setCurrentItem(0);
        // Spacing is recomputed from getContainerHeight once the adapter is attached, and this
        // value replaces the one set above.
        adapter.setVerticalSpacing((getContainerHeight() - ChatSdkUtil.dp2px(mContext,160)) / 5);
    }

    /**
     * Returns the stored keyboard height, or 216 dp if none is stored, raised to two fifths of the
     * stored window height when that is larger.
     */
    private int getContainerHeight() {
        int minHeight = ChatSdkUtil.dp2px(mContext,216);
        int height = Settings.getInt("keyboard_height", minHeight);
        int maxHeight = Settings.getInt("showing_window_height", -1);
        // Example: a 2000 px window gives 800, which beats a 648 px keyboard; with no stored
        // window height, -1 * 2 / 5 is 0 in integer math, so the keyboard height is kept.
        int twoFifthsRootViewHeight = maxHeight * 2 / 5;
        if (twoFifthsRootViewHeight > height) {
            height = twoFifthsRootViewHeight;
        }
        return height;
    }

    private void initVoiceRecord() {
        recorderVoiceViewLayout.setVoiceRecorderCallback(new RecorderVoiceView.VoiceRecorderCallback() {
            @Override
            public void onVoiceRecordComplete(final String voiceFilePath,final int voiceTimeLength) {
                // The recorder reports whole seconds, but the message takes milliseconds, so 5 s
                // becomes 5000.
                sendVoice(voiceFilePath, voiceTimeLength * 1000);
            }
        });
    }




    private void sendText(String text) {
        ChatMessage chatMessage = MessageFactory.getInstance().createTextMessage(text);
        sendMessage(chatMessage);
    }

    private void sendGoods(String goodsDetail) {
        ChatMessage chatMessage = MessageFactory.getInstance().createGoodsMessage(goodsDetail);
        sendMessage(chatMessage);
    }

    private void sendVoice(String localUrl, int length) {
        ChatMessage chatMessage = MessageFactory.getInstance().createVoiceMessage(localUrl, length);
        sendMessage(chatMessage);
    }


    /**
     * Sends one message per selected image, in selection order, using the compressed file that
     * compress(true) asked the picker to produce.
     */
    private void sendImages(List<LocalMedia> imageList) {
        for (LocalMedia media:imageList) {
            String path = media.getCompressPath();
            ChatMessage chatMessage = MessageFactory.getInstance().createImageMessage(path);
            sendMessage(chatMessage);
        }

    }


    /**
     * Stamps the message with the session id, group flag and target uid, and adds the group name
     * only for group chats.
     */
    private void sendMessage(ChatMessage chatMessage) {
        chatMessage.setEasemob_id(mChatSession.getSessionId());
        chatMessage.setIs_group(mChatSession.getIsGroup());
        chatMessage.setTo_uid(mChatSession.getUid());
        if(mChatSession.getIsGroup())
            chatMessage.setGroup_name(mChatSession.getName());

        // The message is saved before the session so that the session's last message refers to an
        // already stored message.
        chatMessage.save();
        if(mChatSession==null){
            mChatSession=new ChatSession();
        }

        mChatSession.setSessionId(mChatSession.getSessionId());
        mChatSession.setAvatar(mChatSession.getAvatar());
        mChatSession.setName(mChatSession.getName());
        mChatSession.setCreateTime(System.currentTimeMillis());
        // The session keeps the whole outgoing message as JSON for its last-message preview.
        mChatSession.setLastMessage(GsonUtils.serializedToJson(chatMessage));
        // The store URL is written only when valid, so an empty argument never overwrites a stored
        // one.
        if(ValidateUtils.isValidate(storeUrl))
            mChatSession.setStore_url(storeUrl);
        mChatSession.save();
        mChatMessageList.add(chatMessage);
        messageListView.setSelection(mChatMessageList.size()-1);
        mChatAdapter.notifyDataSetChanged();
    }
    /**
     * Called by PermissionUtils after a grant; only code 0, which the voice button requests,
     * continues the action, by opening the recorder.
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
                // Code 3 is what the call dialog requests; after the grant only a toast appears,
                // so the user must tap the call button again.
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIv:
                getActivity().finish();
                break;
            // Tapping the text field closes the emoji or voice panel so it does not sit under the
            // keyboard.
            case R.id.chatInputEditText:
                actionMenuType = 0;
                updateActionMenu(thisView);
                break;
            case R.id.voice_llt:
                // Without RECORD_AUDIO the request is made with code 0, and mPermissionGrant opens
                // the recorder once it is granted.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    PermissionUtils.requestPermission(getActivity(), 0, mPermissionGrant);
                } else {
                    recordAudio();
                }
                break;
            case R.id.picture_llt:
                showPictureSelector();
                break;
            case R.id.emoji_llt:
                // Opens camera capture; its result comes back through the same request code as the
                // gallery picker.
                showTakePhoto();
                break;
            case R.id.chat_phone_img:
                final String phone = "13000000000";
                DialogUtil.showStyleDialog(getContext(), phone, "拨打", "取消", true, new DialogUtil.StyleUnifiedDialogImpl() {
                    @Override
                    public void onOk(Dialog dialog) {
                        dialog.dismiss();
                        // Without CALL_PHONE the request goes out with code 3 and nothing is
                        // dialled in this tap.
                        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            PermissionUtils.requestPermission(getActivity(), 3, mPermissionGrant);
                            return;
                        }
                        Uri data = Uri.parse("tel:" + phone);
                        //此为设置 action(系统方法)
                        Intent intent = new Intent(Intent.ACTION_DIAL, data);
                        //此为设置 Flag(系统方法)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
                break;

          // Opening the bar hides the keyboard first; otherwise the layout listener would see the
          // keyboard as open and hide the bar again.
          case R.id.expandIv:
                if (!isExpand){
                    isExpand = true;
                    InputMethodUtils.hideSoftInput(getActivity());
                    assistLayout.setVisibility(View.VISIBLE);
                }else {
                    assistLayout.setVisibility(View.GONE);
                    isExpand = false;
                }

                break;

        }
    }

    /**
     * Toggles the recorder: the first tap shows it, a second tap hides the panel, and from the
     * emoji panel a tap switches to the recorder.
     */
    private void recordAudio() {
        if(actionMenuType != 2){
            actionMenuType = 2;
        }else{
            actionMenuType = 0;
        }
        updateActionMenu(thisView);
    }

    private void showTakePhoto() {
        // Captures a single photo from the camera and compresses it.
        PictureSelector.create(this)

                .openCamera(PictureMimeType.ofImage())
                .compress(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
    private void showPictureSelector() {
        // Opens a three-column gallery with multiple selection and a camera tile, so several
        // images can come back at once.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(3)
                .selectionMode(PictureConfig.MULTIPLE)
                .isCamera(true)
                .compress(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored; both pickers share CHOOSE_REQUEST, so one branch
        // handles gallery and camera results.
        if (resultCode == Activity.RESULT_OK){
            switch (requestCode){
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                    LogCatUtil.e("chatdev","path:"+localMedias.get(0).getCompressPath());
                    // Images are sent only when the result list is valid.
                    if(ValidateUtils.isValidate(localMedias))
                        sendImages(localMedias);
                    break;
            }
        }

    }

    /**
     * Any value other than 0, 1 or 2 leaves the panel as it is.
     */
    private void updateActionMenu(final View view) {
        if (actionMenuType == 0) {
            actionLayout.setVisibility(View.GONE);
        } else if (actionMenuType == 1) {
            InputMethodUtils.hideSoftInput(view);
            // The emoji pager appears 300 ms after the keyboard is told to hide, on the calling
            // thread's looper, so the two do not show at once.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    actionLayout.setVisibility(View.VISIBLE);
                    emojiViewPager.setVisibility(View.VISIBLE);
                    recorderVoiceViewLayout.setVisibility(View.GONE);
                }
            }, 300);
        } else if (actionMenuType == 2) {
            // The recorder appears right away, with no delay like the emoji path's.
            InputMethodUtils.hideSoftInput(view);
            actionLayout.setVisibility(View.VISIBLE);
            emojiViewPager.setVisibility(View.GONE);
            recorderVoiceViewLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in onCreateView, so no events reach a fragment whose views are
        // gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so it can update the list and adapter directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatEvent event) {
        ChatMessage message = event.getChatMessage();
        // Only messages whose sender chat id equals this session id are shown; those for other
        // conversations are ignored here.
        if(ValidateUtils.isValidate(message.getFrom_chat_id()) && message.getFrom_chat_id().equals(mChatSession.getSessionId())){
            mChatMessageList.add(message);
            mChatAdapter.notifyDataSetChanged();
            messageListView.setSelection(mChatMessageList.size()-1);
            // The conversation is open, so the unread count is reset to 0 and the session saved
            // each time a message arrives.
            mChatSession.setNotReadCount(0);
            mChatSession.save();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the results to PermissionUtils along with mPermissionGrant, whose
        // onPermissionGranted holds the per-code follow-up.
        PermissionUtils.requestPermissionsResult(getActivity(), requestCode, permissions, grantResults, mPermissionGrant);
    }

}
