/*
 * Runs the host side of a live auction broadcast: it opens a camera stream, registers the room
 * with the live server and keeps an auction chat over a socket client. onCreate wires the views
 * and reads the goods id and title from the intent. It then builds the chat list and goods dialog,
 * configures the streamer and posts startLive, while onResume starts the camera preview once
 * camera and audio permissions are granted. A countdown derived from the current goods' end time
 * adds system notices to the chat and, when it finishes, asks the server for the winner and
 * broadcasts the result. bigprice, the latest price seen in chat, is stamped onto every message
 * this activity creates. The back key and both stop controls go through a confirm dialog and the
 * stopLive request, and onDestroy stops heartbeats and the countdown and releases the streamer.
 */
package com.zalviren.wenwan.module.living.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.zalviren.wenwan.R;
import com.zalviren.wenwan.constant.Constants;
import com.zalviren.wenwan.helper.ShareHelper;
import com.zalviren.wenwan.helper.UserHelper;
import com.zalviren.wenwan.html.ui.WebViewActivity;
import com.zalviren.wenwan.module.hot.bean.AuctionChatMessageBean;
import com.zalviren.wenwan.module.living.adapter.ChatMessageListAdapter;
import com.zalviren.wenwan.module.living.adapter.LiveGoodsAdapter;
import com.zalviren.wenwan.module.living.bean.LiveGoodsBean;
import com.zalviren.wenwan.module.living.view.CameraHintView;
import com.zalviren.wenwan.module.mine.bean.ShareBean;
import com.zalviren.wenwan.net.Apis;
import com.zalviren.wenwan.utils.DialogUtil;
import com.zalviren.wenwan.utils.ToastUtil;
import com.ksyun.media.rtc.kit.KSYRtcStreamer;
import com.ksyun.media.streamer.capture.camera.CameraTouchHelper;
import com.ksyun.media.streamer.filter.imgtex.ImgBeautyProFilter;
import com.ksyun.media.streamer.filter.imgtex.ImgFilterBase;
import com.ksyun.media.streamer.filter.imgtex.ImgTexFilterBase;
import com.ksyun.media.streamer.filter.imgtex.ImgTexFilterMgt;
import com.ksyun.media.streamer.kit.KSYStreamer;
import com.ksyun.media.streamer.kit.StreamerConstants;
import com.ksyun.media.streamer.logstats.StatsLogReport;
import com.dalratec.android.DalratecHandler;
import com.dalratec.android.DalratecMessage;
import com.dalratec.android.DalratecParser;
import com.zjw.base.UI.BaseActivity;
import com.zjw.base.glide.GlideHelper;
import com.zjw.base.net.NetworkManager;
import com.zjw.base.utils.GsonUtils;
import com.zjw.base.utils.InputMethodUtils;
import com.zjw.base.utils.LogCatUtil;
import com.zjw.base.utils.ValidateUtils;

import org.json.JSONObject;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the permission callback so the camera and audio request made in
 * startCameraPreviewWithPermCheck comes back to onRequestPermissionsResult.
 */
public class PublishLiveActivity extends BaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Request code shared by the permission request and the result switch; both must use this
     * value for the result to be handled.
     */
    private static final int PERMISSION_REQUEST_CAMERA_AUDIOREC = 1;
    @BindView(R.id.aspectFrameLayout)
    RelativeLayout aspectFrameLayout;
    @BindView(R.id.liveNickName_tv)
    TextView liveNickNameTv;
    @BindView(R.id.liveAvatar_iv)
    ImageView liveAvatarIv;
    @BindView(R.id.roomCount_tv)
    TextView roomCountTv;
    @BindView(R.id.stopLive_tv)
    TextView stopLiveTv;
    @BindView(R.id.avatar_llt)
    LinearLayout avatarLlt;
    @BindView(R.id.goodsImage_iv)
    ImageView goodsImageIv;
    @BindView(R.id.goodName_tv)
    TextView goodNameTv;
    @BindView(R.id.stopAuction_tv)
    TextView stopAuctionTv;
    @BindView(R.id.state_tv)
    TextView stateTv;
    @BindView(R.id.goods_rlt)
    RelativeLayout goodsRlt;
    @BindView(R.id.beauty_iv)
    ImageView beautyIv;
    @BindView(R.id.liveShare_iv)
    ImageView liveShareIv;
    @BindView(R.id.cameraReplace_iv)
    ImageView cameraReplaceIv;
    @BindView(R.id.liveStop_iv)
    ImageView liveStopIv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.live_edit_input)
    EditText liveEditInput;
    @BindView(R.id.live_btn_send)
    Button liveBtnSend;
    @BindView(R.id.live_bottom_send)
    LinearLayout liveBottomSend;
    @BindView(R.id.chat_iv)
    ImageView chatIv;
    @BindView(R.id.chatMenu_llt)
    LinearLayout chatMenuLlt;
    @BindView(R.id.live_top_layer)
    FrameLayout liveTopLayer;
    @BindView(R.id.live_viewflipper)
    FrameLayout liveViewflipper;
    @BindView(R.id.camera_preview)
    GLSurfaceView mCameraPreviewView;
    @BindView(R.id.camera_hint)
    CameraHintView mCameraHintView;
    @BindView(R.id.frame_living_root_container)
    FrameLayout frameLivingRootContainer;
    @BindView(R.id.sb_mopi)
    SeekBar mSbMopi;
    @BindView(R.id.sb_meibai)
    SeekBar mSbMeibai;
    @BindView(R.id.sb_hongrun)
    SeekBar mSbHongrun;
    @BindView(R.id.meiyan_value_close)
    TextView meiyanValueClose;
    @BindView(R.id.meiyan_container)
    FrameLayout mMeiyanContainer;
    /**
     * Set by startStream and cleared by stopStream; the lifecycle methods ask the streamer itself
     * through isRecording instead.
     */
    private boolean mRecording;
    /**
     * Time of the last accepted camera switch, used for the one-second debounce in
     * onSwitchCamClick.
     */
    private long lastClickTime;
    /**
     * Goods list from the trailer request; reused to refill each rebuilt goods dialog.
     */
    private List<LiveGoodsBean> mLiveGoods;
    /**
     * Rebuilt together with mGoodsAdapter by initGoodsDialog, so both always refer to the latest
     * dialog.
     */
    private Dialog mGoodsDialog;
    private LiveGoodsAdapter mGoodsAdapter;
    String liveInfo;
    /**
     * Room id sent with the stopLive and heartbeat requests and appended to the share URL.
     */
    String room_id;
    String push_rtmp;
    /**
     * Forms the path of the chat socket URI in buildUri.
     */
    String stream_name;
    /**
     * Online count from the previous heartbeat; it starts at 0, so the first heartbeat that
     * reports anyone online shows the join toast.
     */
    int roomUserCount;
    /**
     * Id of the goods currently on auction; replaced when the host switches goods, and passed to
     * the goods adapter and to end_bid.
     */
    String good_id;
    private String title;
    /**
     * Goods entry matching good_id; null until loadGoodsList finds it or the host picks one, which
     * share() allows for.
     */
    private LiveGoodsBean liveGoodsBean;
    private ChatMessageListAdapter chatMessageListAdapter;
    /**
     * Counts chat reconnect attempts across both errors and closes and is never reset, so the chat
     * listener retries at most four times in total.
     */
    int chatInitErrorCount;
    /**
     * Set once endAuction has run.
     */
    boolean isEndAuction;
    private String mLogoPath = "file:///sdcard/test.png";
    /**
     * Drives the repeating heartbeat; removeCallbacksAndMessages(null) on this handler is what
     * stops the loop.
     */
    Handler heartbeatHandler = new Handler();
    /**
     * Subtracted from the goods end time in initTimer, so the countdown length is end_time minus
     * this value, in seconds.
     */
    long serviceTime = 1000000000;
    /**
     * Each run sends one heartbeat and re-posts itself 5000 ms later, so once posted it repeats
     * every five seconds until the handler's callbacks are removed.
     */
    Runnable heartbeatRunnable = new Runnable() {
        @Override
        public void run() {
            requestLiveHeart();
            heartbeatHandler.postDelayed(this, 5000);
        }
    };
    /**
     * One listener serves all three beauty sliders; it ignores programmatic changes and writes the
     * scaled progress into the current filter.
     */
    private SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
                // Grind and whiten take progress / 100, so a progress of 40 sets 0.4.
                float val = progress / 100.0f;
                if (seekBar == mSbMopi) {
                    filter.setGrindRatio(val);
                } else if (seekBar == mSbMeibai) {
                    filter.setWhitenRatio(val);
                } else if (seekBar == mSbHongrun) {
                    if (filter instanceof ImgBeautyProFilter) {
                        // The pro beauty filter takes ruddy in a signed range: progress 0 gives
                        // -1, 50 gives 0, 75 gives 0.5 and 100 gives 1.
                        val = progress / 50.0f - 1.0f;
                    }
                    filter.setRuddyRatio(val);
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }

    };
    /**
     * First filter of the chain set in initLive; the sliders write to it.
     */
    private ImgFilterBase filter;
    private List<ImgFilterBase> filters;
    /**
     * Auction countdown; replaced by initTimer, and cancelled on a goods change and in onDestroy.
     */
    private CountDownTimer timer;

    /**
     * Streamer info events: a successful stream open reports back to the server through
     * pushCallBack, and the other codes are only logged.
     */
    private KSYStreamer.OnInfoListener mOnInfoListener = new KSYStreamer.OnInfoListener() {
        @Override
        public void onInfo(int what, int msg1, int msg2) {
            switch (what) {
                case StreamerConstants.KSY_STREAMER_CAMERA_INIT_DONE:
                    LogCatUtil.d("frank_live_publish", "相机初始化完成");
                    break;
                case StreamerConstants.KSY_STREAMER_OPEN_STREAM_SUCCESS:
                    LogCatUtil.d("frank_live_publish", "直播流开启成功");
                    pushCallBack();
                    break;
                // For codes 3001 to 3003 msg1 is logged, divided by 1000 for the last two; 3001
                // also warns the host with a toast.
                case 3001:
                    LogCatUtil.d("frank_live_publish", "视频接收帧率慢" + msg1 + "ms");
                    ToastUtil.showToast(mContext, "网络状态不好!");
                    break;
                case 3002:
                    LogCatUtil.d("frank_live_publish", "上传速度 " + (msg1 / 1000) + "kbps");
                    break;
                case 3003:
                    LogCatUtil.d("frank_live_publish", "下载速度" + (msg1 / 1000) + "kpbs");
                    break;
                default:
                    LogCatUtil.d("frank_live_publish", "其他问题: " + what + " msg1: " + msg1 + " msg2: " + msg2);
                    break;
            }
        }
    };
    /**
     * Camera failures stop the stream and restore the content view with a toast; stream open
     * failures do the same and still call pushCallBack, so the server hears back whether the open
     * succeeded or not.
     */
    private KSYStreamer.OnErrorListener mOnErrorListener = new KSYStreamer.OnErrorListener() {
        @Override
        public void onError(int what, int msg1, int msg2) {
            switch (what) {
                case StreamerConstants.KSY_STREAMER_CAMERA_ERROR_UNKNOWN:
                    stopStream();
                    showContentView();
                    ToastUtil.showToast(mContext, "相机未知错误");
                    break;
                case StreamerConstants.KSY_STREAMER_CAMERA_ERROR_START_FAILED:
                    stopStream();
                    showContentView();
                    ToastUtil.showToast(mContext, "相机开启失败");
                    break;

                // Left as a no-op, unlike the other camera errors: the stream keeps running and no
                // toast is shown.
                case StreamerConstants.KSY_STREAMER_CAMERA_ERROR_SERVER_DIED:
                    break;
                case StreamerConstants.KSY_STREAMER_OPEN_STREAM_ERROR_GSLB_IP_PARSE:
                    LogCatUtil.d("frank_live_publish", "直播流推流失败,ip解析失败");
                    stopStream();
                    showContentView();
                    pushCallBack();
                    break;
                case StreamerConstants.KSY_STREAMER_OPEN_STREAM_ERROR:
                    LogCatUtil.d("frank_live_publish", "直播流推流失败");
                    stopStream();
                    showContentView();
                    pushCallBack();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Streamer log events are routed to this listener.
     */
    private StatsLogReport.OnLogEventListener mOnLogEventListener = PublishLiveActivity$$Lambda$1.lambdaFactory$();

    /**
     * Accepts a log line and does nothing with it.
     */
    static void _lambda$new$7(StringBuilder singleLogContent) {
    }

    // (mSubTouchStartX,mSubTouchStartY) 为触摸点到拖动图标左上角之间的边距
    // (mSubMaxX,mSubMaxY) 为连麦流可拖动的最大范围
    private float mSubMaxX = 0, mSubMaxY = 0;
    private float mSubTouchStartX, mSubTouchStartY;
    private float mLastX, mLastY;
    private float mLastRawX, mLastRawY;
    private boolean mIsSubMoved = false;
    /**
     * Movement threshold in pixels: a drag only starts once the finger is more than 30 px from its
     * down point on either axis.
     */
    private int SUB_TOUCH_MOVE_MARGIN = 30;
    /**
     * Lets the host drag the co-host sub-screen, or tap it to swap it with the main screen. The
     * sub-screen rect is stored as fractions of the view, so it is scaled to pixels on every
     * event: with a 1080 px wide view and a left of 0.6, left is 648.
     */
    private CameraTouchHelper.OnTouchListener mRTCSubScreenTouchListener = new CameraTouchHelper.OnTouchListener() {
        public boolean onTouch(View v, MotionEvent event) {
            mLastRawX = event.getRawX();
            mLastRawY = event.getRawY();

            final int width = v.getWidth();
            final int height = v.getHeight();

            RectF subRect = mStreamer.getRTCSubScreenRect();
            int left = (int) (subRect.left * width);
            int right = (int) (subRect.right * width);
            int top = (int) (subRect.top * height);
            int bottom = (int) (subRect.bottom * height);
            final int subWidth = right - left;
            final int subHeight = bottom - top;
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // Records the finger's offset from the sub-screen's top-left corner; a nonzero
                    // offset later marks that the gesture began inside the sub-screen.
                    if (isSubScreenArea(event.getX(), event.getY(), left, right, top, bottom)) {
                        mSubTouchStartX = event.getX() - left;
                        mSubTouchStartY = event.getY() - top;
                        mLastX = event.getX();
                        mLastY = event.getY();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // A tap that never turned into a drag and lifts inside the sub-screen swaps
                    // the main and sub screens.
                    if (!mIsSubMoved) {
                        boolean onSubScreenArea = isSubScreenArea(event.getX(), event.getY(),
                                left, right, top, bottom);
                        if (onSubScreenArea) {
                            mStreamer.switchRTCMainScreen();
                        }
                    }
                    // Clears the gesture state so the next touch starts fresh.
                    mIsSubMoved = false;
                    mSubTouchStartX = 0;
                    mSubTouchStartY = 0;
                    mLastX = 0;
                    mLastY = 0;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // mLastX and mLastY are only set on down, so these distances are measured from
                    // the down point, not from the previous move.
                    int diffX = (int) Math.abs(event.getX() - mLastX);
                    int diffY = (int) Math.abs(event.getY() - mLastY);
                    // Only gestures that began inside the sub-screen (nonzero offset) and passed
                    // the threshold move it.
                    if (mSubTouchStartX > 0 && mSubTouchStartY > 0 &&
                            (diffX > SUB_TOUCH_MOVE_MARGIN || diffY > SUB_TOUCH_MOVE_MARGIN)) {
                        mIsSubMoved = true;
                        updateSubPosition(width, height, subWidth, subHeight);
                    }
                    break;
                default:
                    break;
            }

            return true;
        }
    };
    /**
     * Sits on the preview surface and forwards touches to the camera capture and the hint view, as
     * well as to the sub-screen listener added in initLive.
     */
    private CameraTouchHelper cameraTouchHelper;
    /**
     * Set once stopLive has answered; it stops the chat listener from reconnecting after the host
     * leaves.
     */
    boolean isClose;
    /**
     * Chat socket listener: CHAT, LIST and AUCTION messages may update bigprice, batches are
     * appended to the list, and errors or closes reconnect unless the room is closed.
     */
    private DalratecParser.DalratecListener mListener = new DalratecParser.DalratecListener() {
        @Override
        public void onConnect() {
            LogCatUtil.e("frank", "onConnect");
            hideProgress();
        }

        @Override
        public void onMsgArrived(DalratecMessage message) {
            switch (message.type) {
                case CHAT:
                    LogCatUtil.e("frank", "CHAT 接收信息");
                    updateAuctionPrice(message);
                    break;
                case LIST:
                    LogCatUtil.e("frank", "接收信息列表");
                    // A LIST message carries several messages, and each one is checked for a
                    // price.
                    for (DalratecMessage dalratecMessage : message.messages) {
                        updateAuctionPrice(dalratecMessage);
                    }
                    break;
                case AUCTION:
                    LogCatUtil.e("frank", "AUCTION 接收信息");
                    updateAuctionPrice(message);
                    break;
                default:
            }
        }

        @Override
        public void onMessagesArrived(List<DalratecMessage> messages) {
            // addMessage(List) posts the update to the UI thread before it touches the adapter.
            addMessage(messages);
        }

        @Override
        public void onError(Exception e) {
            LogCatUtil.e("frank", "错误" + e.toString());
            hideProgress();
            if (isClose) {
                return;
            }
            // Post-increment: a retry happens while the count before this error is 0 to 3, so
            // there are at most four reconnects, shared with onClose.
            if (chatInitErrorCount++ <= 3) {
                initialize();
            }
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
            LogCatUtil.e("frank", "onClose");
            hideProgress();
            if (isClose) {
                return;
            }
            // Shares the counter with onError, so errors and closes together get at most four
            // reconnects.
            if (chatInitErrorCount++ <= 3) {
                initialize();
            }
        }
    };

    /**
     * Entry point for callers: good_id picks the goods to auction and title names the live
     * session; both are read back in onCreate.
     */
    public static void startActivity(Context context, String good_id,  String title) {
        Intent intent = new Intent(context, PublishLiveActivity.class);
        intent.putExtra("good_id", good_id);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_live);
        ButterKnife.bind(this);

        // Both extras must be read before the goods dialog and startLive use them.
        good_id = getIntent().getStringExtra("good_id");
        title = getIntent().getStringExtra("title");

        // The chat list needs its adapter before any message can be added; addMessage checks for
        // it.
        initChatRecyclerView();

        // Builds an empty goods dialog now so the goods button works at once; loadGoodsList
        // rebuilds it once the list arrives.
        initGoodsDialog();
        initView();
        // Streamer setup must come before onResume, which starts the camera preview on it.
        initLive();
        // Registers the room on the live server using the title and good_id.
        startLive(title);

        initListener();

    }

    /**
     * Fills the header from the logged-in user and shows a zero room count until the first
     * heartbeat.
     */
    private void initView() {
        GlideHelper.INSTANCE.loadCircleImage(liveAvatarIv, UserHelper.getUserInfo().getMember_avatar());
        liveNickNameTv.setText(UserHelper.getUserInfo().getMember_name());
        roomCountTv.setText("房间人数：0");
    }

    /**
     * 商品列表
     */
    final void loadGoodsList() {
        // Fetches the host's trailer goods and looks for the entry whose id equals good_id. Only a
        // match starts the countdown, fills the goods header, rebuilds the dialog and loads the
        // list; with no match or an empty list nothing on screen changes.
        Map<String, String> params = new HashMap<>();
        params.put("member_id", UserHelper.getUserInfo().getMember_id());
        NetworkManager.INSTANCE.post("?act=live&op=live_trailer", params, new NetworkManager.OnRequestCallBack() {
            @Override
            public void onOk(String response) {
                String trailer_list = GsonUtils.getStringFromJsonData(response, "trailer_list");
                mLiveGoods = GsonUtils.jsonToBeanList(trailer_list, new TypeToken<List<LiveGoodsBean>>() {
                }.getType());
                if (ValidateUtils.isValidate(mLiveGoods)) {
                    for (LiveGoodsBean b : mLiveGoods) {
                        // good_id is the receiver, so entries with a null id simply don't match.
                        if (good_id.equals(b.getGoods_id())) {
                            liveGoodsBean = b;
                            initTimer();
                            GlideHelper.INSTANCE.loadImage(goodsImageIv, liveGoodsBean.getGoods_cover_image());
                            goodNameTv.setText(liveGoodsBean.getGoods_name());
                            stateTv.setText("正在竞拍中");
                            // The dialog is rebuilt so that the new adapter is created with the
                            // current good_id.
                            initGoodsDialog();
                            mGoodsAdapter.addAll(mLiveGoods);
                            return;
                        }
                    }
                }
            }

            // A failed request leaves no goods selected and no countdown running.
            @Override
            public void onError(String errorMessage) {

            }
        });
    }

    /**
     * Starts the auction countdown from the goods end time, in seconds: an end_time of 1000000060
     * gives (1000000060 - 1000000000) * 1000 = 60000 ms, with a tick every second. A result of
     * zero or less creates no timer, and a non-numeric end_time throws NumberFormatException.
     */
    private void initTimer() {

        final long time = (Long.parseLong(liveGoodsBean.getEnd_time()) - serviceTime) * 1000;
        if (time > 0) {
            timer = new CountDownTimer(time, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    long finishTime = millisUntilFinished / 1000;
                    // Only the last ten seconds produce messages, one per tick; they go into the
                    // local list only and are not sent over the socket.
                    if (finishTime <= 10) {
                        // System notices built here all use uid -1, type 2 and the system
                        // nickname.
                        AuctionChatMessageBean xmessage = new AuctionChatMessageBean();
                        xmessage.setUid("-1");
                        xmessage.setType(2);
                        xmessage.setContent("系统: 拍卖倒计时结束：" + finishTime + "秒");
                        xmessage.setNickName("系统");
                        long time = System.currentTimeMillis();
                        xmessage.setCreate_time(time);
                        // bigprice carries the latest price seen in chat.
                        xmessage.setPrice(bigprice);
                        DalratecMessage dalratecMessage = new DalratecMessage();
                        dalratecMessage.payload = GsonUtils.serializedToJson(xmessage);
                        addMessage(dalratecMessage);
                    }
                }

                @Override
                public void onFinish() {
                    AuctionChatMessageBean xmessage = new AuctionChatMessageBean();
                    xmessage.setUid("-1");
                    xmessage.setType(2);
                    xmessage.setContent("系统: 商品" + liveGoodsBean.getGoods_name() + "拍卖已经结束！");
                    xmessage.setNickName("系统");
                    long time = System.currentTimeMillis();
                    xmessage.setCreate_time(time);
                    xmessage.setPrice(bigprice);
                    DalratecMessage dalratecMessage = new DalratecMessage();
                    dalratecMessage.payload = GsonUtils.serializedToJson(xmessage);
                    addMessage(dalratecMessage);
                    endAuction();
                }
            };

            timer.start();
        }
    }

    /**
     * Closes the auction for good_id on the server. On success it shows the winner locally as a
     * type 2 message and broadcasts the same text to the room as a type 5 message; on failure it
     * only shows the error.
     */
    private void endAuction() {
        isEndAuction = true;
        Map<String, String> params = new HashMap<>();
        params.put("goods_id", good_id);
        // Captured now because a goods switch replaces liveGoodsBean before the response arrives.
        final String goodsName = liveGoodsBean.getGoods_name();
        showProgress(goodsName + "拍卖已结束，正在获取竞拍结果...");
        NetworkManager.INSTANCE.post("?act=auction&op=end_bid", params, new NetworkManager.OnRequestCallBack() {
            @Override
            public void onOk(String response) {
                hideProgress();
                String member_name = GsonUtils.getStringFromJsonData(response, "member_name");
                AuctionChatMessageBean xmessage = new AuctionChatMessageBean();
                xmessage.setUid("-1");
                xmessage.setType(2);
                xmessage.setContent("系统: 商品" + goodsName + "拍卖已经结束！赢家为：" + member_name);
                xmessage.setNickName("系统");
                long time = System.currentTimeMillis();
                xmessage.setCreate_time(time);
                xmessage.setPrice(bigprice);
                DalratecMessage dalratecMessage = new DalratecMessage();
                dalratecMessage.payload = GsonUtils.serializedToJson(xmessage);
                addMessage(dalratecMessage);
                AuctionChatMessageBean xmessage2 = new AuctionChatMessageBean();
                xmessage2.setUid("-1");
                xmessage2.setType(5);
                xmessage2.setContent("系统: 商品" + goodsName + "拍卖已经结束！赢家为：" + member_name);
                xmessage2.setNickName("系统");
                long time2 = System.currentTimeMillis();
                xmessage2.setCreate_time(time2);
                xmessage2.setPrice(bigprice);
                // sendMessage needs a chat client; without one the host only sees a warning toast.
                sendMessage(xmessage2);

            }

            @Override
            public void onError(String errorMessage) {
                hideProgress();
                ToastUtil.showWarningToast(mContext, errorMessage);
            }
        });
    }

    /**
     * Touching the chat list collapses the input back to the menu, and the send button label
     * tracks whether the input is empty, matching the send-or-cancel handling in onViewClicked.
     */
    private void initListener() {
        recyclerView.setOnTouchListener(PublishLiveActivity$$Lambda$2.lambdaFactory$(this));

        liveEditInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    liveBtnSend.setText("发送");
                } else {
                    liveBtnSend.setText("取消");
                }
            }
        });
    }

    /**
     * Returns false so the list still receives the touch and can scroll.
     */
    static boolean _lambda$initListener$0(PublishLiveActivity activity, View v, MotionEvent event) {
        activity.resetChatMenu();
        return false;
    }

    /**
     * Asks the live server to open a room for good_id with a fixed term, price and privacy, and
     * empty password and charge fields.
     */
    private void startLive(String title) {
        Map<String, String> params = new HashMap<>();
        params.put("title", title);
        params.put("goods_id", good_id);
        params.put("term_id", "1");
        params.put("price", "0");
        params.put("privacy", "0");
        params.put("room_password", "");
        params.put("minute_charge", "");
        NetworkManager.INSTANCE.postLive("?g=api&m=SiSi&a=startLive", params, new PublishLiveActivity$5(this));
    }

    /**
     * Sets the window flags and portrait orientation, then configures the streamer: 15 fps,
     * bitrates, the preview surface and front mirroring. It also enables audio without local
     * playback and sets the listeners, the pro beauty filter and touch handling.
     */
    private void initLive() {
        // The translucent status bar needs API 19 (KITKAT) or newer.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Set full screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Keep screen on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        mMainHandler = new Handler();
        mStreamer = new KSYRtcStreamer(this);
        mStreamer.setPreviewFps(15);
        mStreamer.setTargetFps(15);
        mStreamer.setVideoBitrate(600 * 1000, 800 * 1000, 200 * 1000);
        mStreamer.setAudioBitrate(48 * 1000);

        mStreamer.setPreviewResolution(1);
        mStreamer.setTargetResolution(1);
        mStreamer.setEncodeMethod(3);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        mStreamer.setDisplayPreview(mCameraPreviewView);
        mStreamer.enableDebugLog(true);
        mStreamer.setFrontCameraMirror(true);
        mStreamer.setMuteAudio(false);
        mStreamer.setEnableAudioPreview(false);
        mStreamer.setOnInfoListener(mOnInfoListener);
        mStreamer.setOnErrorListener(mOnErrorListener);
        mStreamer.setOnLogEventListener(mOnLogEventListener);

        // If the device can't run the pro beauty filter, the error callback swaps in the disabled
        // filter and tells the host.
        mStreamer.getImgTexFilterMgt().setFilter(mStreamer.getGLRender(), ImgTexFilterMgt.KSY_FILTER_BEAUTY_PRO);
        mStreamer.getImgTexFilterMgt().setOnErrorListener(new ImgFilterBase.OnErrorListener() {
            @Override
            public void onError(ImgTexFilterBase filter, int errno) {
                ToastUtil.showToast(mContext, "当前机型不支持该滤镜");
                mStreamer.getImgTexFilterMgt().setFilter(mStreamer.getGLRender(), ImgTexFilterMgt.KSY_FILTER_BEAUTY_DISABLE);
            }
        });

        // The sliders act on the first filter of the chain set just above.
        filters = mStreamer.getImgTexFilterMgt().getFilter();
        filter = filters.get(0);

        cameraTouchHelper = new CameraTouchHelper();
        cameraTouchHelper.setCameraCapture(mStreamer.getCameraCapture());
        // The touch helper is the preview's only touch listener; the sub-screen drag listener is
        // chained onto it rather than set on the view.
        mCameraPreviewView.setOnTouchListener(cameraTouchHelper);
        cameraTouchHelper.setCameraHintView(mCameraHintView);
        cameraTouchHelper.addTouchListener(mRTCSubScreenTouchListener);

        mSbHongrun.setOnSeekBarChangeListener(seekBarChangeListener);
        mSbMeibai.setOnSeekBarChangeListener(seekBarChangeListener);
        mSbMopi.setOnSeekBarChangeListener(seekBarChangeListener);


    }

    /**
     * One handler for all bottom-bar and overlay clicks, keyed by view id.
     */
    @OnClick({R.id.chat_iv, R.id.live_top_layer, R.id.liveShare_iv, R.id.liveStop_iv, R.id.goods_rlt, R.id.live_btn_send, R.id.cameraReplace_iv, R.id.beauty_iv, R.id.stopLive_tv, R.id.meiyan_value_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.chat_iv:
                chatMenuLlt.setVisibility(View.GONE);
                liveBottomSend.setVisibility(View.VISIBLE);
                // Replaces the menu with the text input bar and opens the keyboard.
                liveEditInput.setFocusable(true);
                liveEditInput.requestFocus();
                InputMethodUtils.showSoftInput(this);
                break;
            case R.id.live_top_layer:
                resetChatMenu();
                break;
            case R.id.liveShare_iv:
                share();
                break;
            case R.id.liveStop_iv:
                close();
                break;

            case R.id.goods_rlt:
                if (mGoodsDialog != null) {
                    mGoodsDialog.show();
                }
                break;
            case R.id.live_btn_send:
                final String message = liveEditInput.getText().toString();
                // Non-empty text is sent as a user chat message carrying the current price; empty
                // text acts as cancel and returns to the menu, as the TextWatcher's label shows.
                if (ValidateUtils.isValidate(message)) {
                    AuctionChatMessageBean xmessage = new AuctionChatMessageBean();
                    xmessage.setUid(UserHelper.getUserInfo().getMember_id());
                    xmessage.setAvatar(UserHelper.getUserInfo().getMember_avatar());
                    xmessage.setType(Constants.auctionTypeMessage);
                    xmessage.setContent(message);
                    xmessage.setNickName(UserHelper.getUserInfo().getMember_name());
                    long time = System.currentTimeMillis();
                    xmessage.setCreate_time(time);
                    xmessage.setPrice(bigprice);
                    sendMessage(xmessage);
                    // Clearing the field flips the button label back through the TextWatcher.
                    liveEditInput.setText("");
                } else {
                    liveBottomSend.setVisibility(View.GONE);
                    InputMethodUtils.hideSoftInput(this);
                    chatMenuLlt.setVisibility(View.VISIBLE);
                    // The top layer is re-laid out 500 ms later, after the keyboard hides.
                    new Handler().postDelayed(PublishLiveActivity$$Lambda$3.lambdaFactory$(this), 500);
                }
                break;
            case R.id.cameraReplace_iv:
                // The camera switch runs on a fresh thread, not the UI thread.
                new Thread(PublishLiveActivity$$Lambda$4.lambdaFactory$(this)).start();

                break;
            case R.id.beauty_iv:
                if (mMeiyanContainer.getVisibility() == View.VISIBLE) {
                    mMeiyanContainer.setVisibility(View.GONE);
                } else {
                    mMeiyanContainer.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.stopLive_tv:
                close();
                break;
            case R.id.meiyan_value_close:
                mMeiyanContainer.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Re-lays out the top overlay after the input bar closes.
     */
    static void _lambda$onViewClicked$1(PublishLiveActivity activity) {
        activity.liveTopLayer.requestLayout();
    }

    /**
     * Runs on the worker thread started from the camera button.
     */
    static void _lambda$onViewClicked$2(PublishLiveActivity activity) {
        activity.onSwitchCamClick();
    }

    /**
     * Offers a share sheet for the room: the link is the live share URL plus room_id, and the text
     * starts with the goods name, or with nothing while no goods is known. Each option shares and
     * then dismisses the sheet.
     */
    private void share() {

        ShareBean shareBean = new ShareBean();
        shareBean.setTitle("邀请好友");
        shareBean.setImageData(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        shareBean.setText((liveGoodsBean == null ? "" : liveGoodsBean.getGoods_name()) + "直播竞拍开始了，点击查看");

        shareBean.setUrl(Apis.shareToLive + room_id);
        // Kept in a field so onDestroy can dismiss it.
        shareDialog = DialogUtil.showShareBottomDialog(mContext, new DialogUtil.ShareBottomDialogImpl() {
            @Override
            public void onWeChatShare(Dialog dialog) {
                ShareHelper.INSTANCE.shareToWeChat(mContext, shareBean);
                dialog.dismiss();
            }

            @Override
            public void onWeChatFriendShare(Dialog dialog) {
                ShareHelper.INSTANCE.shareToWeChatFriend(mContext, shareBean);
                dialog.dismiss();
            }

            @Override
            public void onQQShare(Dialog dialog) {
                ShareHelper.INSTANCE.shareToQQ(mContext, shareBean);
                dialog.dismiss();
            }

            @Override
            public void onQQFriendShare(Dialog dialog) {
                ShareHelper.INSTANCE.shareToQQFriend(mContext, shareBean);
                dialog.dismiss();
            }
        });

    }

    /**
     * Returns the bottom area to its resting state: beauty panel hidden, menu shown, input bar and
     * keyboard hidden. The top layer is then re-laid out after 500 ms.
     */
    private void resetChatMenu() {
        if (mMeiyanContainer.getVisibility() == View.VISIBLE) {
            mMeiyanContainer.setVisibility(View.GONE);
        }
        if (chatMenuLlt.getVisibility() == View.GONE) {
            chatMenuLlt.setVisibility(View.VISIBLE);
        }
        if (liveBottomSend.getVisibility() == View.VISIBLE) {
            liveBottomSend.setVisibility(View.GONE);
            InputMethodUtils.hideSoftInput(this);
        }
        new Handler().postDelayed(PublishLiveActivity$$Lambda$5.lambdaFactory$(this), 500);
    }

    static void _lambda$resetChatMenu$3(PublishLiveActivity activity) {
        activity.liveTopLayer.requestLayout();
    }

    /**
     * Builds a fresh dialog and adapter on each call, passing the current good_id to the adapter;
     * callers must refill it with addAll afterward. Tapping the dialog's root view dismisses it.
     */
    private void initGoodsDialog() {
        View view = View.inflate(mContext, R.layout.live_goods_list_layout, null);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        recyclerView.setAdapter(mGoodsAdapter = new LiveGoodsAdapter(mContext, 1,good_id));
        mGoodsDialog = DialogUtil.getViewDialog(mContext, view, true, true);
        view.setOnClickListener(PublishLiveActivity$$Lambda$6.lambdaFactory$(this));
        mGoodsAdapter.setOnItemClickListener(PublishLiveActivity$$Lambda$7.lambdaFactory$(this));
        mGoodsAdapter.setOnBtnClickListener(PublishLiveActivity$$Lambda$8.lambdaFactory$(this));
    }

    /**
     * Closes the goods dialog when its background is tapped.
     */
    static void _lambda$initGoodsDialog$4(PublishLiveActivity activity, View v) {
        activity.mGoodsDialog.dismiss();
    }

    /**
     * Opens the web detail page for the tapped goods, passing the user's token and that goods id.
     */
    static void _lambda$initGoodsDialog$5(PublishLiveActivity activity, int position) {
        WebViewActivity.startActivity(activity.mContext, Apis.baseWebUrl + "postbar/saleDetail.html?key=" + UserHelper.getCurrentToken() + "&goods_id=" + activity.mGoodsAdapter.getItem(position).getGoods_id());
    }

    /**
     * Makes the tapped goods the current auction. The server is told first, and only on success is
     * the old countdown cancelled and its onFinish run by hand, so the old goods gets its end
     * notice and end_bid call while liveGoodsBean and good_id still name it. The new goods is then
     * installed, its countdown started, the header updated and the dialog rebuilt and refilled.
     */
    static void _lambda$initGoodsDialog$6(PublishLiveActivity activity, LiveGoodsBean item, int position) {
        activity.mGoodsDialog.dismiss();
        Map<String, String> params = new HashMap<>();
        params.put("goods_id", item.getGoods_id());
        activity.showProgress();
        NetworkManager.INSTANCE.postLive("?g=api&m=SiSi&a=changeGoods", params, new NetworkManager.OnRequestCallBack() {
            @Override
            public void onOk(String data) {
                activity.hideProgress();
                ToastUtil.showSuccessToast(activity.mContext, "推荐商品成功");
                if (activity.timer != null) {
                    activity.timer.cancel();
                    // cancel() alone would skip onFinish, so it is called directly to end the old
                    // auction.
                    activity.timer.onFinish();
                }
                // Must come after onFinish, which reads the old goods and good_id through
                // endAuction.
                activity.liveGoodsBean = item;
                activity.good_id = item.getGoods_id();
                activity.initTimer();
                GlideHelper.INSTANCE.loadImage(activity.goodsImageIv, activity.liveGoodsBean.getGoods_cover_image());
                activity.goodNameTv.setText(activity.liveGoodsBean.getGoods_name());
                activity.stateTv.setText("正在竞拍中");
                activity.initGoodsDialog();
                activity.mGoodsAdapter.addAll(activity.mLiveGoods);
            }

            @Override
            public void onError(String errorMessage) {
                activity.hideProgress();
                ToastUtil.showWarningToast(activity.mContext, errorMessage);
            }
        });
    }

    /**
     * 切换摄像头
     */
    private void onSwitchCamClick() {
        // Ignores presses within 1000 ms of the last accepted one: a press 500 ms after a switch
        // is dropped.
        long curTime = System.currentTimeMillis();
        if (curTime - lastClickTime >= 1000) {
            lastClickTime = curTime;
            mStreamer.switchCamera();
        }
    }

    /**
     * Back opens the exit confirmation and is reported as handled; other keys get default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            close();
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    /**
     * Asks for confirmation; only OK shows progress and calls exitLive, and cancel does nothing.
     */
    private void close() {
        DialogUtil.showDefaultDialog(mContext, "", "确定要退出直播吗？", new DialogUtil.DialogImpl() {
            @Override
            public void onOk() {
                showProgress();
                exitLive();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 退出房间
     */
    final void exitLive() {
        // Tells the live server the room has stopped. Success and failure both set isClose, so the
        // chat listener stops reconnecting, and both finish the activity; failure also shows the
        // error.
        Map<String, String> params = new HashMap<>();
        params.put("roomid", room_id);
        NetworkManager.INSTANCE.postLive("?g=api&m=SiSi&a=stopLive", params, new NetworkManager.OnRequestCallBack() {
            @Override
            public void onOk(String response) {
                hideProgress();
                isClose = true;
                finish();
            }

            @Override
            public void onError(String errorMessage) {
                hideProgress();
                isClose = true;
                ToastUtil.showWarningToast(mContext, errorMessage);
                finish();
            }
        });
    }

    /**
     * 推流开启回调
     */
    private void pushCallBack() {
        // Reports a stream open to the live server with no parameters; a failed report also stops
        // the heartbeat loop.
        NetworkManager.INSTANCE.postLive("?g=api&m=SiSi&a=startLivePushCallback", new HashMap<>(), new NetworkManager.OnRequestCallBack() {
            @Override
            public void onOk(String data) {
                hideProgress();

            }

            @Override
            public void onError(String errorMessage) {
                hideProgress();
                ToastUtil.showWarningToast(mContext, errorMessage);
                // Removes every pending heartbeat, ending the self-reposting runnable.
                heartbeatHandler.removeCallbacksAndMessages(null);
            }
        });
    }

    /**
     * 供直播间调用，用于计算聊币并返回房间总观众数
     */
    final void requestLiveHeart() {
        // Heartbeat: sends room_id and shows the returned online count and earnings. A count
        // higher than the previous heartbeat's triggers a toast, for example going from 2 to 3;
        // failures change nothing.
        Map<String, String> params = new HashMap<>();
        params.put("room_id", room_id);
        NetworkManager.INSTANCE.postLive("?g=api&m=SiSi&a=getLiveRoomOnlineNumEarn", params, new NetworkManager.OnRequestCallBack() {
            @Override
            public void onOk(String data) {
                JSONObject jsonObj = GsonUtils.getJSONObject(data);
                // optInt and optString fall back to 0 and an empty string when a field is missing.
                int online_num = jsonObj.optInt("online_num");
                String allearnMoney = jsonObj.optString("allearnMoney");
                roomCountTv.setText("房间人数：" + online_num + "  收益：" + allearnMoney);
                if (online_num > roomUserCount) {
                    ToastUtil.showSuccessToast(mContext, "房间有人加入咯，赶快开启宠粉模式吧！");
                }
                roomUserCount = online_num;
            }

            @Override
            public void onError(String errorMessage) {

            }
        });
    }

    /**
     * Starts pushing only once the streamer exists, and then flags recording.
     */
    final void startStream() {
        if (mStreamer != null) {
            mStreamer.startStream();
            mRecording = true;
        }
    }

    /**
     * Called from the error listener, so the streamer is expected to exist by then.
     */
    final void stopStream() {
        mStreamer.stopStream();
        mRecording = false;
    }

    /**
     * Starts the preview at once when camera and audio are both granted. Otherwise it requests
     * them, plus storage read, on Android M and later, or shows a toast on older versions, where
     * permissions are not requested at run time.
     */
    final void startCameraPreviewWithPermCheck() {
        int cameraPerm = ActivityCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA);
        int audioPerm = ActivityCompat.checkSelfPermission(this,
                Manifest.permission.RECORD_AUDIO);
        if (cameraPerm != PackageManager.PERMISSION_GRANTED
                || audioPerm != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String[] permissions = {
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                };
                ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CAMERA_AUDIOREC);
            } else {
                Toast.makeText(PublishLiveActivity.this, "应用需要相机或录音的权限", Toast.LENGTH_LONG).show();
            }
        } else {
            mStreamer.startCameraPreview();
        }
    }

    /**
     * Result of the request above: the preview starts when the first result, the camera, is
     * granted; otherwise a toast is shown.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CAMERA_AUDIOREC:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mStreamer.startCameraPreview();
                } else {
                    Toast.makeText(PublishLiveActivity.this, "应用需要相机或录音的权限", Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Tears down in this order: chat socket, heartbeat callbacks, countdown, touch listeners,
     * streamer, share sheet. The streamer is released without a check, so it must have been
     * created in initLive.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mClient != null) {
            mClient.close();
        }
        heartbeatHandler.removeCallbacksAndMessages(null);
        if (timer != null) {
            timer.cancel();
        }
        cameraTouchHelper.removeAllTouchListener();

        mStreamer.release();
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume re-checks permissions and restarts the preview before resuming the streamer.
        startCameraPreviewWithPermCheck();
        mStreamer.onResume();
        if (mStreamer.isRecording()) {
            mStreamer.setAudioOnly(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the camera preview and removes the logo and time watermarks while the activity is
        // in the background.
        mStreamer.stopCameraPreview();
        if (mStreamer.isRecording()) {
            mStreamer.setAudioOnly(false);
        }
        hideWaterMark();
    }

    /**
     * Chooses the logo and time watermark positions by mIsLandscape.
     */
    final void showWaterMark() {
        if (!mIsLandscape) {
            mStreamer.showWaterMarkLogo(mLogoPath, 0.08f, 0.04f, 0.2f, 0, 0.8f);
            mStreamer.showWaterMarkTime(0.03f, 0.01f, 0.35f, Color.RED, 1.0f);
        } else {
            mStreamer.showWaterMarkLogo(mLogoPath, 0.05f, 0.09f, 0, 0.2f, 0.8f);
            mStreamer.showWaterMarkTime(0.01f, 0.03f, 0.22f, Color.RED, 1.0f);
        }
    }

    /**
     * 隐藏LOGO
     */
    private void hideWaterMark() {
        mStreamer.hideWaterMarkLogo();
        mStreamer.hideWaterMarkTime();
    }

    /**
     * True only while connected and when the point lies strictly inside the pixel rect; points on
     * the border count as outside.
     */
    private boolean isSubScreenArea(float x, float y, int left, int right, int top, int bottom) {
        return mIsConnected && (x > left && x < right
                && y > top && y < bottom);
    }

    /**
     * Moves the sub-screen so its top-left follows the finger minus the grab offset, clamped to
     * the view. With a view 1080 wide, a sub-screen 324 wide, raw x 900 and offset 100, x is 800,
     * clamped to 756, so left is 0.7. The size is kept and only the position changes.
     */
    private void updateSubPosition(int screenWidth, int screenHeight, int subWidth, int subHeight) {
        mSubMaxX = screenWidth - subWidth;
        mSubMaxY = screenHeight - subHeight;

        float subTouchStartRawX = mLastRawX - mSubTouchStartX;
        float subTouchStartRawY = mLastRawY - mSubTouchStartY;
        float x = subTouchStartRawX;
        float y = subTouchStartRawY;
        if (x < 0) x = 0;
        if (y < 0) y = 0;
        if (x > mSubMaxX) x = mSubMaxX;
        if (y > mSubMaxY) y = mSubMaxY;

        RectF subRect = mStreamer.getRTCSubScreenRect();
        float width = subRect.width();
        float height = subRect.height();
        // The streamer takes fractions of the view, so the pixels are divided back.
        float left = x / screenWidth;
        float top = y / screenHeight;

        mStreamer.setRTCSubScreenRect(left, top, width, height, 2);
    }

    /**
     * Chat socket client; null until initialize creates it, and sendMessage refuses to send while
     * it is null.
     */
    private DalratecHandler mClient;
    /**
     * Gates the sub-screen gestures through isSubScreenArea.
     */
    private boolean mIsConnected;
    private boolean mIsLandscape;
    private Dialog shareDialog;
    /**
     * Latest price from price-type chat messages; copied into every message this activity sends or
     * shows.
     */
    private double bigprice;
    KSYRtcStreamer mStreamer;
    Handler mMainHandler;

    /**
     * 初始化聊天
     */
    final void initChat() {
        // Hops to the UI thread to show progress, then opens the socket on a separate thread.
        runOnUiThread(PublishLiveActivity$$Lambda$9.lambdaFactory$(this));
    }

    static void _lambda$initChat$8(PublishLiveActivity activity) {
        activity.showProgress("初始化聊天列表...");
        // connectBlocking inside initialize blocks, so the connection runs on its own thread.
        SocketThread thread = activity.new SocketThread();
        thread.start();
    }

    /**
     * 初始化聊天列表
     */
    private void initChatRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        chatMessageListAdapter = new ChatMessageListAdapter(this);
        recyclerView.setAdapter(chatMessageListAdapter);
    }

    /**
     * 发送消息
     *
     * @param xmessage 消息实体
     */
    private void sendMessage(AuctionChatMessageBean xmessage) {
        // Without a client only a warning is shown; send failures are caught and reported by toast
        // instead of propagating.
        if (mClient == null) {
            ToastUtil.showWarningToast(mContext, "聊天初始化失败，请退出重试！");
        } else {
            try {
                mClient.send(GsonUtils.serializedToJson(xmessage));
            } catch (Exception e) {
                ToastUtil.showWarningToast(mContext, "消息发送失败，聊天连接失败");
            }
        }
    }

    /**
     * Prepares a Looper for this thread, then connects.
     */
    private class SocketThread extends Thread {
        @Override
        public void run() {
            Looper.prepare();
            initialize();
            super.run();
        }
    }

    /**
     * Creates a new client for the chat URI, attaches the listener and blocks until the connection
     * attempt finishes. Each call replaces mClient, which is how reconnects work. A malformed URI
     * leaves mClient unchanged; both failures are only logged.
     */
    private void initialize() {
        try {
            mClient = new DalratecHandler(new URI(buildUri()), this);
            mClient.addListener(new PublishLiveActivity$18(this));
            mClient.connectBlocking();
        } catch (URISyntaxException e) {
            e.printStackTrace();
            LogCatUtil.e("frank", "初始化错误" + e.toString());
        } catch (InterruptedException e) {
            e.printStackTrace();
            LogCatUtil.e("frank", "初始化错误" + e.toString());
        }
    }

    /**
     * The chat URI is the configured chat base plus stream_name, with the member name URL-encoded
     * as the nickname query; for example, the name "a b" becomes nickname=a%20b.
     */
    private String buildUri() {
        String name = UserHelper.getUserInfo().getMember_name();
        return com.zjw.base.config.BasicConfig.INSTANCE.getChatUrl() + stream_name + "?nickname=" + Uri.encode(name);
    }

    /**
     * 更新竞拍价格
     */
    final void updateAuctionPrice(DalratecMessage message) {
        // Only price-type messages change bigprice; other messages are parsed and dropped here.
        AuctionChatMessageBean bean = GsonUtils.deSerializedFromJson(message.payload, AuctionChatMessageBean.class);
        if (bean.getType() == Constants.auctionTypePrice) {
            bigprice = bean.getPrice();
        }
    }

    /**
     * Passes a message on to the private single-message addMessage.
     */
    static void access$700(PublishLiveActivity activity, DalratecMessage message) {
        activity.addMessage(message);
    }

    /**
     * Adds one message and scrolls to the newest. It touches views directly, so it must run on the
     * UI thread, as the countdown callbacks do.
     */
    private void addMessage(DalratecMessage message) {
        if (chatMessageListAdapter != null) {
            LogCatUtil.e("frank", "添加信息列表： " + message.payload);
            chatMessageListAdapter.add(message);
            chatMessageListAdapter.notifyDataSetChanged();
            // size - 1 is the last index, so with one message it scrolls to 0.
            recyclerView.scrollToPosition(chatMessageListAdapter.getAllData().size() - 1);
        }
    }

    /**
     * Posts the batch to the UI thread; nothing happens before the adapter exists.
     */
    private void addMessage(final List<DalratecMessage> messages) {
        if (chatMessageListAdapter != null) {
            runOnUiThread(PublishLiveActivity$$Lambda$10.lambdaFactory$(this, messages));
        }
    }

    /**
     * Appends the batch and scrolls to its last item.
     */
    static void _lambda$addMessage$9(PublishLiveActivity activity, List messages) {
        activity.chatMessageListAdapter.addAll(messages);
        activity.recyclerView.scrollToPosition(activity.chatMessageListAdapter.getAllData().size() - 1);
    }
}
