/*
 * Stand-in for the WeChat OpenSDK's API (a billing service, not rebuilt): sendReq hands a request
 * to "WeChat", handleIntent reads WeChat's answer in the app's entry activity.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
