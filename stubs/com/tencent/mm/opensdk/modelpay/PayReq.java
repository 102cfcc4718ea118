/*
 * Stand-in for the WeChat OpenSDK's payment request (a billing service, not rebuilt): the
 * server's pre-order, as the app fills it in.
 */
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
}
