/*
 * Drives the detail screen for one auctioned item. The page shows a web view of the item, a live
 * chat over a Dalratec socket, and a panel for the current highest bid. Intent extras supply the
 * item id, chat room part, bid step and end time. loadSignInfo then fetches the user's deposit
 * status and the current price, which starts the countdown or the end-of-auction query. Bidding
 * requires the deposit (is_pay == 1); a successful bid is sent as a price message into the chat.
 * Incoming price messages update the shared bigprice and member_name fields that later bids build
 * on.
 */
package com.zalviren.wenwan.module.hot.ui;

import android.app.Dialog;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalviren.wenwan.R;
import com.zalviren.wenwan.constant.Constants;
import com.zalviren.wenwan.helper.ShareHelper;
import com.zalviren.wenwan.helper.UserHelper;
import com.zalviren.wenwan.html.ui.WebViewActivity;
import com.zalviren.wenwan.module.hot.adapter.AuctionChatAdapter;
import com.zalviren.wenwan.module.hot.bean.AuctionChatMessageBean;
import com.zalviren.wenwan.module.hot.bean.EndAuctionBean;
import com.zalviren.wenwan.module.mine.bean.ShareBean;
import com.zalviren.wenwan.net.Apis;
import com.zalviren.wenwan.pay.PayHelper;
import com.zalviren.wenwan.pay.PayListener;
import com.zalviren.wenwan.pay.event.WechatPayEvent;
import com.zalviren.wenwan.utils.DialogUtil;
import com.zalviren.wenwan.utils.ToastUtil;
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
 * 竞拍详情
 */

public class AuctionGoodsDetailActivity extends BaseActivity implements PayListener {
    /**
     * Java bridge exposed to the page's JavaScript under the name "wwjs"; its methods run when the
     * page calls them.
     */
    public class ScriptInterface {
        @JavascriptInterface
        public void share(String pic, String title, String describe, String url) {
            // Packs the four strings from the page into a ShareBean, which each of the four share
            // targets below reuses after dismissing the dialog.
            ShareBean shareBean = new ShareBean();
            shareBean.setPic(pic);
            shareBean.setText(describe);
            shareBean.setTitle(title);
            shareBean.setUrl(url);
            DialogUtil.showShareBottomDialog(mContext, new DialogUtil.ShareBottomDialogImpl() {
                @Override
                public void onWeChatShare(Dialog dialog) {
                    dialog.dismiss();
                    ShareHelper.INSTANCE.shareToWeChat(mContext, shareBean);
                }

                @Override
                public void onWeChatFriendShare(Dialog dialog) {
                    dialog.dismiss();
                    ShareHelper.INSTANCE.shareToWeChatFriend(mContext, shareBean);
                }

                @Override
                public void onQQShare(Dialog dialog) {
                    dialog.dismiss();
                    ShareHelper.INSTANCE.shareToQQ(mContext, shareBean);
                }

                @Override
                public void onQQFriendShare(Dialog dialog) {
                    dialog.dismiss();
                    ShareHelper.INSTANCE.shareToQQFriend(mContext, shareBean);
                }
            });
        }
    }

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.btn_send)
    TextView btn_send;
    @BindView(R.id.chatRecyclerView)
    RecyclerView chatRecyclerView;
    @BindView(R.id.currentPriceAvatar_iv)
    ImageView currentPriceAvatarIv;

    @BindView(R.id.currentPriceName_tv)
    TextView currentPriceNameTv;

    @BindView(R.id.currentPrice_tv)
    TextView currentPriceTv;

    @BindView(R.id.chatLayout_llt)
    LinearLayout chatLayoutLlt;

    @BindView(R.id.live_edit_input)
    EditText liveEditInput;
    @BindView(R.id.menu_rg)
    RadioGroup menu_rg;
    @BindView(R.id.chatMenu_llt)
    LinearLayout chatMenuLlt;

    @BindView(R.id.live_bottom_send)
    LinearLayout liveBottomSend;

    @BindView(R.id.choosePrice_tv)
    TextView choosePriceTv;

    double bond;
    double bigprice;
    /**
     * -100 marks "sign info not loaded yet"; outPutPrice checks it before anything else, and
     * paySuccess sets it to 1 after a deposit payment.
     */
    private int is_pay = -100;
    String gcId;

    private boolean isEnd;

    /**
     * Built in initView only while the auction is running, or lazily on the first tap of the price
     * chooser.
     */
    Dialog choosePriceDialog;
    private String fare_increase;
    private String end_time;
    String member_name;
    private String member_avatar;
    /**
     * Server clock in seconds from get_sign_info; initTimer measures the remaining time against it
     * instead of the device clock.
     */
    private long serverTime;
    private String live_screet;
    private CountDownTimer timer;

    /**
     * Bid chosen in the dialog, stored as a one-decimal string; it stays null until a price row is
     * tapped, which blocks bidding in outPutPrice.
     */
    String finalPrice;

    /**
     * Decides from the device clock whether the auction is over and sets isEnd, which later drives
     * updateBigPrice and the chat touch handler.
     */
    private void initView() {
        // end_time is in seconds. With end_time 1700000000 and a device time of 1700000060000 ms,
        // the result is +60000, so isEnd is true. A negative result means time remains.
        long endTime = System.currentTimeMillis() - Long.parseLong(end_time) * 1000;

        isEnd = endTime > 0;
        if (isEnd) {
            currentPriceNameTv.setText("竞拍已结束");
            chatMenuLlt.setVisibility(View.GONE);
        } else {
            // The bid menu is hidden when the auction is over, so the chooser dialog is only built
            // while bidding is possible.
            initChoosePriceDialog();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auction_goods_detail);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        // All values arrive as strings; fare_increase is parsed by BigDecimal and end_time by
        // Long.parseLong, so each must hold a plain number.
        gcId = getIntent().getStringExtra("gcId");
        live_screet = getIntent().getStringExtra("live_screet");
        fare_increase = getIntent().getStringExtra("fare_increase");
        end_time = getIntent().getStringExtra("end_time");
        // A missing end time becomes "0", which initView always reads as a past time, so the
        // screen opens as already ended.
        if (end_time == null) {
            end_time = "0";
        }

        //先初始化视图
        initView();
        initWebView();
        initListener();
        // initView must run first: loadSignInfo's callback calls updateBigPrice, which reads the
        // isEnd flag set there.
        loadSignInfo();
        initChat();
    }

    /**
     * Fetches the user's sign-up record for this item: deposit state, deposit amount, existing
     * order number, current leader and price, and server time.
     */
    private void loadSignInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("goods_id", gcId);
        NetworkManager.INSTANCE.post("?act=auction&op=get_sign_info", params, new NetworkManager.OnRequestCallBack() {
            @Override
            public void onOk(String response) {
                String data = GsonUtils.getStringFromJSON(response, "datas");
                // A value other than 1 leads to the deposit prompt in outPutPrice; the -100
                // sentinel is overwritten here.
                is_pay = GsonUtils.getIntFromJSON(data, "is_pay");
                bond = GsonUtils.getDoubleFromJSON(data, "bond");
                order_sn = GsonUtils.getStringFromJSON(data, "order_sn");
                member_name = GsonUtils.getStringFromJSON(data, "member_name");
                member_avatar = GsonUtils.getStringFromJSON(data, "member_avatar");
                bigprice = GsonUtils.getDoubleFromJSON(data, "bigprice");
                serverTime = GsonUtils.getLongFromJSON(data, "time");
                //更新当前价格
                updateBigPrice();

                // The chooser label starts at the current price, e.g. "￥120.0", until a step is
                // picked.
                choosePriceTv.setText("￥" + bigprice);
            }

            @Override
            public void onError(String errorMessage) {

            }
        });
    }

    /**
     * Starts a countdown to the auction end measured against the server time, posting system chat
     * messages and finally asking the server for the result.
     */
    private void initTimer() {
        // The seconds left times 1000 gives milliseconds, e.g. end 1000090 and server time 1000000
        // give 90 * 1000 = 90000 ms.
        int time = (int) (Long.parseLong(end_time) - serverTime) * 1000;
        timer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long finishTime = millisUntilFinished / 1000;
                // Integer division turns the remaining milliseconds into whole seconds, so this
                // matches on the tick that falls in the tenth second and posts a single warning
                // message.
                if (finishTime == 10) {
                    AuctionChatMessageBean xmessage = new AuctionChatMessageBean();
                    // Uid "-1" and type 2 tag locally made system messages. They are only added to
                    // the local list, never sent through the socket.
                    xmessage.setUid("-1");
                    xmessage.setType(2);
                    xmessage.setContent("竞拍倒计时结束：" + finishTime + "秒");
                    xmessage.setNickName("系统");
                    long time = System.currentTimeMillis();
                    xmessage.setCreate_time(time);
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
                xmessage.setContent("商品竞拍已经结束！");
                xmessage.setNickName("系统");
                long time = System.currentTimeMillis();
                xmessage.setCreate_time(time);
                xmessage.setPrice(bigprice);
                DalratecMessage dalratecMessage = new DalratecMessage();
                dalratecMessage.payload = GsonUtils.serializedToJson(xmessage);
                addMessage(dalratecMessage);


                // After the closing system message, the server is asked for the winner; the same
                // request also comes from updateBigPrice and the adapter's end callback.
                endAuction();
            }
        };
        timer.start();
    }

    /**
     * Shows the leader's avatar. It then either reports the final result and queries the winner,
     * or shows the live price and starts the countdown, depending on isEnd.
     */
    private void updateBigPrice() {
        GlideHelper.INSTANCE.loadCircleImage(currentPriceAvatarIv, member_avatar);
        if (isEnd) {
            currentPriceNameTv.setText("竞拍结束：" + member_name + " 以 ￥" + bigprice + "成功竞拍到本商品");
            currentPriceTv.setText("");
            endAuction();
        } else {
            currentPriceNameTv.setText(member_name);
            currentPriceTv.setText("当前竞拍价￥" + bigprice);
            initTimer();
        }
    }

    /**
     * Loads the item page with JavaScript and the "wwjs" bridge enabled. Caching is off, so each
     * visit fetches fresh content.
     */
    private void initWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new ScriptInterface(), "wwjs");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogCatUtil.e("auction", "加载的网页：" + url);
                WebViewActivity.startActivity(mContext, url);
                return true;
            }
        });
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setLoadsImagesAutomatically(true);//自动加载图片
        webView.getSettings().setUseWideViewPort(true);//将内容适应窗口大小，
        webView.getSettings().setAllowFileAccess(true);  //设置可以访问文件
        webView.setWebChromeClient(new WebChromeClient() {
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        LogCatUtil.e("webpage", "url222:" + Apis.baseWebUrl + "postbar/saleDetail.html?goods_id=" + gcId);
        // The user token is passed as the "key" query parameter with the goods id; the log line
        // above omits the key.
        webView.loadUrl(Apis.baseWebUrl + "postbar/saleDetail.html?key=" + UserHelper.getCurrentToken() + "&goods_id=" + gcId);
    }

    /**
     * Wires chat touch, tab switching and the send button label.
     */
    private void initListener() {
        //点击聊天消息，底部菜单消失
        chatRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Touching the chat restores the bid menu only while the auction is running, and
                // closes the text input if it is open.
                if (!isEnd) {
                    if (chatMenuLlt.getVisibility() == View.GONE) {
                        chatMenuLlt.setVisibility(View.VISIBLE);
                    }
                }

                if (liveBottomSend.getVisibility() == View.VISIBLE) {
                    liveBottomSend.setVisibility(View.GONE);
                    InputMethodUtils.hideSoftInput(AuctionGoodsDetailActivity.this);
                }
                // Returning false leaves the event to the RecyclerView, so scrolling still works.
                return false;
            }
        });

        //切换选项卡时显示或隐藏聊天区域
        menu_rg.setOnCheckedChangeListener((group, checkedId) -> {
            // The chat area is visible only on the auctionSpot tab; any other tab hides it.
            if (checkedId == R.id.auctionSpot_rb) {
                chatLayoutLlt.setVisibility(View.VISIBLE);
            } else {
                chatLayoutLlt.setVisibility(View.GONE);
            }
        });

        //监听聊天输入编辑
        liveEditInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The same button sends when text is present and acts as cancel when the field is
                // empty, matching the btn_send branch in onViewClicked.
                if (s.length() > 0) {
                    btn_send.setText("发送");
                } else {
                    btn_send.setText("取消");
                }
            }
        });
    }

    /**
     * Builds ten bid steps as multiples of fare_increase and a dialog listing them; picking one
     * sets finalPrice to current price plus that step.
     */
    private void initChoosePriceDialog() {
        String[] prices = new String[10];//跟进增幅累加
        BigDecimal b1 = new BigDecimal(fare_increase);
        for (int i = 0; i < prices.length; i++) {
            if (i == 0) {
                // With fare_increase "5" the list is 5.0, 10.0 … 50.0. setScale(1) with no
                // rounding mode throws ArithmeticException if the value has more than one decimal
                // place.
                prices[i] = b1.setScale(1).toString();
            } else {
                prices[i] = new BigDecimal(prices[i - 1]).add(b1).setScale(1).toString();
            }
        }

        View view = View.inflate(mContext, R.layout.choose_price_dailog_layout, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.choosePriceRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(new RecyclerView.Adapter<ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

                return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_choose_price_layout, parent, false));
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                holder.tv.setText("+" + prices[position]);

                holder.tv.setOnClickListener(v -> {
                    if (choosePriceDialog != null) {
                        // The current price goes through Double's string form, e.g. bigprice 120.0
                        // plus step "10.0" gives finalPrice "130.0".
                        BigDecimal b1 = new BigDecimal(prices[position]);
                        BigDecimal b2 = new BigDecimal("" + bigprice);
                        finalPrice = b1.add(b2).setScale(1).toString();

                        choosePriceTv.setText("￥" + finalPrice);

                        choosePriceDialog.dismiss();
                    }
                });
            }

            @Override
            public int getItemCount() {
                return prices.length;
            }
        });
        // The last two flags are passed to the shared dialog helper unchanged.
        choosePriceDialog = DialogUtil.getViewDialog(mContext, view, true, true);

        // Tapping anywhere on the dialog's root view outside a price row closes it without
        // changing finalPrice.
        view.setOnClickListener(v -> {
            choosePriceDialog.dismiss();
        });
    }

    @OnClick({R.id.back_iv, R.id.outPrice_tv, R.id.btn_send, R.id.choosePrice_tv, R.id.chat_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.chat_iv:
                chatMenuLlt.setVisibility(View.GONE);
                liveBottomSend.setVisibility(View.VISIBLE);
                liveEditInput.setFocusable(true);
                liveEditInput.requestFocus();
                InputMethodUtils.showSoftInput(AuctionGoodsDetailActivity.this);
                break;
            case R.id.choosePrice_tv:
                // Covers the case where initView skipped building the dialog because the auction
                // was over.
                if (choosePriceDialog == null) {
                    initChoosePriceDialog();
                    choosePriceDialog.show();
                } else {
                    choosePriceDialog.show();
                }
                break;
            case R.id.outPrice_tv:
                outPutPrice();
                break;
            case R.id.btn_send:
                String message = liveEditInput.getText().toString();
                // Only text accepted by ValidateUtils is sent as a chat message with the current
                // price attached; otherwise the input closes and the bid menu returns.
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
                    liveBottomSend.setVisibility(View.GONE);
                    InputMethodUtils.hideSoftInput(AuctionGoodsDetailActivity.this);
                    chatMenuLlt.setVisibility(View.VISIBLE);
                }

                break;
        }
    }

    /**
     * Gate for bidding: waits for sign info, then requires a paid deposit, then a chosen price.
     */
    private void outPutPrice() {
        // Info not loaded yet; it is requested again and the user must tap once more after it
        // arrives.
        if (is_pay == -100) {
            ToastUtil.showWarningToast(mContext, "正在查询报您的报名信息，请稍后...");
            loadSignInfo();
        } else if (is_pay != 1) {
            DialogUtil.showDefaultDialog(mContext, "", "您未支付保证金，需要支付保证金  ￥" + bond + "  后才能出价，是否支付保证金", new DialogUtil.DialogImpl() {
                @Override
                public void onOk() {
                    DialogUtil.showPayBottomDialog(mContext, 0, (dialog, type) -> {
                        dialog.dismiss();

                        // Marks the pending payment as a deposit so the pay callbacks show deposit
                        // texts and set is_pay.
                        payGoodType = 1;

                        payNow(type, "" + bond);
                    });
                }

                @Override
                public void onCancel() {

                }
            });
        } else {
            // finalPrice is only set by the chooser dialog, so a bid cannot be posted without
            // picking a step first.
            if (!ValidateUtils.isValidate(finalPrice)) {
                ToastUtil.showWarningToast(mContext, "请选择出价价格");
            } else {
                postPriceNow(finalPrice);
            }
        }
    }

    /**
     * Posts the bid. On a code-200 reply it becomes the local current price and is broadcast into
     * the chat as a price-type message.
     */
    private void postPriceNow(String finalPrice) {
        Map<String, String> params = new HashMap<>();
        params.put("goods_id", gcId);
        params.put("bid_price", "" + finalPrice);
        showProgress("出价中...");
        NetworkManager.INSTANCE.post("?act=auction&op=bid", params, new NetworkManager.OnRequestCallBack() {
            @Override
            public void onOk(String response) {
                // A non-200 reply goes through onError, which hides the progress and shows the
                // server's error text.
                if (GsonUtils.getIntFromJSON(response, "code") != 200) {
                    onError(GsonUtils.getStringFromJSON(response, "datas", "error"));
                    return;
                }
                // Sets the local price before the chat echo arrives, so the next chooser pick
                // builds on the accepted bid.
                bigprice = Double.parseDouble(finalPrice);

                hideProgress();

                AuctionChatMessageBean xmessage = new AuctionChatMessageBean();
                xmessage.setUid(UserHelper.getUserInfo().getMember_id());
                xmessage.setAvatar(UserHelper.getUserInfo().getMember_avatar());
                xmessage.setNickName(UserHelper.getUserInfo().getMember_name());
                xmessage.setType(Constants.auctionTypePrice);
                xmessage.setPrice(bigprice);
                xmessage.setContent(finalPrice + "元");
                long time = System.currentTimeMillis();
                xmessage.setCreate_time(time);

                // Other clients, and this one through onMessage, update their price panels from
                // this message in updateAuctionPrice.
                sendMessage(xmessage);
            }

            @Override
            public void onError(String errorMessage) {
                hideProgress();
                ToastUtil.showWarningToast(mContext, errorMessage);
            }
        });
    }

    private String order_sn;

    int payGoodType;
    /**
     * Pays with an existing sign-up order if there is one; otherwise it signs up with the deposit
     * amount first and pays the order number returned.
     */
    final void payNow(int type, String price) {
        // The order number may come back as the text "null", which is treated the same as no
        // order.
        if (order_sn != null && !order_sn.equals("null")) {
            LogCatUtil.e("auction", "已经报名 order_sn=" + order_sn);
            showProgress("正在调起支付...");
            PayHelper payHelper = new PayHelper(this, this);
            payHelper.pay(1, type, order_sn);
        } else {
            LogCatUtil.e("auction", "还没报名 order_sn=" + order_sn);
            Map<String, String> params = new HashMap<>();
            params.put("goods_id", gcId);
            params.put("book_down_payment", price);
            showProgress("正在校验支付...");
            // Sign-up creates the deposit order; price is the bond passed from outPutPrice.
            NetworkManager.INSTANCE.post("?act=auction&op=sign_up", params, new NetworkManager.OnRequestCallBack() {
                @Override
                public void onOk(String response) {
                    showProgress("正在调起支付...");
                    String data = GsonUtils.getStringFromJsonData(response, "datas");
                    String order_sn = GsonUtils.getStringFromJsonData(response, "order_sn");

                    PayHelper payHelper = new PayHelper(AuctionGoodsDetailActivity.this, AuctionGoodsDetailActivity.this);
                    payHelper.pay(1, type, order_sn);
                }

                @Override
                public void onError(String errorMessage) {
                    hideProgress();
                    ToastUtil.showWarningToast(mContext, errorMessage);
                }
            });
        }

    }

    /**
     * Stops a repeated WeChat "ok" event from showing the success dialog a second time.
     */
    boolean isWectPaySuccess;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WechatPayEvent event) {
        switch (event.getPayStatus()) {
            case "ok":
                if (!isWectPaySuccess) {
                    isWectPaySuccess = true;
                    paySuccess(payGoodType, 1);
                }
                break;
            case "error":
                // WeChat results carry no item type, so the stored payGoodType picks the message,
                // with payType fixed at 1.
                payFail(payGoodType, 1, "支付失败，请重新支付");
                break;
            case "cancel":
                payCancel(payGoodType, 1);
                break;
        }
    }

    @Override
    public void paySuccess(int goodType, int payType) {
        hideProgress();
        String str;
        if (goodType == 1) {
            str = "保证金支付成功，您现在可以出价了";
            is_pay = 1;
        } else {
            str = "恭喜您，竞拍商品支付成功！";
        }
        DialogUtil.showStyleHintDialog(mContext, "支付信息", str, "确定", new DialogUtil.StyleHintDialogImpl() {
            @Override
            public void onOk() {

            }
        });
    }

    @Override
    public void payCancel(int goodType, int payType) {
        hideProgress();
        DialogUtil.showStyleHintDialog(mContext, "支付信息", "支付取消", "确定", new DialogUtil.StyleHintDialogImpl() {
            @Override
            public void onOk() {

            }
        });
    }

    @Override
    public void payStart(String payType) {

    }

    @Override
    public void payFail(int goodType, int payType, String message) {
        hideProgress();

        String str;
        if (goodType == 1) {
            str = "保证金支付失败：" + message;
        } else {
            str = "竞拍商品支付失败：" + message;
        }
        DialogUtil.showStyleHintDialog(mContext, "支付失败", str, "确定", new DialogUtil.StyleHintDialogImpl() {
            @Override
            public void onOk() {

            }
        });
    }


    /**
     * Row holder for the bid-step list; each row has a single price text view.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tv;

        public ViewHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.price_tv);
        }
    }

    ////////////////////////////////////////聊天实现//////////////////////////////////////////////////////////
    private AuctionChatAdapter chatMessageListAdapter;
    /**
     * Chat socket client; it stays null until initialize succeeds, and sendMessage refuses to send
     * while it is null.
     */
    private DalratecHandler mClient;

    /**
     * Sets up the chat list and starts a new socket thread on each call, including each retry from
     * the listener's onError.
     */
    final void initChat() {
        runOnUiThread(() -> {
            showProgress("初始化聊天列表...");
            initChatRecyclerView();

            SocketThread thread = new SocketThread();
            thread.start();
        });
    }

    private class SocketThread extends Thread {
        @Override
        public void run() {
            Looper.prepare();

            initialize();
            super.run();
        }
    }

    private void initChatRecyclerView() {
        chatRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        chatMessageListAdapter = new AuctionChatAdapter(this);
        chatRecyclerView.setAdapter(chatMessageListAdapter);

        // The adapter can report the auction end on its own, which triggers the same result query
        // as the countdown.
        chatMessageListAdapter.setOnAuctionEnd(() -> {
            endAuction();
        });
    }


    /**
     * Serialises the message to JSON and sends it through the socket; nothing is added locally
     * here.
     */
    private void sendMessage(AuctionChatMessageBean xmessage) {
        if (mClient == null) {
            ToastUtil.showWarningToast(mContext, "聊天初始化失败，请退出重试！");
            return;
        }
        mClient.send(GsonUtils.serializedToJson(xmessage));
    }

    /**
     * Asks the server for the result. The winner is offered payment if unpaid; everyone else sees
     * the winner's name.
     */
    private void endAuction() {
        Map<String, String> params = new HashMap<>();
        params.put("goods_id", gcId);
        showProgress("竞拍已结束，正在获取竞拍结果...");
        NetworkManager.INSTANCE.post("?act=auction&op=end_bid", params, new NetworkManager.OnRequestCallBack() {
            @Override
            public void onOk(String response) {
                // A refusal (e.g. the server's end is still ahead) carries no result: it ends as onError does.
                if (GsonUtils.getIntFromJSON(response, "code") != 200) {
                    onError(GsonUtils.getStringFromJSON(response, "datas", "error"));
                    return;
                }
                hideProgress();
                EndAuctionBean endBena = GsonUtils.jsonToBeanFromData(response, EndAuctionBean.class);
                // Only an unpaid result whose winner id matches the logged-in member gets the "pay
                // now" path into the order page.
                if (endBena.getIs_pay() == 0 && UserHelper.getUserInfo().getMember_id().equals(endBena.getWin_uid())) {//暂未支付  并且是赢家
                    DialogUtil.showStyleHintDialog(mContext, "拍卖结束", "恭喜您￥" + endBena.getBig_price() + "成功竞拍本商品", "立即支付", () -> {
                        DialogUtil.showPayBottomDialog(mContext, 0, (dialog, type) -> {
                            dialog.dismiss();

                            //进入下单页面
                            WebViewActivity.startActivity(mContext, Apis.baseWebUrl + "order/buy_step1.html?goods_id=" + gcId + "&key=" + UserHelper.getCurrentToken() + "&buynum=1");
                        });
                    });
                } else {
                    DialogUtil.showStyleHintDialog(mContext, "拍卖结束", "恭喜" + endBena.getMember_name() + "成功竞拍本商品", "确定", () -> {

                    });
                }

                // Runs on both paths, replacing the price panel with the final winner and price.
                currentPriceNameTv.setText("竞拍结束：" + endBena.getMember_name() + " 以 ￥" + endBena.getBig_price() + "成功竞拍到本商品");
                currentPriceTv.setText("");
            }

            @Override
            public void onError(String errorMessage) {
                hideProgress();
                DialogUtil.showStyleHintDialog(mContext, "提示", errorMessage, "确定", () -> {

                });
            }
        });
    }

    /**
     * Runs on SocketThread: builds the client, attaches the listener, then connects. A bad URI or
     * an interrupt is only logged, leaving mClient as built or null.
     */
    private void initialize() {
        try {
            mClient = new DalratecHandler(new URI(buildUri()), this);
            mClient.addListener(mListener);
            mClient.connectBlocking();
        } catch (URISyntaxException e) {
            e.printStackTrace();
            LogCatUtil.e("auction", "初始化错误" + e.toString());
        } catch (InterruptedException e) {
            e.printStackTrace();
            LogCatUtil.e("auction", "初始化错误" + e.toString());
        }
    }

    /**
     * The chat address is the configured base plus the room parts live_screet and gcId, with the
     * member's name URL-encoded as the nickname.
     */
    private String buildUri() {
        String name = UserHelper.getUserInfo().getMember_name();
        return com.zjw.base.config.BasicConfig.INSTANCE.getChatUrl() + live_screet + gcId + "?nickname=" + Uri.encode(name);
    }

    /**
     * Socket callbacks; each UI change is posted to the main thread with runOnUiThread.
     */
    private DalratecParser.DalratecListener mListener = new DalratecParser.DalratecListener() {
        @Override
        public void onOpen() {
            runOnUiThread(() -> {
                hideProgress();
            });
        }

        @Override
        public void onClose() {
            runOnUiThread(() -> {
                hideProgress();
            });
        }

        @Override
        public void onJoin(DalratecMessage message) {
            LogCatUtil.e("auction", "onJoin 加入房间" +
                    message.toString());
        }

        @Override
        public void onLeave(DalratecMessage message) {
            LogCatUtil.e("auction", "onLeave 退出房间" +
                    message.toString());
        }

        @Override
        public void onMessage(DalratecMessage message) {
            LogCatUtil.e("auction", "onMessage " + message.toString());
            // The price panel is updated before the message is shown, so the panel and the list
            // stay in step.
            runOnUiThread(() -> {
                updateAuctionPrice(message);
                addMessage(message);

            });
        }

        @Override
        public void onChangeName(DalratecMessage message) {
            LogCatUtil.e("auction", "onChangeName 更改昵称");
        }

        @Override
        public void onHistory(List<DalratecMessage> messages) {
            LogCatUtil.e("auction", "onHistory 历史信息");
            runOnUiThread(() -> {
                addMessage(messages);
            });
        }

        @Override
        public void onError(String errmsg) {
            // The count is checked before it is raised, so the first three errors each start a
            // reconnect and the fourth shows the exit dialog.
            if (chatInitErrorCount > 2) {
                runOnUiThread(() -> {
                    ToastUtil.showToast(mContext, "抱歉！聊天初始化失败，请重新进入直播！");
                    DialogUtil.showStyleHintDialog(mContext, "", "抱歉！加载聊天列表失败，退出重试！", "确定", new DialogUtil.StyleHintDialogImpl() {
                        @Override
                        public void onOk() {
                            finish();
                        }
                    });
                });
            } else {
                initChat();
            }
            chatInitErrorCount++;
            LogCatUtil.e("auction", "onError 初始化聊天信息错误：" + errmsg);
        }
    };

    /**
     * Counts socket errors across reconnect attempts; it is never reset while the activity lives.
     */
    int chatInitErrorCount;

    /**
     * Only price-type messages change the panel, and they replace bigprice and member_name used by
     * the next bid and the end text.
     */
    final void updateAuctionPrice(DalratecMessage message) {
        AuctionChatMessageBean bean = GsonUtils.deSerializedFromJson(message.payload, AuctionChatMessageBean.class);
        if (bean.getType() == Constants.auctionTypePrice) {
            GlideHelper.INSTANCE.loadCircleImage(currentPriceAvatarIv, bean.getAvatar());
            currentPriceNameTv.setText(bean.getNickName());
            currentPriceTv.setText("当前竞拍价 ￥" + bean.getPrice());
            bigprice = bean.getPrice();
            member_name = bean.getNickName();
        }
    }

    private void addMessage(DalratecMessage message) {
        LogCatUtil.e("auction", "添加信息列表： " + message.payload);
        chatMessageListAdapter.add(message);
        chatMessageListAdapter.notifyDataSetChanged();
        // Scrolls to the last index so the newest message is visible; the list is non-empty after
        // the add.
        chatRecyclerView.scrollToPosition(chatMessageListAdapter.getAllData().size() - 1);
    }

    private void addMessage(List<DalratecMessage> messages) {
        chatMessageListAdapter.addAll(messages);
        chatRecyclerView.scrollToPosition(chatMessageListAdapter.getAllData().size() - 1);
    }


    /**
     * Stops the countdown and socket and releases the adapter so no callbacks touch the activity
     * after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }

        if (mClient != null) {
            mClient.close();
        }
        if (chatMessageListAdapter != null) {
            chatMessageListAdapter.onCancel();
        }

        // Pairs with the register in onCreate; without it the bus would keep delivering
        // WechatPayEvent to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
