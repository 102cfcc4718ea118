/*
 * First registration step: the user enters a phone number, requests an SMS code and submits both.
 * Next is enabled only while both fields hold text after trimming. getVerifyCode validates the
 * number, posts get_sms_captcha and on success starts a countdown that locks the request button.
 * Next posts check_sms_captcha and, on code 200, hands mobile and captcha to
 * RegisterSecondActivity as intent extras. The timer and the time counter are shared by the
 * network callback, the timer thread and UI-thread runnables.
 */
package com.zalviren.wenwan.module.mine.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalviren.wenwan.R;
import com.zalviren.wenwan.base.AppBaseActivity;
import com.zalviren.wenwan.utils.ToastUtil;
import com.zjw.base.net.NetworkManager;
import com.zjw.base.utils.GsonUtils;
import com.zjw.base.utils.ValidateUtils;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class RegisterActivity extends AppBaseActivity {
    @BindView(R.id.register_first_phone_edt)
    EditText firstPhoneEdt;
    @BindView(R.id.register_first_code_edt)
    EditText firstCodeEdt;
    @BindView(R.id.register_first_next)
    TextView registerFirstNext;
    /**
     * Non-null only while a countdown runs; the timer task sets it back to null itself when the
     * count reaches zero.
     */
    Timer timer;
    @BindView(R.id.register_first_get_code)
    TextView firstGetCodeTv;
    /**
     * Seconds left in the countdown, reset to 60 on each successful request and decremented on the
     * timer thread.
     */
    int time = 60;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    public void initListener() {
        setTextChangedListener(firstPhoneEdt);
        setTextChangedListener(firstCodeEdt);
    }

    private void setTextChangedListener(EditText edit) {
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads both fields rather than s, because the button depends on the pair; for
                // example, a filled phone with a code of only spaces trims to empty and keeps Next
                // disabled.
                String mobile = firstPhoneEdt.getText().toString().trim();
                String code = firstCodeEdt.getText().toString().trim();
                if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(code)) {
                    registerFirstNext.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_edit_select_bg_shape));
                    registerFirstNext.setEnabled(true);
                } else {
                    registerFirstNext.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_edit_bg_shape));
                    registerFirstNext.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.register_first_back_icon, R.id.register_first_get_code, R.id.register_first_next})
    @Override
    public void onClick(View v) {
        // The base class handler runs first for every click; the view id then picks the action.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.register_first_back_icon:
                finish();
                break;
            case R.id.register_first_get_code:
                getVerifyCode();
                break;
            case R.id.register_first_next:
                // The enabled button only guarantees non-empty text, so the phone format is
                // checked here, while the code is sent after trimming without further checks.
                final String mobile = firstPhoneEdt.getText().toString().trim();
                final String captcha = firstCodeEdt.getText().toString().trim();
                if (!ValidateUtils.isValidPhoneNumber(mobile)) {
                    ToastUtil.showToast(this, "请输入正确的手机号");
                    return;
                }
                // Both callbacks call hideProgress, so the dialog closes on success, server error
                // and network failure alike.
                showProgress("下一步");
                HashMap<String, String> params = new HashMap<>();
                // Uses the same type value "1" that getVerifyCode sends when requesting the code.
                params.put("type", "1");
                params.put("phone", mobile);
                params.put("captcha", captcha);
                NetworkManager.INSTANCE.post("?act=connect&op=check_sms_captcha", params, new NetworkManager.OnRequestCallBack() {
                    @Override
                    public void onOk(String body) {
                        hideProgress();
                        // Any other code shows datas.error.
                        if (GsonUtils.getIntFromJSON(body, "code") == 200) {
                            // The verified phone and code travel as extras named mobile and
                            // captcha, which RegisterSecondActivity reads back in its init.
                            Intent intent = new Intent(RegisterActivity.this, RegisterSecondActivity.class);
                            intent.putExtra("mobile", mobile);
                            intent.putExtra("captcha", captcha);
                            startActivity(intent);
                        } else {
                            ToastUtil.showToast(RegisterActivity.this, GsonUtils.getStringFromJSON(body, "datas", "error"));
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        hideProgress();
                        ToastUtil.showToast(RegisterActivity.this, msg);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Empty and malformed numbers get separate toasts and send nothing. The phone goes under the
     * key mobile here, while check_sms_captcha uses phone.
     */
    private void getVerifyCode() {
        String mobile = firstPhoneEdt.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.showToast(this, "请输入手机号");
        } else if (!ValidateUtils.isValidPhoneNumber(mobile)) {
            ToastUtil.showToast(this, "请输入正确的手机号");
        } else {
            HashMap<String, String> postBody = new HashMap<>();
            postBody.put("mobile", mobile);
            postBody.put("type", "1");
            NetworkManager.INSTANCE.post("?act=connect&op=get_sms_captcha", postBody, new NetworkManager.OnRequestCallBack() {
                @Override
                public void onOk(String body) {
                    if (GsonUtils.getIntFromJSON(body, "code") == 200) {
                        // Two taps before the first answer bring two answers: one countdown runs.
                        if (timer != null) {
                            timer.cancel();
                        }
                        timer = new Timer();
                        time = 60;
                        // Locking the button before the first tick blocks new requests while the
                        // countdown is active.
                        firstGetCodeTv.setEnabled(false);
                        ToastUtil.showToast(RegisterActivity.this, "验证码已发送，请查收");
                        // Countdown once per second until the code may be requested again
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                // TimerTask runs on a background thread, so view changes are
                                // posted to the UI thread while the counter is changed on the
                                // timer thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        firstGetCodeTv.setText("重新发送" + time + "s");
                                        firstGetCodeTv.setTextColor(getResources().getColor(R.color.mine_name_text_color));
                                    }
                                });
                                // With no initial delay and a 1000 ms period, the counter goes
                                // from 60 to 0 on the sixtieth tick, about 59 seconds after the
                                // request; that tick cancels the timer and restores the button's
                                // text, color and enabled state.
                                time--;
                                if (time <= 0) {
                                    timer.cancel();
                                    timer = null;
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            firstGetCodeTv.setText("获取验证码");
                                            firstGetCodeTv.setTextColor(getResources().getColor(R.color.dialog_sure_text_color));
                                            firstGetCodeTv.setEnabled(true);
                                        }
                                    });
                                }
                            }
                        }, 0, 1000);

                    } else {
                        // Any code other than 200 shows the server's datas.error text, leaves the
                        // button enabled and starts no countdown.
                        String error = GsonUtils.getStringFromJSON(body, "datas", "error");
                        ToastUtil.showToast(RegisterActivity.this, error);
                    }
                }

                @Override
                public void onError(String msg) {
                    // A network failure shows the transport message and starts no countdown.
                    ToastUtil.showToast(RegisterActivity.this, msg);
                }
            });
        }
    }

}
