/*
 * Starts payment for an order serial through WeChat or Alipay and reports the outcome to a
 * PayListener. pay stores the goods and pay types in fields and then dispatches to one path. Each
 * path posts the serial to an endpoint chosen by goodsType, reads the "datas" object from the
 * reply and hands the signed fields to the payment SDK. Alipay results are mapped in handlerResult
 * on the UI thread. For WeChat, onOk ends after sendReq without calling the listener. Server
 * errors on either path go to payFail.
 */
package com.zalviren.wenwan.pay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.zjw.base.utils.ValidateUtils;
import com.zalviren.wenwan.net.Apis;
import com.zalviren.wenwan.utils.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zjw.base.net.NetworkManager;
import com.zjw.base.utils.GsonUtils;
import com.zjw.base.utils.LogCatUtil;

import java.util.HashMap;
import java.util.Map;

public class PayHelper {
    final Activity context;
    final PayListener payListener;
    //支付商品类型 1，代表订金支付，  2，代表店铺支付
    int goodsType;
    /**
     * 1 means WeChat and 2 means Alipay. Both fields are read later inside async callbacks, so a
     * second pay() call made before the first completes overwrites them, and the earlier callbacks
     * then report the newer values.
     */
    int payType;
    public PayHelper(Activity context, PayListener payListener) {
        this.context = context;
        this.payListener = payListener;
    }

    /**
     * A payType other than 1 or 2 matches no case, so no request is made and no listener method is
     * called.
     */
    public void pay(int goodsType, int payType, String order_sn) {
        LogCatUtil.e("frank","payhelp ="+payType);
        this.goodsType = goodsType;
        this.payType = payType;
        switch (payType) {
            case 1:
                weChatPay(order_sn);
                break;
            case 2:
                aliPay(order_sn);
                break;
        }
    }

    private void weChatPay(String order_sn) {
        HashMap<String, String> params = new HashMap<>();
        // goodsType 1 sends the serial as order_sn to the auction endpoint. Any other value, such
        // as 2, sends it as pay_sn to wxAppPay3.
        params.put(goodsType == 1 ? "order_sn" : "pay_sn", order_sn);
        NetworkManager.INSTANCE.post(goodsType == 1 ? Apis.wxAppAuctionPay3 : Apis.wxAppPay3
                , params, new NetworkManager.OnRequestCallBack() {
                    @Override
                    public void onOk(String s) {
                        String orderInfo = GsonUtils.getStringFromJSON(s, "datas");
                        // If "datas" fails validation, only a toast is shown and payListener
                        // receives no callback.
                        if (!ValidateUtils.isValidate(orderInfo)) {
                            ToastUtil.showWarningToast(context, "订单不可用");
                        } else {
                            String appId = GsonUtils.getStringFromJSON(orderInfo, "appid");
                            // The app id comes from the server reply rather than from a constant,
                            // so the IWXAPI is registered against whatever appid the order
                            // carries.
                            IWXAPI msgApi = WXAPIFactory.createWXAPI(context, appId, false);
                            PayReq payReq = new PayReq();
                            payReq.appId = appId;
                            payReq.timeStamp = GsonUtils.getStringFromJSON(orderInfo, "timestamp");
                            payReq.prepayId = GsonUtils.getStringFromJSON(orderInfo, "prepayid");
                            payReq.nonceStr = GsonUtils.getStringFromJSON(orderInfo, "noncestr");
                            payReq.partnerId = GsonUtils.getStringFromJSON(orderInfo, "partnerid");
                            payReq.sign = GsonUtils.getStringFromJSON(orderInfo, "sign");
                            payReq.packageValue = GsonUtils.getStringFromJSON(orderInfo, "package");
                            msgApi.sendReq(payReq);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        // Network or server failure reaches the listener with the stored goodsType
                        // and payType.
                        payListener.payFail(goodsType, payType, error);
                    }
                });
    }

    private void aliPay(String order_sn) {
        HashMap<String, String> params = new HashMap<>();
        params.put(goodsType == 1 ? "order_sn" : "pay_sn", order_sn);
        NetworkManager.INSTANCE.post(goodsType == 1 ? Apis.alipayNativeAuctionPay : Apis.alipayNativePay
                , params, new NetworkManager.OnRequestCallBack() {
                    @Override
                    public void onOk(String s) {
                        String orderInfo = GsonUtils.getStringFromJSON(s, "datas");
                        // signStr is nested inside "datas". If it fails validation, a toast is
                        // shown and no listener call is made.
                        String signStr = GsonUtils.getStringFromJSON(orderInfo, "signStr");
                        if (!ValidateUtils.isValidate(signStr)) {
                            ToastUtil.showWarningToast(context, "订单号有误");
                        } else {
                            // payV2 blocks until the Alipay flow returns, so it runs on a new
                            // thread. Its second argument asks the SDK to show its loading
                            // indicator. The status is posted back through runOnUiThread because
                            // handlerResult shows toasts and calls the listener.
                            Runnable payRunnable = () -> {
                                PayTask alipay = new PayTask(context);
                                Map<String, String> stringStringMap = alipay.payV2(signStr, true);
                                PayResult payResult = new PayResult(stringStringMap);
                                String resultStatus = payResult.getResultStatus();
                                context.runOnUiThread(() -> handlerResult(resultStatus));
                            };
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        payListener.payFail(goodsType, payType, error);
                    }
                });
    }

    /**
     * Maps Alipay status codes to callbacks: 9000 shows a toast and calls paySuccess, 6001 calls
     * payCancel, and 4000, 5000 and 6002 call payFail. Code 4000 sends the message "：4000". Codes
     * 8000 and 6004, and any unlisted code, produce no callback.
     */
    final void handlerResult(String resultStatus) {
        switch (resultStatus) {
            case "9000":
                ToastUtil.showWarningToast(context, "支付成功");
                payListener.paySuccess(goodsType, payType);
                break;
            case "8000":
                break;
            case "4000":
                payListener.payFail(goodsType, payType, "：" + 4000);
                break;
            case "5000":
                payListener.payFail(goodsType, payType, "重复请求");
                break;
            case "6001":
                payListener.payCancel(goodsType, payType);
                break;
            case "6002":
                payListener.payFail(goodsType, payType, "网络连接失败");
                break;
            case "6004":
                break;
        }
    }
}
