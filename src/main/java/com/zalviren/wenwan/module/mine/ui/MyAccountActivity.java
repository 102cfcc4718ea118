/*
 * Runs the recharge screen. It shows the user's balance and loads the recharge packages from the
 * server into a grid, where clicking a package checks it and unchecks the rest. The pay button
 * then starts a payment for the checked package through either the Alipay SDK or the WeChat SDK,
 * depending on the chosen pay type. The balance is first filled from the cached user info, then
 * refreshed from the server on load and after each successful payment. Alipay returns its result
 * directly on a worker thread, while WeChat's outcome arrives later as a WechatPayEvent on the
 * EventBus, so the activity registers itself in init.
 */
package com.zalviren.wenwan.module.mine.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.reflect.TypeToken;
import com.zjw.base.utils.ValidateUtils;
import com.zalviren.wenwan.R;
import com.zalviren.wenwan.base.AppBaseActivity;
import com.zalviren.wenwan.helper.UserHelper;
import com.zalviren.wenwan.html.ui.WebViewActivity;
import com.zalviren.wenwan.module.mine.bean.MyAccountItemBean;
import com.zalviren.wenwan.module.mine.event.RechargeSuccessEvent;
import com.zalviren.wenwan.net.Apis;
import com.zalviren.wenwan.pay.PayResult;
import com.zalviren.wenwan.pay.event.WechatPayEvent;
import com.zalviren.wenwan.utils.DialogUtil;
import com.zalviren.wenwan.utils.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zjw.base.net.NetworkManager;
import com.zjw.base.utils.GsonUtils;
import com.zjw.base.utils.LogCatUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:我的帐户
 */
public class MyAccountActivity extends AppBaseActivity {

    @BindView(R.id.my_account_type_img)
    ImageView ivTypeImg; //支付方式图片
    @BindView(R.id.my_account_type_name)
    TextView tvTypeName; //支付方式名称
    @BindView(R.id.my_account_left_money)
    TextView leftMoneyTv; //我的余额
    @BindView(R.id.my_account_grid)
    GridView grid;
    @BindView(R.id.my_account_ensure_tv)
    TextView ensureTv;
    @BindView(R.id.my_account_root_view)
    LinearLayout rootView;

    /**
     * Package list parsed from the get_recharge_package response; it stays null until that request
     * succeeds. The items' checked flags are the only record of the user's choice, written by the
     * grid adapter and read by getChargeGroupId.
     */
    private List<MyAccountItemBean> accountItemBeanList;
    /**
     * Read by startChargeIn to pick the payment path and passed to the pay-type dialog as the
     * current choice; only selectPayType changes it.
     */
    private int pay_type = 2; //支付方式 2：支付宝，其他：微信  默认支付宝为 2；

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_account;
    }

    /**
     * Receives the WeChat payment outcome from the EventBus on the main thread, so the toast and
     * balance refresh can touch views. Only "ok" refreshes the balance and broadcasts
     * RechargeSuccessEvent; "cancel" is only logged, and any other status string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WechatPayEvent mMessageEvent) {
        switch (mMessageEvent.getPayStatus()) {
            case "ok":
                LogCatUtil.e("devlog", "微信支付成功111");
                ToastUtil.showToast(this, "微信支付成功");
                getPersonalLeftMoney();
                EventBus.getDefault().post(new RechargeSuccessEvent());
                break;
            case "error":
                ToastUtil.showToast(this, "微信支付失败");
                LogCatUtil.e("devlog", "we chat 支付失败");
                break;
            case "cancel":
                LogCatUtil.e("devlog", "we chat 支付取消");
                break;

        }
    }

    /**
     * Sends an empty parameter map and writes the response's datas.balance string straight into
     * the balance text. On error the existing text is kept and only a log line is written.
     */
    final void getPersonalLeftMoney() {
        HashMap<String, String> map = new HashMap<>();
        NetworkManager.INSTANCE.postLive("?g=api&m=SiSi&a=checkToken", map, new NetworkManager.OnRequestCallBack() {
            @Override
            public void onOk(String info) {
                String balance = GsonUtils.getStringFromJSON(info, "datas", "balance");
                leftMoneyTv.setText(balance);
            }

            @Override
            public void onError(String error) {
                LogCatUtil.e("devlog", "errorMessage:" + error);
            }
        });
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Registering here lets onEventMainThread receive the WechatPayEvent posted after the user
        // returns from WeChat.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        // Shows the cached balance from the stored user info at once, so the field is not blank
        // while getPersonalLeftMoney's request is in flight.
        String available_predeposit = UserHelper.getUserInfo().getAvailable_predeposit();
        leftMoneyTv.setText(available_predeposit);

    }

    @Override
    public void initData() {
        getPersonalLeftMoney();
        showProgress("加载中...");
        // The whole content stays hidden until the package list arrives, so the pay button cannot
        // be pressed over an empty grid. On error it stays hidden and only the progress dialog is
        // closed.
        rootView.setVisibility(View.GONE);
        HashMap<String, String> params = new HashMap<>();
        NetworkManager.INSTANCE.postLive("?g=api&m=SiSi&a=get_recharge_package", params, new NetworkManager.OnRequestCallBack() {
            @Override
            public void onOk(String info) {
                LogCatUtil.e("devlog", "res:" + info);
                // The packages are a JSON array under the top-level info key. The parsed list is
                // kept in the field and also handed to the adapter, so both work on the same bean
                // objects.
                String infoStr = GsonUtils.getStringFromJSON(info, "info");
                accountItemBeanList = GsonUtils.jsonToBeanList(infoStr
                        , new TypeToken<List<MyAccountItemBean>>() {
                        }.getType());
                grid.setAdapter(new MyAccountGridAdapter(accountItemBeanList));
                rootView.setVisibility(View.VISIBLE);
                hideProgress();
            }

            @Override
            public void onError(String error) {
                hideProgress();
            }
        });
    }


    @Override
    @OnClick({R.id.my_account_back_icon, R.id.my_account_record,
            R.id.my_account_type_select_layout, R.id.my_account_ensure_tv})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.my_account_back_icon:
                finish();
                break;
            case R.id.my_account_record:
                // The record page opens in the web view, with the current token appended directly
                // to the chargeRecord URL.
                WebViewActivity.startActivity(this,Apis.chargeRecord + UserHelper.getCurrentToken());
                break;
            case R.id.my_account_type_select_layout:
                selectPayType();
                break;
            case R.id.my_account_ensure_tv:
                String chargeGroupId = getChargeGroupId();
                // An empty id covers two cases: a list that never loaded, and a loaded list with
                // no package checked.
                if (TextUtils.isEmpty(chargeGroupId)) {
                    ToastUtil.showToast(this, "请选择购买的套餐");
                } else {
                    startChargeIn(chargeGroupId);
                }
                break;
        }
    }

    private String getChargeGroupId() {
        // 套餐列表尚未加载成功
        if (accountItemBeanList == null) {
            return "";
        }
        // Returns the id of the first checked package. Once the user has clicked a cell, at most
        // one is checked; for example, clicking index 2 of four sets index 2 true and indexes 0, 1
        // and 3 false.
        for (MyAccountItemBean itemBean : accountItemBeanList) {
            if (itemBean.isChecked()) {
                return itemBean.getId();
            }
        }
        return "";
    }

    private void startChargeIn(String chargeGroupId) {
        // This progress dialog is closed inside the callbacks of getAliPayInfo or
        // getWeChatPayInfo, on every branch of each.
        showProgress("加载中..");
        if (pay_type == 2) {
            getAliPayInfo(chargeGroupId);
        } else {
            getWeChatPayInfo(chargeGroupId);
        }
    }

    private void getWeChatPayInfo(String chargeGroupId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("item_id", chargeGroupId);
        params.put("about", "微信充值");
        LogCatUtil.e("devlog", "alipay--params:" + params);

        NetworkManager.INSTANCE.postLive("?g=api&m=SiSi&a=begin_wxpay", params, new NetworkManager.OnRequestCallBack() {
                    @Override
                    public void onOk(String info) {
                        LogCatUtil.e("devlog", "we chat charge:" + info);
                        // datas holds the prepay order as a JSON object. When ValidateUtils
                        // rejects it, no WeChat request is built and the user sees a toast
                        // instead.
                        String datas = GsonUtils.getStringFromJSON(info, "datas");
                        if (!ValidateUtils.isValidate(datas)) {
                            hideProgress();
                            ToastUtil.showToast(MyAccountActivity.this, "订单不可用");
                        } else {
                            String appid = GsonUtils.getStringFromJSON(datas, "appid");


                            // The app id comes from the server response, and the same value is
                            // given to both the API instance and the PayReq.
                            IWXAPI msgApi = WXAPIFactory.createWXAPI(MyAccountActivity.this, appid, false);
                            PayReq request = new PayReq();

                            request.appId = appid;

                            request.timeStamp = GsonUtils.getStringFromJSON(datas, "timestamp");// 时间戳,
                            request.prepayId = GsonUtils.getStringFromJSON(datas, "prepayid");//预支付交易会话ID,
                            request.nonceStr = GsonUtils.getStringFromJSON(datas, "noncestr");
                            request.partnerId = GsonUtils.getStringFromJSON(datas, "partnerid");//商家向财付通申请的商家id,
                            // The signature is read from the signStr key rather than sign, and
                            // package maps to packageValue. These key names must match what
                            // begin_wxpay returns.
                            request.sign = GsonUtils.getStringFromJSON(datas, "signStr");//签名,
                            request.packageValue = GsonUtils.getStringFromJSON(datas, "package");//扩展字段

                            // sendReq only hands the request to WeChat. The payment result is not
                            // known here; it comes back through onEventMainThread.
                            msgApi.sendReq(request);
                            hideProgress();
                        }

                    }

                    @Override
                    public void onError(String error) {
                        hideProgress();
                        LogCatUtil.e("devlog", "we chat charge:" + error);
                    }
                }

        );
    }

    private void getAliPayInfo(String chargeGroupId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("item_id", chargeGroupId);
        params.put("about", "支付宝充值");
        LogCatUtil.e("devlog", "alipay--params:" + params);

        NetworkManager.INSTANCE.postLive("?g=api&m=SiSi&a=begin_alipay", params, new NetworkManager.OnRequestCallBack() {
            @Override
            public void onOk(String info) {
                // Progress is hidden as soon as the order string arrives, before the Alipay SDK
                // shows its own payment screen.
                hideProgress();
                LogCatUtil.e("devlog", "支付宝--info:" + info);
                // The signed order string sits at datas.signStr and is passed unchanged to payV2.
                String payInfo = GsonUtils.getStringFromJSON(info, "datas", "signStr");
                if (TextUtils.isEmpty(payInfo)) {
                    ToastUtil.showToast(MyAccountActivity.this, "支付信息有误");
                } else {
                    // payV2 blocks until the user finishes in the Alipay screen, so it runs on a
                    // new thread. The result is handed back with runOnUiThread before any toast,
                    // balance refresh or event post.
                    Runnable payRunnable = () -> {
                        PayTask alipay = new PayTask(MyAccountActivity.this);
                        Map<String, String> result = alipay.payV2(payInfo, true);
                        PayResult payResult = new PayResult(result);
                        String resultStatus = payResult.getResultStatus();
                        // Any status other than 9000, including a cancelled payment, leaves the
                        // screen unchanged with no message.
                        runOnUiThread(() -> {
                            // 判断resultStatus 为9000则代表支付成功
                            if (TextUtils.equals(resultStatus, "9000")) {
                                LogCatUtil.e("devlog", "ali支付成功");
                                ToastUtil.showToast(MyAccountActivity.this, "支付宝支付成功");
                                getPersonalLeftMoney();
                                EventBus.getDefault().post(new RechargeSuccessEvent());
                            }
                        });
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }
            }

            @Override
            public void onError(String error) {
                hideProgress();
                LogCatUtil.e("devlog", "支付宝--error:" + error);
            }
        });
    }

    /**
     * Works on the same list object held in accountItemBeanList, so the checked flags set by its
     * click handler are the ones getChargeGroupId later scans.
     */
    class MyAccountGridAdapter extends BaseAdapter {
        private List<MyAccountItemBean> beanList;

        public MyAccountGridAdapter(List<MyAccountItemBean> beanList) {
            this.beanList = beanList;
        }

        @Override
        public int getCount() {
            // A null list from failed parsing shows an empty grid instead of throwing.
            return beanList == null ? 0 : beanList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup parent) {
            // A fresh cell is inflated on every call. The checked or unchecked styling below is
            // therefore rebuilt from the bean each time notifyDataSetChanged redraws the grid.
            View inflate = View.inflate(MyAccountActivity.this, R.layout.item_my_account, null);
            TextView virMoneyNumTv = (TextView) inflate.findViewById(R.id.item_my_account_virtual_money);
            TextView moneyNumTv = (TextView) inflate.findViewById(R.id.item_my_account_money);
            MyAccountItemBean itemBean = beanList.get(i);
            virMoneyNumTv.setText(itemBean.getDiamond_num() + "云宝");
            moneyNumTv.setText(itemBean.getMoney_num());
            if (itemBean.isChecked()) {
                //选中
                inflate.setBackground(getResources().getDrawable(R.drawable.my_account_bg_select_shape));
                moneyNumTv.setTextColor(getResources().getColor(R.color.red_star_color));
                virMoneyNumTv.setTextColor(getResources().getColor(R.color.red_star_color));
            } else {
                inflate.setBackground(getResources().getDrawable(R.drawable.my_account_bg_un_select_shape));
                moneyNumTv.setTextColor(getResources().getColor(R.color.mine_theme_text_color));
                virMoneyNumTv.setTextColor(getResources().getColor(R.color.mine_theme_text_color));
            }
            // Any cell click switches the confirm button to its active background. If the clicked
            // package is not already checked, position i is marked checked, every other position
            // unchecked, and the grid redraws. Clicking the checked cell again changes nothing.
            inflate.setOnClickListener(v -> {
                ensureTv.setBackground(getResources().getDrawable(R.drawable.login_edit_select_bg_shape));
                if (!itemBean.isChecked()) {
                    //选中
                    for (int j = 0; j < beanList.size(); j++) {
                        MyAccountItemBean bean = beanList.get(j);
                        if (j == i) {
                            bean.setChecked(true);
                        } else {
                            bean.setChecked(false);
                        }
                    }
                    notifyDataSetChanged();
                }
            });
            return inflate;
        }
    }

    private void selectPayType() {
        //type 2：支付宝，其他：微信
        DialogUtil.showPayBottomDialog(this, pay_type, (dialog, type) -> {
            pay_type = type;
            if (pay_type == 2) {
                ivTypeImg.setImageResource(R.drawable.ali_pay_charge_icon);
                tvTypeName.setText("支付宝");
            } else {
                ivTypeImg.setImageResource(R.drawable.we_chat_charge_icon);
                tvTypeName.setText("微信");
            }

            dialog.dismiss();

        });
    }
}
