/*
 * Runs the viewer side of a live auction room. It plays the room's stream, keeps a chat connection
 * open, and shows gifts, the current lot and its countdown, and the bid controls; it also handles
 * bond payment. onCreate reads the room and goods ids and starts several independent network
 * requests. The room-entry response starts the chat, anchor header, follow state and goods list,
 * and the goods-list response rebuilds the bid and goods dialogs and restarts the countdown.
 * Fields such as bigprice, is_pay, good_id and end_time are written by these callbacks and read by
 * the bid path outPutPrice → checkBandPost → postPriceNow. closeLive releases the player and
 * finishes, and onDestroy then closes the chat client, stops the heartbeat and cancels the timer.
 */
package com.zalviren.wenwan.module.living.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.zalviren.wenwan.module.living.bean.EnterLivePlayerBean;
import com.zalviren.wenwan.module.living.bean.GiftBean;
import com.zalviren.wenwan.module.living.bean.LiveGoodsBean;
import com.zalviren.wenwan.module.mine.bean.ShareBean;
import com.zalviren.wenwan.module.mine.event.RechargeSuccessEvent;
import com.zalviren.wenwan.net.Apis;
import com.zalviren.wenwan.pay.PayHelper;
import com.zalviren.wenwan.pay.PayListener;
import com.zalviren.wenwan.pay.event.WechatPayEvent;
import com.zalviren.wenwan.utils.DialogUtil;
import com.zalviren.wenwan.utils.ToastUtil;
import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYMediaPlayer;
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

import java.io.IOException;
import java.math.BigDecimal;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 观看直播界面
 */

public class LiveSeeActivity extends BaseActivity implements PayListener {


    /**
     * Stream player. initLivePlay builds it and startPlayer's callback gives it a source. It is
     * set to null after release in closeLive or onDestroy, which is why most uses test it for null
     * first.
     */
    KSYMediaPlayer ksyMediaPlayer;

    /**
     * Read only in onEventMainThread and passed as goodType to the pay result handlers; a value of
     * 1 means a bond payment to paySuccess and payFail.
     */
    int payGoodType;
    /**
     * Goods id named by the latest system chat message; updateAuctionGoods compares it with
     * good_id.
     */
    String currentGoodsId;
    @BindView(R.id.liveAvatar_iv)
    ImageView liveAvatarIv;
    @BindView(R.id.liveNickName_tv)
    TextView liveNickNameTv;
    @BindView(R.id.roomCount_tv)
    TextView roomCountTv;
    @BindView(R.id.liveStop_iv)
    ImageView liveStopIv;
    @BindView(R.id.avatar_llt)
    LinearLayout avatarLlt;
    @BindView(R.id.collection_iv)
    ImageView collectionIv;
    @BindView(R.id.liveShare_iv)
    ImageView liveShareIv;
    @BindView(R.id.live_btn_send)
    Button liveBtnSend;
    @BindView(R.id.live_edit_input)
    EditText liveEditInput;
    @BindView(R.id.chat_iv)
    ImageView chatIv;
    @BindView(R.id.gift_iv)
    ImageView giftIv;
    @BindView(R.id.chatMenu_llt)
    LinearLayout chatMenuLlt;
    @BindView(R.id.live_bottom_send)
    LinearLayout liveBottomSend;
    @BindView(R.id.live_top_layer)
    FrameLayout liveTopLayer;
    @BindView(R.id.frame_living_root_container)
    FrameLayout frameLivingRootContainer;
    @BindView(R.id.integral_tv)
    TextView integralTv;
    @BindView(R.id.giftList_llt)
    LinearLayout giftListLlt;
    @BindView(R.id.giveGift_tv)
    TextView giveGiftTv;
    @BindView(R.id.closeGift_iv)
    ImageView closeGiftIv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.goods_rlt)
    RelativeLayout goodsRlt;
    @BindView(R.id.player_surface)
    SurfaceView mVideoSurfaceView;
    @BindView(R.id.goodsImage_iv)
    ImageView goodsImageIv;
    @BindView(R.id.goodName_tv)
    TextView goodNameTv;
    @BindView(R.id.state_tv)
    TextView stateTv;
    @BindView(R.id.choosePrice_tv)
    TextView choosePriceTv;
    @BindView(R.id.outPrice_tv)
    TextView outPriceTv;
    @BindView(R.id.gift_rlt)
    RelativeLayout gift_rlt;
    /**
     * Set on the first successful WeChat pay event so that repeated "ok" events do not report
     * success twice.
     */
    boolean isWectPaySuccess;
    /**
     * Name, icon, id and price of the gift currently marked selected. giveGift sends only
     * lastCheckGiftId and refuses to send while it is empty.
     */
    String lastCheckGiftName;
    String lastCheckGiftIcon;
    String lastCheckGiftId;
    /**
     * Parsed gift list. It stays unset until getGiftList succeeds, and while it is unset the gift
     * button retries the load instead of opening the panel.
     */
    List<GiftBean> giftDatas;
    String lastCheckGiftPrice;
    private Dialog shareDialog;
    private String room_id;
    String good_id;
    private String mData;
    private SurfaceHolder mSurfaceHolder;
    private int mVideoWidth;
    private int mVideoHeight;
    /**
     * "-100" marks that the balance has not loaded yet, and the gift button reloads it while it
     * still holds this value. After a load it holds the server's balance string as returned.
     */
    String mMyBalance = "-100";
    /**
     * 1 means the user follows the anchor. follow() treats 0 as not following and any other value
     * as following.
     */
    private int followStatus;
    /**
     * Set in onPause and cleared whenever the player is started again; playback itself is not
     * paused here.
     */
    private boolean mPause;

    /**
     * Chat channel path. onCreate sets it from room_id, and buildUri appends it to the chat base
     * URL.
     */
    private String stream_name;
    /**
     * Chat connection. initialize creates it on a SocketThread, and each reconnect replaces it. It
     * is null before the first connection attempt, in which case sendMessage only warns.
     */
    private DalratecHandler mClient;

    /**
     * Auction end in seconds, parsed with Long.parseLong in initTimer. It starts as the intent
     * extra and is replaced by the matching goods entry when the goods list loads.
     */
    private String end_time;
    /**
     * Bid step as a decimal string. It must parse as a BigDecimal, so onCreate replaces null with
     * "0.0" before the price dialog is built.
     */
    private String fare_increase;


    /**
     * Rebuilt by initChoosePriceDialog whenever fare_increase may have changed, i.e. in onCreate
     * and after each goods-list match.
     */
    Dialog choosePriceDialog;

    /**
     * Sign-up order number from get_sign_info. A null value or the text "null" makes payNow sign
     * the user up before paying.
     */
    private String order_sn;

    private String member_name;
    private String member_avatar;

    /**
     * Countdown to end_time. It is replaced on every goods-list match and cancelled in onDestroy.
     */
    CountDownTimer timer;

    /**
     * Highest bid known to this screen, shown in choosePriceTv. It is set from sign info, from
     * other users' bid messages, and from this user's accepted bid.
     */
    double bigprice;

    /**
     * -100 means sign info has not arrived yet; outPutPrice then fetches it and continues the bid
     * once it does. 1 means the bond is paid.
     */
    private int is_pay = -100;
    /**
     * Goods dialog, its adapter and the loaded goods list. All three are replaced on each
     * goods-list load that finds a match.
     */
    private LiveGoodsAdapter mGoodsAdapter;
    private Dialog mGoodsDialog;
    private List<LiveGoodsBean> mLiveGoods;
    /**
     * Goods entry whose id equals good_id, picked in loadGoodsList. It is null until then, and the
     * countdown messages and endAuction read its name.
     */
    private LiveGoodsBean liveGoodsBean;


    /**
     * A bond above zero blocks bidding until is_pay is 1.
     */
    double bond;// 保证金
    /**
     * Bid amount that checkBandPost sends; it must be strictly greater than bigprice.
     */
    double finalPrice;

    /**
     * Stream URL from the room-entry response, kept so the player can reload it when it suggests a
     * reload.
     */
    String mDataSource;
    /**
     * Room-entry response. The anchor id, stream URL and online count come from here, and follow()
     * refuses to run while it is null.
     */
    EnterLivePlayerBean mEnterLivePlayerBean;

    //最后一次选择的礼物位置
    int lastCheckGiftPosition = 0;


    /**
     * 心跳定时器的Runnable
     */
    Runnable heartbeatRunnable = new Runnable() {
        @Override
        public void run() {
            // Each run sends one online-count request and schedules itself again 5000 ms later on
            // heartbeatHandler. Requests therefore repeat every five seconds until onDestroy
            // removes all callbacks. The first run is posted 4000 ms after the first video frame
            // is rendered.
            requestLiveHeart();
            heartbeatHandler.postDelayed(this, 5000);
        }
    };

    /**
     * Server clock in seconds from get_sign_info. initTimer subtracts it from end_time, using
     * whatever value the sign-info response has stored by the time the goods list arrives.
     */
    private long serverTime;
    /**
     * Set once the countdown ends, so that a later chat close does not offer to reconnect.
     */
    boolean isEndAuction;
    /**
     * Created while the activity is constructed, so it posts to the main thread; it is used only
     * for the heartbeat.
     */
    Handler heartbeatHandler = new Handler();

    /**
     * Online count from room entry, shown in roomCountTv.
     */
    int roomUserCount;
    int chatInitErrorCount;
    /**
     * Adapter behind the chat RecyclerView, created in initChatRecyclerView and filled only
     * through addMessage.
     */
    private ChatMessageListAdapter chatMessageListAdapter;

    /**
     * All four values travel as string extras and are read back in onCreate. A null fare_increase
     * is accepted because onCreate replaces it with a default.
     */
    public static void startActivity(Context context, String fare_increase,
                                     String good_id, String room_id, String end_time) {
        Intent intent = new Intent(context, LiveSeeActivity.class);
        intent.putExtra("good_id", good_id);
        intent.putExtra("room_id", room_id);
        intent.putExtra("end_time", end_time);
        intent.putExtra("fare_increase", fare_increase);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_see);
        // ButterKnife.bind must run before anything touches the @BindView fields. The EventBus
        // registration here is matched by the unregister in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        room_id = getIntent().getStringExtra("room_id");
        good_id = getIntent().getStringExtra("good_id");
        end_time = getIntent().getStringExtra("end_time");
        fare_increase = getIntent().getStringExtra("fare_increase");


        // BigDecimal cannot parse null, and initChoosePriceDialog runs below with this value. A
        // missing extra therefore becomes "0.0", which gives ten price options that are all 0.0.
        if (null == fare_increase) {
            fare_increase = "0.0";
        }
        // The chat channel is named after the room. The chat adapter and the player are set up
        // before startPlayer because its response opens the chat and sets the player's source; the
        // network responses can arrive in any order.
        stream_name = room_id;

        // 初始化聊天列表
        initChatRecyclerView();
        // 获取拍卖信息
        loadSignInfo(1);
        // 初始化直播
        initLivePlay();
        // 加载直播信息
        startPlayer();
        //初始化礼物
        initGift();
        //初始化出价对话框
        initChoosePriceDialog();
        // Registered last; these listeners depend only on the views bound above.
        initListener();

    }

    /**
     * Starts two independent requests, so the balance label and the gift row fill in whenever each
     * response arrives.
     */
    private void initGift() {
        //加载个人信息，里面有云宝的金额
        loadMoneyInfo();
        //加载礼物列表
        loadGiftList();
    }

    private void loadGiftList() {


        // Builds one item per gift into giftListLlt and stops at the sixth entry, so at most five
        // items are added. An empty or invalid list adds nothing.
        NetworkManager.INSTANCE.postLive("?g=api&m=SiSi&a=getGiftList", new HashMap<>(), new NetworkManager.OnRequestCallBack() {
            @Override
            public void onOk(String response) {


                String giftlist = GsonUtils.getStringFromJSON(response, "datas");
                giftDatas = GsonUtils.jsonToBeanList(giftlist, new TypeToken<List<GiftBean>>() {
                }.getType());


                if (ValidateUtils.isValidate(giftDatas)) {

                    for (int i = 0; i < giftDatas.size(); i++) {
                        GiftBean giftBean = giftDatas.get(i);
                        // Copied into an effectively final local so that the click lambda below
                        // captures this item's own index.
                        int position = i;

                        // Returning leaves the whole onOk callback. With seven gifts, items 0 to 4
                        // are added and the loop ends at index 5.
                        if (i == 5) {
                            //只显示第一页的5个，去掉多余的
                            return;

                        }

                        // The item layout must have the icon ImageView as child 0 and the name
                        // TextView as child 1; updateGiftCheck casts the same positions.
                        LinearLayout view = (LinearLayout) View.inflate(mContext, R.layout.layout_gift, null);

                        ImageView iv = (ImageView) view.getChildAt(0);
                        TextView tvGiftName = (TextView) view.getChildAt(1);


                        tvGiftName.setTag(giftBean.getIcon());//在tvGiftName的tag记录icon
                        GlideHelper.INSTANCE.loadImage(iv, giftBean.getIcon());
                        tvGiftName.setText(giftBean.getGiftname());


                        // lastCheckGiftPosition starts at 0, so the first gift is preselected and
                        // its fields are filled. This lets giveGift work without a tap.
                        if (lastCheckGiftPosition == i) {
                            //默认选中的礼物
                            updateGiftCheck(view, R.drawable.shape_corner, R.color.white);

                            //记录当前选择的礼物信息
                            lastCheckGiftName = giftBean.getGiftname();
                            lastCheckGiftPrice = giftBean.getGiftprice();
                            lastCheckGiftIcon = giftBean.getIcon();
                            lastCheckGiftId = giftBean.getId();


                        }


                        // On tap, the item at lastCheckGiftPosition is restyled as unselected and
                        // this one as selected. The child index equals the gift index because
                        // items are appended in list order. If no child exists at the old index,
                        // the tap is ignored.
                        view.setOnClickListener(view1 -> {

                            //将上一个选中的view重置为未选中的状态
                            View view2 = giftListLlt.getChildAt(lastCheckGiftPosition);
                            if (view2 == null) {
                                return;

                            }
                            updateGiftCheck((LinearLayout) view2, R.drawable.shape_bounds_green, R.color.colorText555);

                            //设置当前的View为选中的状态
                            lastCheckGiftIcon = updateGiftCheck(view, R.drawable.shape_corner, R.color.white);
                            lastCheckGiftPrice = giftBean.getGiftprice();
                            lastCheckGiftPosition = position;
                            lastCheckGiftName = giftBean.getGiftname();

                            lastCheckGiftId = giftBean.getId();

                        });


                        giftListLlt.addView(view);


                    }


                }


            }

            // A failed request leaves giftDatas unset; the gift button detects that and requests
            // the list again.
            @Override
            public void onError(String errorMessage) {

            }
        });


    }

    /**
     * 获取余额信息
     */
    private void loadMoneyInfo() {
        // Reads datas.balance from the token check and shows it after the label. On failure the
        // previous value stays, including the "-100" sentinel.
        NetworkManager.INSTANCE.postLive("?g=api&m=SiSi&a=checkToken", new HashMap<>(), new NetworkManager.OnRequestCallBack() {
            @Override
            public void onOk(String response) {

                String data = GsonUtils.getStringFromJSON(response, "datas");
                mMyBalance = GsonUtils.getStringFromJSON(data, "balance");

                integralTv.setText("云宝 " + mMyBalance);


            }

            @Override
            public void onError(String errorMessage) {

            }
        });
    }

    /**
     * Reloads the balance whenever a RechargeSuccessEvent is posted. It runs on the main thread
     * because the callback updates integralTv.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRechargeSuccessEvent(RechargeSuccessEvent event) {
        loadMoneyInfo();
    }

    /**
     * 更新GiftItem的状态：图标背景和名称字体颜色
     *
     * @param layout   gift的item
     * @param bgRes    背景的res
     * @param colorRes 字体颜色的res
     * @return 名称TextView的tag中记录的icon
     */
    final String updateGiftCheck(LinearLayout layout, int bgRes, int colorRes) {
        // Both casts assume the gift item layout. The returned tag is the icon value stored in
        // loadGiftList, which the click handler saves as lastCheckGiftIcon.
        ImageView giftIcon_iv = (ImageView) layout.getChildAt(0);
        TextView giftName_tv = (TextView) layout.getChildAt(1);

        giftIcon_iv.setBackgroundResource(bgRes);
        giftName_tv.setTextColor(ContextCompat.getColor(mContext, colorRes));

        return (String) giftName_tv.getTag();

    }


    /**
     * With type 1 this only refreshes the stored sign-up state. With type 2, used by outPutPrice,
     * it also continues the pending bid through checkBandPost once the data arrives. Failures
     * leave is_pay unchanged, so while it is -100 the next bid tap asks again.
     */
    private void loadSignInfo(int type) {
        Map<String, String> params = new HashMap<>();
        params.put("goods_id", good_id);
        NetworkManager.INSTANCE.post("?act=auction&op=get_sign_info", params, new NetworkManager.OnRequestCallBack() {
            @Override
            public void onOk(String response) {
                String data = GsonUtils.getStringFromJSON(response, "datas");
                is_pay = GsonUtils.getIntFromJSON(data, "is_pay");
                bond = GsonUtils.getDoubleFromJSON(data, "bond");
                order_sn = GsonUtils.getStringFromJSON(data, "order_sn");
                member_name = GsonUtils.getStringFromJSON(data, "member_name");
                member_avatar = GsonUtils.getStringFromJSON(data, "member_avatar");
                bigprice = GsonUtils.getDoubleFromJSON(data, "bigprice");
                serverTime = GsonUtils.getLongFromJSON(data, "time");

                // The price button shows the current highest bid; for example, bigprice 1200.0
                // shows "￥1200.0".
                choosePriceTv.setText("￥" + bigprice);

                if (type == 2) {
                    checkBandPost();
                }
            }

            @Override
            public void onError(String errorMessage) {
            }
        });

    }


    private void initTimer() {
        //计算服务器时间和拍卖时间的差值（秒）
        long differTime = Long.parseLong(end_time) - serverTime;
        // end_time and serverTime are both in seconds. For example, end_time 1700 and serverTime
        // 1640 give 60, so the timer runs for 60000 ms. Long.parseLong throws if end_time is null
        // or not a number.
        int endTimeInt = (int) differTime;

        //转成毫秒
        long millis = endTimeInt * 1000;
        // An auction whose remaining time is zero or negative gets no timer, so endAuction is
        // never reached from here.
        if (millis > 0) {
            // Ticks every 1000 ms, and each tick converts the remaining time to whole seconds.
            timer = new CountDownTimer(millis, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {

                    //剩余秒数
                    long second = millisUntilFinished / 1000;

                    // From 10 seconds down, each tick appends a local system line. These lines go
                    // straight to addMessage rather than through the chat connection, so other
                    // viewers do not receive them and onMessage's type-2 handling is never
                    // triggered by them.
                    if (second <= 10) {
                        //倒计时最后的10s，发送消息到系统消息
                        AuctionChatMessageBean xmessage = new AuctionChatMessageBean();
                        xmessage.setUid("-1");
                        xmessage.setType(2);
                        xmessage.setContent("系统: " + "拍卖倒计时结束：" + second + "秒");
                        xmessage.setNickName("系统");
                        long time = System.currentTimeMillis();
                        xmessage.setCreate_time(time);
                        xmessage.setPrice(bigprice);
                        // Wrapped as a DalratecMessage payload because that is the type the chat
                        // adapter holds.
                        DalratecMessage dalratecMessage = new DalratecMessage();
                        dalratecMessage.payload = GsonUtils.serializedToJson(xmessage);
                        addMessage(dalratecMessage);

                    }
                }

                @Override
                public void onFinish() {

                    //发送消息
                    AuctionChatMessageBean xmessage = new AuctionChatMessageBean();
                    // Announces the end with the current goods name. liveGoodsBean is set here
                    // because initTimer is only called after loadGoodsList has picked it.
                    xmessage.setUid("-1");
                    xmessage.setType(2);
                    xmessage.setContent("系统: " + "商品" + liveGoodsBean.getGoods_name() + "拍卖已经结束！");
                    xmessage.setNickName("系统");
                    long time = System.currentTimeMillis();
                    xmessage.setCreate_time(time);
                    xmessage.setPrice(bigprice);
                    DalratecMessage dalratecMessage = new DalratecMessage();
                    dalratecMessage.payload = GsonUtils.serializedToJson(xmessage);
                    addMessage(dalratecMessage);

                    // endAuction sets isEndAuction before the chat may close, so no reconnect
                    // prompt follows the end of the auction.
                    endAuction();


                }
            };
            timer.start();
        }
    }


    /**
     * 结束竞拍
     */
    private void endAuction() {
        // The flag is set before the request so a chat disconnect during it is not offered a
        // reconnect. EndAuctionCallback receives the response together with this activity.
        isEndAuction = true;
        Map<String, String> params = new HashMap<>();
        params.put("goods_id", good_id);

        showProgress(liveGoodsBean.getGoods_name() + "拍卖已结束，正在获取竞拍结果...");
        NetworkManager.INSTANCE.post("?act=auction&op=end_bid", params, new EndAuctionCallback(this));

    }


    /**
     * 初始化直播
     */
    private void initLivePlay() {

        // The full-screen and keep-screen-on flags are set here, before any playback starts.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The surface callback attaches and detaches the player's display as the surface appears
        // and disappears.
        mSurfaceHolder = mVideoSurfaceView.getHolder();
        mSurfaceHolder.addCallback(mSurfaceCallback);
        mVideoSurfaceView.setKeepScreenOn(true);

        // Listeners are registered before any data source is set, so the first prepare and info
        // events are caught.
        ksyMediaPlayer = new KSYMediaPlayer.Builder(this).build();
        ksyMediaPlayer.setOnBufferingUpdateListener(mOnBufferingUpdateListener);
        ksyMediaPlayer.setOnCompletionListener(mOnCompletionListener);
        ksyMediaPlayer.setOnPreparedListener(mOnPreparedListener);
        ksyMediaPlayer.setOnInfoListener(mOnInfoListener);
        ksyMediaPlayer.setOnVideoSizeChangedListener(mOnVideoSizeChangeListener);
        ksyMediaPlayer.setOnErrorListener(mOnErrorListener);
        ksyMediaPlayer.setOnSeekCompleteListener(mOnSeekCompletedListener);
        ksyMediaPlayer.setScreenOnWhilePlaying(true);
        ksyMediaPlayer.setBufferTimeMax(3.0f);
        ksyMediaPlayer.setTimeout(5, 30);
    }

    /**
     * 加载直播信息
     */
    private void startPlayer() {
        // room_password is sent empty. On success this callback does not hide the progress; the
        // goods-list callback and the chat login callback hide it later.
        Map<String, String> params = new HashMap<>();
        params.put("room_id", room_id);
        params.put("room_password", "");
        showProgress("获取直播信息中...");
        NetworkManager.INSTANCE.postLive("?g=api&m=SiSi&a=enterLiveRoom", params, new NetworkManager.OnRequestCallBack() {
            @Override
            public void onOk(String response) {

                String data = GsonUtils.getStringFromJSON(response, "datas");
                mEnterLivePlayerBean = GsonUtils.deSerializedFromJson(data, EnterLivePlayerBean.class);
                if (mEnterLivePlayerBean != null) {

                    // The chat, anchor header, follow state and goods list all need
                    // mEnterLivePlayerBean, which is why they start only here.
                    initChat();//使用的直播聊天

                    updateAnchorInfo(); //更新主播信息

                    loadFollowStatus();

                    loadGoodsList(); // 加载当前直播的商品信息

                    mDataSource = mEnterLivePlayerBean.getRtmp();
                    // stop() clears any earlier source before setDataSource. prepareAsync then
                    // fires mOnPreparedListener, which starts playback.
                    ksyMediaPlayer.stop();
                    try {
                        ksyMediaPlayer.setDataSource(mDataSource);//设置播放路径
                        ksyMediaPlayer.prepareAsync();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }

            }

            @Override
            public void onError(String errorMessage) {

                hideProgress();

            }
        });
    }

    /**
     * 判断是否关注
     */
    final void loadFollowStatus() {
        // Looks up whether the user follows the anchor, keyed by the anchor's member id. Status 1
        // shows the followed icon; any other value shows the plain icon.
        Map<String, String> params = new HashMap<>();
        params.put("concerns_id", mEnterLivePlayerBean.getMember_id());
        NetworkManager.INSTANCE.post("?act=user_concerns&op=checkStatus", params, new NetworkManager.OnRequestCallBack() {
            @Override
            public void onOk(String response) {
                followStatus = GsonUtils.getIntFromJsonData(response, "status");
                if (followStatus == 1) {
                    collectionIv.setImageResource(R.mipmap.live_collectioned);
                } else {
                    collectionIv.setImageResource(R.mipmap.live_collection);
                }
            }

            @Override
            public void onError(String errorMessage) {

            }
        });
    }

    /**
     * Copies the online count, avatar and nickname from the room-entry response into the header.
     */
    final void updateAnchorInfo() {
        roomUserCount = mEnterLivePlayerBean.getOnline_num();
        GlideHelper.INSTANCE.loadCircleImage(liveAvatarIv, mEnterLivePlayerBean.getAvatar());
        liveNickNameTv.setText(mEnterLivePlayerBean.getUser_nicename());
        //房间人数
        roomCountTv.setText("房间人数：" + roomUserCount);
    }

    /**
     * Fetches the anchor's goods list and picks the entry whose goods id equals good_id; good_id
     * must not be null when this runs.
     */
    final void loadGoodsList() {
        Map<String, String> params = new HashMap<>();
        params.put("member_id", mEnterLivePlayerBean.getMember_id());
        showProgress("正在刷新商品列表...");
        NetworkManager.INSTANCE.post("?act=live&op=live_trailer", params, new NetworkManager.OnRequestCallBack() {
            @Override
            public void onOk(String response) {

                hideProgress();
                String trailer_list = GsonUtils.getStringFromJsonData(response, "trailer_list");
                mLiveGoods = GsonUtils.jsonToBeanList(trailer_list, new TypeToken<List<LiveGoodsBean>>() {
                }.getType());
                if (ValidateUtils.isValidate(mLiveGoods)) {
                    for (LiveGoodsBean goodsBean : mLiveGoods) {

                        // On a match, the entry's bid step and end time replace the intent values,
                        // and the price and goods dialogs are rebuilt so they use them. If no
                        // entry matches, none of this runs and the earlier dialogs and timer stay
                        // as they were.
                        if (good_id.equals(goodsBean.getGoods_id())) {
                            liveGoodsBean = goodsBean;

                            fare_increase = goodsBean.getFare_increase();
                            end_time = goodsBean.getEnd_time();

                            GlideHelper.INSTANCE.loadImage(goodsImageIv, liveGoodsBean.getGoods_cover_image());
                            goodNameTv.setText(liveGoodsBean.getGoods_name());
                            stateTv.setText("正在竞拍中");
                            initChoosePriceDialog();
                            initGoodsDialog();

                            // Any running countdown is cancelled first, so a goods switch does not
                            // leave two timers that both end the auction.
                            if (timer != null) {
                                timer.cancel();
                            }

                            initTimer();
                            // initGoodsDialog has just created a new adapter, so the whole list is
                            // added to an empty one.
                            mGoodsAdapter.addAll(mLiveGoods);
                            // Returns after the first match; later entries are not checked.
                            return;

                        }

                    }
                }
            }

            @Override
            public void onError(String errorMessage) {
                hideProgress();
            }
        });

    }


    @Override
    protected void onPause() {
        // Playback is not paused here; only mPause records that the activity paused.
        super.onPause();
        if (ksyMediaPlayer != null) {
            mPause = true;
        }

    }

    @Override
    protected void onStart() {
        // onStart and onResume both call start(). onPrepared also calls it once the stream is
        // ready, so playback begins whichever happens last.
        super.onStart();
        if (ksyMediaPlayer != null) {
            ksyMediaPlayer.start();
            mPause = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ksyMediaPlayer != null) {
            ksyMediaPlayer.start();
            mPause = false;
        }

    }


    /**
     * 加载商品窗口
     */
    private void initGoodsDialog() {
        // Each call builds a new view, adapter and dialog, replacing mGoodsDialog and
        // mGoodsAdapter. The adapter receives mode 2 and the current good_id.
        View view = View.inflate(mContext, R.layout.live_goods_list_layout, null);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mGoodsAdapter = new LiveGoodsAdapter(mContext, 2, good_id));
        mGoodsDialog = DialogUtil.getViewDialog(mContext, view, true, true);
        // A tap on the dialog's root view dismisses it. Row taps open a web detail page, and row
        // button taps dismiss the dialog.
        view.setOnClickListener(LiveSeeActivity$$Lambda$1.lambdaFactory$(this));
        mGoodsAdapter.setOnItemClickListener(LiveSeeActivity$$Lambda$2.lambdaFactory$(this));
        mGoodsAdapter.setOnBtnClickListener(LiveSeeActivity$$Lambda$3.lambdaFactory$(this));

    }

    /**
     * Handler for a tap on the goods dialog's root view.
     */
    static void _lambda$initGoodsDialog$0(LiveSeeActivity activity, View v) {
        activity.mGoodsDialog.dismiss();
    }

    static void _lambda$initGoodsDialog$1(LiveSeeActivity activity, int position) {
        // Opens the goods detail page with the user's token and the tapped row's goods id as query
        // parameters.
        WebViewActivity.startActivity(activity.mContext, Apis.baseWebUrl + "postbar/saleDetail.html?key=" + UserHelper.getCurrentToken() + "&goods_id=" + activity.mGoodsAdapter.getItem(position).getGoods_id());
    }

    /**
     * The row button handler ignores bean and position and only closes the dialog.
     */
    static void _lambda$initGoodsDialog$2(LiveSeeActivity activity, LiveGoodsBean bean, int position) {
        activity.mGoodsDialog.dismiss();
    }

    /**
     * SurfaceHolder Callback
     */
    private final SurfaceHolder.Callback mSurfaceCallback = new SurfaceHolder.Callback() {

        @Override
        public void surfaceChanged(SurfaceHolder surfaceholder, int i, int j, int k) {
            // When the surface changes during playback, the scaling mode is set again so the video
            // fills the new size and is cropped to it.
            if (ksyMediaPlayer != null && ksyMediaPlayer.isPlaying()) {
                ksyMediaPlayer.setVideoScalingMode(KSYMediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            }
        }

        @Override
        public void surfaceCreated(SurfaceHolder surfaceholder) {
            if (ksyMediaPlayer != null) {
                // Attaches the player to the new surface. This can happen before or after the
                // player is prepared.
                ksyMediaPlayer.setDisplay(surfaceholder);
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceholder) {
            LogCatUtil.d("frank_live_see", "surfaceDestroyed");
            if (ksyMediaPlayer != null) {
                // Detaches the player so it stops drawing into a surface that is being destroyed.
                ksyMediaPlayer.setDisplay(null);
            }
        }
    };

    /**
     * 设置监听事件
     */
    private void initListener() {

        // Touching the chat list closes the gift panel and the input bar. Returning false lets the
        // list still receive the touch and scroll.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                resetTopLayout();
                return false;
            }
        });
        liveEditInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // The send button also acts as a close button. It reads "发送" while there is text
                // and "取消" when the field is empty, matching the two branches of live_btn_send in
                // onViewClicked.
                if (editable.length() > 0) {
                    liveBtnSend.setText("发送");
                } else {
                    liveBtnSend.setText("取消");
                }

            }
        });
    }


    /**
     * Posts one online-count request for this room; LiveSeeActivity$12, built with this activity,
     * handles the response.
     */
    private void requestLiveHeart() {
        Map<String, String> params = new HashMap<>();
        params.put("room_id", room_id);
        NetworkManager.INSTANCE.postLive("?g=api&m=SiSi&a=getLiveRoomOnlineNumEarn", params, new LiveSeeActivity$12(this));


    }

    /**
     * Runs when a system message names a goods id. If the id differs from good_id, the user is
     * told, the goods dialog is closed, good_id switches, and sign info and the goods list reload;
     * this rebuilds the dialogs and restarts the countdown for the new lot. The same id again does
     * nothing.
     */
    final void updateAuctionGoods() {
        if (!good_id.equals(currentGoodsId)) {
            DialogUtil.showHintDialog(mContext, "提示", "主播已经切换了直播商品！");
            // 隐藏弹窗
            if (mGoodsDialog != null && mGoodsDialog.isShowing()) {
                mGoodsDialog.dismiss();
            }
            good_id = currentGoodsId;
            loadSignInfo(1);
            loadGoodsList();
        }
    }


    @OnClick({R.id.gift_iv, R.id.choosePrice_tv, R.id.outPrice_tv, R.id.live_top_layer, R.id.collection_iv, R.id.liveShare_iv, R.id.liveStop_iv,
            R.id.goods_rlt, R.id.live_btn_send, R.id.closeGift_iv, R.id.giveGift_tv, R.id.chat_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.chat_iv:
                // Swaps the menu bar for the input bar, focuses the field and opens the soft
                // keyboard.
                chatMenuLlt.setVisibility(View.GONE);
                liveBottomSend.setVisibility(View.VISIBLE);
                liveEditInput.setFocusable(true);
                liveEditInput.requestFocus();
                InputMethodUtils.showSoftInput(LiveSeeActivity.this);
                break;
            case R.id.choosePrice_tv:

                // The dialog is normally built in onCreate and rebuilt in loadGoodsList; this
                // branch covers the case where it is absent.
                if (choosePriceDialog == null) {
                    initChoosePriceDialog();
                    choosePriceDialog.show();
                } else {
                    choosePriceDialog.show();
                }
                break;
            case R.id.closeGift_iv:
                gift_rlt.setVisibility(View.GONE);
                break;
            case R.id.outPrice_tv:
                outPutPrice();
                break;
            case R.id.gift_iv:

                // Without a loaded gift list, the panel stays closed and the list is fetched
                // again.
                if (!ValidateUtils.isValidate(giftDatas)) {
                    ToastUtil.showToast(mContext, "礼物信息加载失败");
                    loadGiftList();

                    return;
                }

                // A balance still at "-100" means the earlier load failed or is pending, so it is
                // requested again; the panel opens either way.
                if (mMyBalance.equals("-100")) {
                    //重新获取一下
                    loadMoneyInfo();
                }
                gift_rlt.setVisibility(View.VISIBLE);

                break;
            case R.id.live_top_layer:
                resetTopLayout();

                break;
            case R.id.collection_iv:
                follow();
                break;
            case R.id.liveShare_iv:
                share();
                break;
            case R.id.liveStop_iv:
                closeLive();
                break;
            case R.id.goods_rlt:
                // The goods dialog exists only after a goods entry has matched good_id; until then
                // the tap does nothing.
                if (mGoodsDialog != null) {
                    mGoodsDialog.show();
                }
                break;
            case R.id.live_btn_send:

                String message = liveEditInput.getText().toString();

                // Non-empty text is sent as a chat message carrying the user's id, avatar and name
                // and the current bigprice, and then the field is cleared. The message is only
                // sent here, not added to the local list.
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
                    liveEditInput.setText("");


                } else {
                    //隐藏键盘
                    liveBottomSend.setVisibility(View.GONE);

                    // Empty text means the button acts as cancel: the input bar and keyboard go
                    // away and the menu bar returns.
                    InputMethodUtils.hideSoftInput(LiveSeeActivity.this);
                    chatMenuLlt.setVisibility(View.VISIBLE);

                    // liveTopLayer is laid out again 500 ms after the keyboard hide request.
                    new Handler().postDelayed(LiveSeeActivity$$Lambda$4.lambdaFactory$(this), 500);

                }


                break;
            case R.id.giveGift_tv:
                //给礼物
                giveGift();
                break;
        }
    }

    /**
     * Posted with a 500 ms delay from the cancel branch of live_btn_send.
     */
    static void _lambda$onViewClicked$3(LiveSeeActivity activity) {
        //这样的调用表示描画这个View
        activity.liveTopLayer.requestLayout();
    }


    /**
     * 重置顶部布局
     */
    private void resetTopLayout() {

        //隐藏礼物的弹窗
        if (gift_rlt.getVisibility() == View.VISIBLE) {
            gift_rlt.setVisibility(View.GONE);

        }




        // Each step acts only when its view is in the opposite state. Repeated calls, such as one
        // for every touch on the chat list, add nothing but the delayed relayout.
        if (chatMenuLlt.getVisibility() == View.GONE) {
            chatMenuLlt.setVisibility(View.VISIBLE);

        }
        if (liveBottomSend.getVisibility() == View.VISIBLE) {
            liveBottomSend.setVisibility(View.GONE);

            InputMethodUtils.hideSoftInput(LiveSeeActivity.this);
        }
        // As with the cancel button, liveTopLayer is laid out again 500 ms later.
        new Handler().postDelayed(LiveSeeActivity$$Lambda$5.lambdaFactory$(this), 500);
    }

    /**
     * Delayed relayout posted by resetTopLayout.
     */
    static void _lambda$resetTopLayout$4(LiveSeeActivity activity) {
        //这样的调用表示描画这个View
        activity.liveTopLayer.requestLayout();
    }

    /**
     * Builds one ShareBean with the launcher icon, the goods name (empty while no goods entry is
     * loaded) and the room link. Whichever of the four targets the user picks receives it, and
     * each target dismisses the dialog after sharing. The dialog is kept in shareDialog so
     * onDestroy can dismiss it.
     */
    private void share() {

        ShareBean shareBean = new ShareBean();
        shareBean.setTitle("邀请好友");
        shareBean.setImageData(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        shareBean.setText((liveGoodsBean == null ? "" : liveGoodsBean.getGoods_name()) + "直播竞拍开始了，点击查看");

        shareBean.setUrl(Apis.shareToLive + room_id);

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
     * 送礼物
     */
    private void giveGift() {
        // Sends exactly one unit of the selected gift to the anchor of this room;
        // LiveSeeActivity$22 handles the response.
        if (TextUtils.isEmpty(lastCheckGiftId)) {
            ToastUtil.showToast(mContext, "请选择礼物！");
            return;
        }

        showProgress(true);
        Map<String, String> params = new HashMap<>();
        params.put("room_id", room_id);
        params.put("giftid", lastCheckGiftId);
        params.put("number", "1");

        NetworkManager.INSTANCE.postLive("?g=api&m=SiSi&a=sendGiftToAnchor", params, new LiveSeeActivity$22(this));

    }

    /**
     * 关注
     */
    private void follow() {
        // With followStatus 0 this adds a follow using concerns_id; with any other value it
        // deletes using id. Both parameters carry the anchor's member id.
        if (mEnterLivePlayerBean == null) {
            ToastUtil.showWarningToast(mContext, "主播信息不存");
            return;
        }
        Map<String, String> params = new HashMap<>();
        String api;
        if (followStatus == 0) {
            api = "?act=user_concerns&op=add";
            params.put("concerns_id", mEnterLivePlayerBean.getMember_id());
        } else {
            api = "?act=user_concerns&op=delete";
            params.put("id", mEnterLivePlayerBean.getMember_id());
        }
        showProgress();
        LogCatUtil.e("gaohua", "params:" + params);
        String finalApi = api;
        NetworkManager.INSTANCE.post(api, params, new NetworkManager.OnRequestCallBack() {
            @Override
            public void onOk(String response) {
                hideProgress();

                // Success is judged by which endpoint was called, not by the response body. For
                // example, after an add, followStatus becomes 1, so the next tap deletes.
                if (finalApi.equals("?act=user_concerns&op=add")) {
                    followStatus = 1;
                    ToastUtil.showToast(mContext, "已关注");
                    collectionIv.setImageResource(R.mipmap.live_collectioned);
                } else {
                    followStatus = 0;
                    ToastUtil.showToast(mContext, "已取消关注");
                    collectionIv.setImageResource(R.mipmap.live_collection);
                }

            }

            @Override
            public void onError(String errorMessage) {

                hideProgress();
                ToastUtil.showToast(mContext, errorMessage);
            }
        });
    }

    /**
     * 出价
     */
    private void outPutPrice() {
        // With sign info still missing, loadSignInfo(2) fetches it and then calls checkBandPost
        // itself, so one tap still reaches the bid check.
        if (is_pay == -100) {
            //数据没有加载回来
            ToastUtil.showWarningToast(mContext, "正在查询报您的报名信息，请稍后...");
            loadSignInfo(2);
        } else {
            checkBandPost();
        }
    }

    /**
     * @see #outPutPrice()
     * @see #choosePriceTv
     * @see #loadSignInfo(int)
     */
    private void checkBandPost() {
        // A bond is required only when it is above zero; with is_pay 1 or a bond of 0 the bid
        // check goes on. The confirm dialog's listener is LiveSeeActivity$24.
        if (is_pay != 1 && bond > 0) {
            DialogUtil.showDefaultDialog(mContext, "", "您未支付保证金，需要支付保证金  ￥" + bond + "  后才能出价，是否支付保证金", new LiveSeeActivity$24(this));
        } else {
            String price = choosePriceTv.getText().toString();
            // An empty price text stops here with a warning.
            if (!ValidateUtils.isValidate(price)) {
                ToastUtil.showWarningToast(mContext, "请选择出价价格");
                return;
            } else if (finalPrice <= bigprice) {
                DialogUtil.showHintDialog(mContext, "", "当前选择的价格必须大于最高价，请重新选择");
                return;
            }

            postPriceNow(finalPrice);
        }
    }

    /**
     * 发送出价请求
     *
     * @param finalPrice 出价价格
     * @see #choosePriceTv
     */
    private void postPriceNow(double finalPrice) {
        // bid_price is sent in the double's string form, so 550.0 becomes "550.0". On success,
        // bigprice takes the new bid at once and a price message is sent to the chat, where other
        // viewers' updateAuctionPrice picks it up. Errors only show the server message.
        Map<String, String> params = new HashMap<>();
        params.put("goods_id", good_id);
        params.put("bid_price", finalPrice + "");
        showProgress("出价中...");
        NetworkManager.INSTANCE.post("?act=auction&op=bid", params, new NetworkManager.OnRequestCallBack() {
            @Override
            public void onOk(String response) {
                bigprice = finalPrice;
                hideProgress();

                //发送消息到聊天列表
                AuctionChatMessageBean xmessage = new AuctionChatMessageBean();
                xmessage.setUid(UserHelper.getUserInfo().getMember_id());
                xmessage.setAvatar(UserHelper.getUserInfo().getMember_avatar());
                xmessage.setNickName(UserHelper.getUserInfo().getMember_name());
                xmessage.setType(Constants.auctionTypePrice);
                xmessage.setPrice(bigprice);
                xmessage.setContent(finalPrice + "元");
                long time = System.currentTimeMillis();
                xmessage.setCreate_time(time);
                sendMessage(xmessage);


            }

            @Override
            public void onError(String errorMessage) {
                hideProgress();
                ToastUtil.showWarningToast(mContext, errorMessage);
            }
        });
    }

    /**
     * 支付保证金
     */
    final void payNow(int type, String price) {
        // Without an order number, the user is signed up first with price as book_down_payment,
        // and payment starts with the order number from that response. Otherwise the stored
        // order_sn is paid. type is passed to PayHelper.pay as its second argument.
        if (order_sn == null || order_sn.equals("null")) {
            LogCatUtil.e("frank", "还没报名 order_sn=" + order_sn);
            Map<String, String> params = new HashMap<>();
            params.put("goods_id", good_id);
            params.put("book_down_payment", price);
            showProgress("正在校验支付...");
            NetworkManager.INSTANCE.post("?act=auction&op=sign_up", params, new NetworkManager.OnRequestCallBack() {
                @Override
                public void onOk(String response) {
                    showProgress("正在调起支付...");
                    String data = GsonUtils.getStringFromJsonData(response, "datas");
                    // This local order number shadows the field, so the field itself is not
                    // changed here.
                    String order_sn = GsonUtils.getStringFromJsonData(response, "order_sn");
                    // This activity is both the context and the PayListener, so the result comes
                    // back through paySuccess, payFail or payCancel.
                    PayHelper payHelper = new PayHelper(LiveSeeActivity.this, LiveSeeActivity.this);
                    payHelper.pay(1, type, order_sn);
                }

                @Override
                public void onError(String errorMessage) {
                    hideProgress();
                    ToastUtil.showWarningToast(mContext, errorMessage);
                }
            });
        } else {
            LogCatUtil.e("frank", "已经报名 order_sn=" + order_sn);
            showProgress("正在调起支付...");
            PayHelper payHelper = new PayHelper(this, this);
            payHelper.pay(1, type, order_sn);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WechatPayEvent event) {
        // Maps the WeChat result status onto the PayListener methods with payType 1. Unknown
        // statuses are ignored, and only the first "ok" reaches paySuccess.
        switch (event.getPayStatus()) {
            case "ok":
                if (!isWectPaySuccess) {
                    isWectPaySuccess = true;
                    paySuccess(payGoodType, 1);
                }
                break;
            case "error":
                payFail(payGoodType, 1, "支付失败，请重新支付");
                break;
            case "cancel":
                payCancel(payGoodType, 1);
                break;
        }
    }

    /**
     * 支付成功
     *
     * @param goodType 1 = 支付保证金 ，其他 = 支付商品
     * @param payType  1 = 微信支付
     * @see #payNow(int, String)
     */
    @Override
    public void paySuccess(int goodType, int payType) {
        // goodType 1 marks the bond as paid, so the next checkBandPost skips the bond dialog. The
        // dialog's confirm action does nothing.
        hideProgress();
        String hint = "";
        if (goodType == 1) {
            hint = "保证金支付成功，您现在可以出价了";
            is_pay = 1;
        } else {
            hint = "恭喜您，竞拍商品支付成功！";
        }

        DialogUtil.showStyleHintDialog(mContext, "支付信息", hint, "确定", LiveSeeActivity$$Lambda$6.lambdaFactory$());
    }

    /**
     * Empty confirm action for the payment success dialog.
     */
    static void _lambda$paySuccess$5() {

    }

    /**
     * 支付取消
     *
     * @param goodType 1 = 支付保证金 ，其他 = 支付商品
     * @param payType  1 = 微信支付
     */
    @Override
    public void payCancel(int goodType, int payType) {
        // Shows the same dialog for any goods type and leaves is_pay unchanged.
        hideProgress();
        String title = "支付信息";
        String hint = "支付取消";
        DialogUtil.showStyleHintDialog(mContext, title, hint, "确定", LiveSeeActivity$$Lambda$7.lambdaFactory$());
    }

    /**
     * Empty confirm action for the cancel dialog.
     */
    static void _lambda$payCancel$6() {
    }

    @Override
    public void payStart(String payType) {

    }

    /**
     * 支付失败
     *
     * @param goodType 1 = 支付保证金 ，其他 = 支付商品
     * @param payType  1 = 微信支付
     * @param errorMsg 错误消息
     * @see #payNow(int, String)
     */
    @Override
    public void payFail(int goodType, int payType, String errorMsg) {
        // Only the hint text depends on goodType. is_pay is left unchanged, so the bond dialog
        // appears again on the next bid.
        hideProgress();
        String title = "支付失败";
        String hint = "";
        if (goodType == 1) {
            hint = "保证金支付失败 请重试";
        } else {
            hint = "竞拍商品支付失败！请重试";
        }
        DialogUtil.showStyleHintDialog(mContext, title, hint, "确定", LiveSeeActivity$$Lambda$8.lambdaFactory$());
    }

    /**
     * Empty confirm action for the failure dialog.
     */
    static void _lambda$payFail$7() {

    }


    /**
     * 初始化出价选择dialog
     */
    private void initChoosePriceDialog() {
        // Builds ten bid options as successive multiples of fare_increase, each made from the
        // previous one plus the step. With "50" they are "50", "100.0", "150.0" and so on up to
        // "500.0". Adding in BigDecimal keeps a step such as 0.1 giving "0.2" and "0.3" rather
        // than double sums. A non-numeric fare_increase throws NumberFormatException.
        String[] priceArray = new String[10];
        BigDecimal fareDecimal = new BigDecimal(fare_increase);
        LogCatUtil.e("frank", "fff=" + fare_increase);
        for (int i = 0; i < priceArray.length; i++) {
            if (i == 0) {
                priceArray[i] = fare_increase;
            } else {
                String s = priceArray[i - 1];
                BigDecimal priceDecimal = new BigDecimal(s);
                String price = priceDecimal.add(fareDecimal).doubleValue() + "";
                priceArray[i] = price;
            }
        }

        View view = View.inflate(mContext, R.layout.choose_price_dailog_layout, null);
        RecyclerView recyclerView = view.findViewById(R.id.choosePriceRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(new LiveSeeActivity$27(this, priceArray));
        // Each call creates a new dialog and replaces choosePriceDialog. A tap on its root view
        // dismisses it.
        choosePriceDialog = DialogUtil.getViewDialog(mContext, view, true, true);
        view.setOnClickListener(LiveSeeActivity$$Lambda$9.lambdaFactory$(this));
    }

    /**
     * Handler for a tap on the price dialog's root view.
     */
    static void _lambda$initChoosePriceDialog$8(LiveSeeActivity activity, View view1) {
        activity.choosePriceDialog.dismiss();
    }

        /**
         * adapter ViewHolder
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            /**
             * Row holder whose only view is the price_tv text of one price option.
             */
            public TextView tv;

            public ViewHolder(View itemView) {
                super(itemView);
                tv = (TextView) itemView.findViewById(R.id.price_tv);
            }
        }

    @Override
    protected void onDestroy() {
        // Tears down in order: the event bus registration, the share dialog, the chat client, all
        // heartbeat callbacks, the player (unless closeLive already released it) and the
        // countdown.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
        if (mClient != null) {
            mClient.close();
        }
        heartbeatHandler.removeCallbacksAndMessages(null);

        if (ksyMediaPlayer != null) {
            ksyMediaPlayer.release();
            ksyMediaPlayer = null;
        }

        if (timer != null) {
            timer.cancel();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed to closeLive, so the room exit request is sent before the
        // activity finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeLive();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void closeLive() {
        Map<String, String> params = new HashMap<>();
        params.put("room_id", room_id);

        // The exit request's result is ignored.
        NetworkManager.INSTANCE.postLive("?g=api&m=SiSi&a=exitLiveRoom", params, new NetworkManager.OnRequestCallBack() {
            @Override
            public void onOk(String response) {

            }

            @Override
            public void onError(String errorMessage) {

            }
        });

        // The player is released and set to null right away, so onDestroy and the null checks
        // elsewhere skip it; the activity finishes without waiting for the response.
        if (ksyMediaPlayer != null) {
            ksyMediaPlayer.release();

        }
        ksyMediaPlayer = null;
        finish();
    }

        /**
         * 在带Looper的子线程中建立socket连接
         */
        private class SocketThread extends Thread {

            @Override
            public void run() {
                // Prepares a Looper for this thread, then connects. connectBlocking waits on this
                // thread instead of the UI thread. super.run() has no Runnable, so it returns at
                // once.
                Looper.prepare();
                initialize();
                super.run();
            }
        }

    /**
     * 初始化聊天列表
     */
    final void initChat() {
        // Shows progress on the UI thread and starts a new SocketThread. Each call makes a new
        // connection, which is how the reconnect prompt reconnects.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgress("初始化聊天列表...");
                SocketThread socketThread = new SocketThread();
                socketThread.start();
            }


        });
    }

    private void initChatRecyclerView() {
        //初始化聊天信息
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        chatMessageListAdapter = new ChatMessageListAdapter(this);
        recyclerView.setAdapter(chatMessageListAdapter);

    }

    /**
     * 发送 拍卖聊天消息
     *
     * @param xmessage
     */
    final void sendMessage(AuctionChatMessageBean xmessage) {

        // Sends the bean as JSON over the chat connection. Without a client, only a warning is
        // shown and the message is dropped.
        if (mClient == null) {
            ToastUtil.showWarningToast(mContext, "聊天初始化失败，请退出重试！");
        } else {

            String data = GsonUtils.serializedToJson(xmessage);
            mClient.send(data);
        }


    }

    private void initialize() {
        try {
            // Builds the chat URI, registers mListener, then blocks this thread until connected. A
            // malformed URI is logged before mClient is assigned; an interruption is logged after
            // it.
            mClient = new DalratecHandler(new URI(buildUri()), this);
            mClient.addListener(mListener);
            mClient.connectBlocking();

        } catch (URISyntaxException e) {
            e.printStackTrace();
            LogCatUtil.e("frank", "初始化错误" + e.toString());
        } catch (InterruptedException e) {
            e.printStackTrace();
            LogCatUtil.e("frank", "初始化错误" + e.toString());
        }
    }

    private String buildUri() {
        // Appends the channel and a percent-encoded nickname query. For example, channel "88" and
        // nickname "a b" give the base URL plus "88?nickname=a%20b".
        String name = UserHelper.getUserInfo().getMember_name();
        return com.zjw.base.config.BasicConfig.INSTANCE.getChatUrl() + stream_name
                + "?nickname=" + Uri.encode(name);
    }


    /**
     * Callbacks from the chat client. onMessage and onTrailerMessage switch to the UI thread
     * before touching views.
     */
    private DalratecParser.DalratecListener mListener = new DalratecParser.DalratecListener() {
        @Override
        public void onError(String errorCode) {
            hideProgress();

            DialogUtil.showHintDialog(mContext, "提示", errorCode);
            LogCatUtil.e("frank", "onError: " + errorCode);
        }

        @Override
        public void onLoginSuccess(String user) {
            // Login success ends the progress that initChat started.
            hideProgress();
        }

        @Override
        public void onSendSuccess(String id) {
            LogCatUtil.e("frank", "onSendResult: " + "onSendSuccess");
        }

        @Override
        public void onClose(String closeCode) {
            hideProgress();

            // The reconnect prompt appears only while the activity is alive and the auction has
            // not ended. Confirming clears the chat list and opens a new connection.
            if (!isFinishing() && !isDestroyed()) {
                if (!isEndAuction)
                    DialogUtil.showDefaultDialog(mContext, "提示", "聊天系统断开连接,是否重新链接", new DialogUtil.OnDialogConfirmListener() {
                        @Override
                        public void onCancelClick() {

                        }

                        @Override
                        public void onConfirmClick() {
                            chatMessageListAdapter.clear();
                            initChat();

                        }
                    });
            }


        }

        @Override
        public void onMessage(final DalratecMessage message) {
            //type:0公聊,1 出价,2 系统,3 送礼物,4 开拍

            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    AuctionChatMessageBean auctionChatMessageBean = GsonUtils.deSerializedFromJson(message.payload, AuctionChatMessageBean.class);

                    // A payload that does not parse as a chat bean is still shown as is.
                    if (auctionChatMessageBean == null) {
                        addMessage(message);

                    } else {
                        // Types that match no case are neither shown nor acted on.
                        switch (auctionChatMessageBean.getType()) {
                            case Constants.auctionTypeMessage: {
                                //公聊
                                addMessage(message);
                                break;
                            }
                            case Constants.auctionTypePrice: {

                                //出价
                                addMessage(message);
                                // Bid messages are shown and may also move bigprice; see
                                // updateAuctionPrice.
                                updateAuctionPrice(message);
                                break;
                            }
                            case 2: {

                                //系统消息
                                String goodsId = auctionChatMessageBean.getGoods_id();


                                //主播切换了商品后，刷新当前拍卖的商品
                                if (!TextUtils.isEmpty(goodsId)) {
                                    // A system message carrying a goods id means the lot changed.
                                    // currentGoodsId is stored before updateAuctionGoods compares
                                    // it with good_id, and the message is shown afterwards.
                                    currentGoodsId = goodsId;
                                    updateAuctionGoods();
                                }
                                addMessage(message);
                                break;
                            }
                            case Constants.auctionTypeGift: {

                                //送礼物
                                addMessage(message);
                                break;
                            }
                            // Types 5 and 4 are only shown.
                            case 5:
                            case 4: {

                                //开拍了
                                addMessage(message);
                                break;
                            }
                        }
                    }


                }
            });
        }

        @Override
        public void onTrailerMessage(final String trailerMessage) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Trailer messages are only logged.
                    LogCatUtil.e("frank", "onTrailerMessage: " + trailerMessage);
                }
            });
        }
    };


    /**
     * 更新拍卖者用户出价
     *
     * @param message
     */
    final void updateAuctionPrice(DalratecMessage message) {

        // Parses the payload again; callers pass payloads that already parsed in onMessage. Only
        // bids from other users change bigprice, because this user's accepted bid already set it
        // in postPriceNow. For example, another user's price of 800.0 shows "￥800.0".
        AuctionChatMessageBean auctionChatMessageBean = GsonUtils.deSerializedFromJson(message.payload, AuctionChatMessageBean.class);
        if (auctionChatMessageBean.getType() == Constants.auctionTypePrice && !auctionChatMessageBean.getUid().equals(UserHelper.getUserInfo().getMember_id())) {
            bigprice = auctionChatMessageBean.getPrice();
            choosePriceTv.setText("￥" +
                    bigprice);
        }

    }


    final void updateMessageUI(DalratecMessage message) {
        // Adds one message through addMessage.
        addMessage(message);
    }

    private void addMessage(DalratecMessage message) {
        // Appends the message, refreshes the whole list and scrolls to the last row; before
        // initChatRecyclerView has run it does nothing. It must run on the UI thread, as it does
        // from the countdown and from onMessage.
        LogCatUtil.e("frank", "添加信息列表： " + message.payload);

        if (chatMessageListAdapter != null) {
            chatMessageListAdapter.add(message);
            chatMessageListAdapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(chatMessageListAdapter.getAllData().size() - 1);

        }

    }

    private void addMessage(final List<DalratecMessage> message) {

        // This list version posts to the UI thread itself, so it can be called from the chat
        // thread.
        runOnUiThread(LiveSeeActivity$$Lambda$10.lambdaFactory$(this, message));

    }

    static void _lambda$addMessage$9(LiveSeeActivity activity, List message) {
        // Adds the batch and scrolls to the last row.
        activity.chatMessageListAdapter.addAll(message);
        activity.recyclerView.scrollToPosition(activity.chatMessageListAdapter.getAllData().size() - 1);

    }


    //连接直播
    private IMediaPlayer.OnErrorListener mOnErrorListener = new IMediaPlayer.OnErrorListener() {
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            switch (what) {
                case KSYMediaPlayer.MEDIA_ERROR_UNKNOWN:
                    // Errors are only logged. Returning false reports them as unhandled.
                    LogCatUtil.e("frank_live_see", "OnErrorListener, Error Unknown:" + what + ",extra:" + extra);
                    break;
                default:
                    LogCatUtil.e("frank_live_see", "OnErrorListener, Error:" + what + ",extra:" + extra);
            }
            return false;
        }
    };

    //连接直播
    private IMediaPlayer.OnVideoSizeChangedListener mOnVideoSizeChangeListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {

            // Reacts only after onPrepared has stored a size. A new size that differs from the
            // stored one is stored, and the scaling mode is set again.
            if (mVideoWidth > 0 && mVideoHeight > 0) {
                if (width != mVideoWidth || height != mVideoHeight) {
                    mVideoWidth = mp.getVideoWidth();
                    mVideoHeight = mp.getVideoHeight();
                    if (ksyMediaPlayer != null) {
                        ksyMediaPlayer.setVideoScalingMode(KSYMediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                    }
                }
            }
        }
    };

    //连接直播
    public IMediaPlayer.OnInfoListener mOnInfoListener = new IMediaPlayer.OnInfoListener() {
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
            switch (what) {
                case KSYMediaPlayer.MEDIA_INFO_BUFFERING_START:
                    LogCatUtil.d("frank_live_see", "Buffering Start.");
                    break;
                case KSYMediaPlayer.MEDIA_INFO_BUFFERING_END:
                    LogCatUtil.d("frank_live_see", "Buffering End.");
                    break;
                case KSYMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    // first video frame showed

                    //更新连接数
                    heartbeatHandler.postDelayed(heartbeatRunnable, 4000);

                    LogCatUtil.d("frank_live_see", "Video Rendering Start");
                    break;
                case KSYMediaPlayer.MEDIA_INFO_AUDIO_RENDERING_START:
                    LogCatUtil.d("frank_live_see", "Audio Rendering Start");
                    break;
                case KSYMediaPlayer.MEDIA_INFO_SUGGEST_RELOAD:
                    // 播放器内部识别到需要重连的错误，调用reload重新加载
                    LogCatUtil.d("frank_live_see", "确定拉流地址，可以加载视频了");
                    // Reloads the same stream URL when the player asks for it.
                    if (ksyMediaPlayer != null)
                        ksyMediaPlayer.reload(mDataSource, false);
                    break;
                case KSYMediaPlayer.MEDIA_INFO_RELOADED:
                    LogCatUtil.d("frank_live_see", "Succeed to reload video.");
                    break;
            }
            return false;
        }
    };

    //连接直播
    private IMediaPlayer.OnPreparedListener mOnPreparedListener = new IMediaPlayer.OnPreparedListener() {
        public void onPrepared(IMediaPlayer mp) {

            // Stores the video size for onVideoSizeChanged and starts playback as soon as the
            // stream is ready.
            mVideoWidth = ksyMediaPlayer.getVideoWidth();
            mVideoHeight = ksyMediaPlayer.getVideoHeight();
            ksyMediaPlayer.setVideoScalingMode(KSYMediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            LogCatUtil.e("frank", "开始一播放" + mDataSource);
            ksyMediaPlayer.start();

        }
    };


    //连接直播
    private IMediaPlayer.OnCompletionListener mOnCompletionListener = new IMediaPlayer.OnCompletionListener() {
        public void onCompletion(IMediaPlayer mp) {

        }
    };


    //连接直播
    private IMediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener = new IMediaPlayer.OnBufferingUpdateListener() {
        public void onBufferingUpdate(IMediaPlayer mp, int percent) {
            long duration = ksyMediaPlayer.getDuration();
            long progress = duration * percent / 100;
        }
    };

    //连接直播
    private IMediaPlayer.OnSeekCompleteListener mOnSeekCompletedListener = new IMediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(IMediaPlayer iMediaPlayer) {
            LogCatUtil.e("frank_live_see", "onSeekComplete...............");
        }
    };


}
