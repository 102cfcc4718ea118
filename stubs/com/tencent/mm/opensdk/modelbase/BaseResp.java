/*
 * Stand-in for the WeChat OpenSDK's answer (a billing service, not rebuilt): the error code that
 * WeChat hands back to the app's entry activity (0 done, -1 failed, -2 cancelled by the user).
 */
package com.tencent.mm.opensdk.modelbase;

public class BaseResp {
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
    }

    public int errCode;

    public BaseResp(int errCode) {
        this.errCode = errCode;
    }
}
