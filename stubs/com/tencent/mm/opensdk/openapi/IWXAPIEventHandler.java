/*
 * Stand-in for the WeChat OpenSDK's callback (a billing service, not rebuilt): the app's entry
 * activity gets WeChat's requests and answers through it.
 */
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
