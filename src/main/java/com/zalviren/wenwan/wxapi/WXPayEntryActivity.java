/*
 * Receives WeChat's pay result: onCreate and onNewIntent pass the intent to IWXAPI.handleIntent,
 * which calls onResp with the response. onResp maps its errCode to "ok", "cancel" or "error",
 * posts a WechatPayEvent on the default EventBus and closes the activity. If handleIntent cannot
 * read the starting intent, the activity closes at once.
 */
package com.zalviren.wenwan.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zalviren.wenwan.pay.event.WechatPayEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat's pay callback: WeChat starts it with the payment's answer, which is posted as a
 * WechatPayEvent ("ok", "cancel" or "error") to the paying screen.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, null, false);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that a later getIntent returns the newest result, not the one that first
        // started the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Any code other than success or user cancel, such as a failed or denied payment, becomes
        // "error".
        String status = resp.errCode == BaseResp.ErrCode.ERR_OK ? "ok"
                : resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "cancel" : "error";
        EventBus.getDefault().post(new WechatPayEvent(status));
        finish();
    }
}
