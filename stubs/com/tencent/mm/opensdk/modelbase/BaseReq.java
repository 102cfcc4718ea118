/*
 * Stand-in for the WeChat OpenSDK's request base (a billing service, not rebuilt): what the app
 * hands to IWXAPI.sendReq.
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
