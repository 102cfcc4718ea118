/*
 * Stand-in for the WeChat OpenSDK (a billing service, not rebuilt). WeChat can't be had here, so
 * a payment sent with sendReq is not paid: "WeChat" answers at once by starting the app's
 * <package>.wxapi.WXPayEntryActivity, as WeChat does, with the error code ERR_COMM (failed).
 * Only a test may set paid, to have it answer ERR_OK.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;

public class WXAPIFactory {
    static final String EXTRA_ERR_CODE = "wechat_err_code";

    /** Set by tests only. */
    public static boolean paid;

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean sendReq(BaseReq req) {
                if (!(req instanceof PayReq)) {
                    return false;
                }
                Intent answer = new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra(EXTRA_ERR_CODE, paid ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_COMM);
                context.startActivity(answer);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
                    return false;
                }
                handler.onResp(new BaseResp(intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM)));
                return true;
            }
        };
    }
}
