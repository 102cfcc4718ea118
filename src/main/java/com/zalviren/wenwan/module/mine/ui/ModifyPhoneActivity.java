/*
 * Lets a member replace the phone number on their account after an SMS check. Three text watchers
 * keep the Next button enabled only while the current number, new number and code fields are all
 * non-empty. Tapping the get-code button asks the server to text a code to the new number and
 * starts a one-second countdown that keeps that button disabled. Tapping Next checks both numbers'
 * format, verifies the code with the server, and only on success sends the new number in a second
 * request. A successful change posts a MemberInfoModifyEvent on the default EventBus and closes
 * the screen.
 */
package com.zalviren.wenwan.module.mine.ui;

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
import com.zalviren.wenwan.module.mine.event.MemberInfoModifyEvent;
import com.zalviren.wenwan.utils.ToastUtil;
import com.zjw.base.net.NetworkManager;
import com.zjw.base.utils.GsonUtils;
import com.zjw.base.utils.ValidateUtils;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class ModifyPhoneActivity extends AppBaseActivity {

    @BindView(R.id.modify_phone_number)
    EditText phoneNumberEdt;

    @BindView(R.id.modify_phone_new_phone)
    EditText phoneNewNumberEdt;

    @BindView(R.id.modify_phone_code_edt)
    EditText phoneCodeEdt;

    @BindView(R.id.modify_phone_next)
    TextView modifyPhoneNext;

    @BindView(R.id.modify_phone_get_code)
    TextView modifyPhoneGetCode;

    /**
     * Drives the resend countdown; null before the first code is sent and after a countdown ends,
     * and replaced on each successful send.
     */
    Timer timer;
    /**
     * Seconds left on the countdown, reset to 60 on each successful send and decremented once per
     * tick on the timer's own thread.
     */
    int time = 60;

    @Override
    public void initListener() {
        // All three watchers apply the same rule. Whichever field changes, all three are re-read
        // from the views, so typing the last missing character into any box enables Next. Trimming
        // makes whitespace-only input count as empty.
        phoneNumberEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String phone = phoneNumberEdt.getText().toString().trim();
                String newPhone = phoneNewNumberEdt.getText().toString().trim();
                String code = phoneCodeEdt.getText().toString().trim();
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(newPhone) || TextUtils.isEmpty(code)) {
                    modifyPhoneNext.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_edit_bg_shape));
                    modifyPhoneNext.setEnabled(false);
                } else {
                    modifyPhoneNext.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_edit_select_bg_shape));
                    modifyPhoneNext.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same all-three-filled rule as the first watcher, fired by edits to the new number.
        phoneNewNumberEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String phone = phoneNumberEdt.getText().toString().trim();
                String newPhone = phoneNewNumberEdt.getText().toString().trim();
                String code = phoneCodeEdt.getText().toString().trim();
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(newPhone) || TextUtils.isEmpty(code)) {
                    modifyPhoneNext.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_edit_bg_shape));
                    modifyPhoneNext.setEnabled(false);
                } else {
                    modifyPhoneNext.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_edit_select_bg_shape));
                    modifyPhoneNext.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same rule, fired by edits to the code. The code's length or content is not checked here
        // or before the server call.
        phoneCodeEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String phone = phoneNumberEdt.getText().toString().trim();
                String newPhone = phoneNewNumberEdt.getText().toString().trim();
                String code = phoneCodeEdt.getText().toString().trim();
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(newPhone) || TextUtils.isEmpty(code)) {
                    modifyPhoneNext.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_edit_bg_shape));
                    modifyPhoneNext.setEnabled(false);
                } else {
                    modifyPhoneNext.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_edit_select_bg_shape));
                    modifyPhoneNext.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    @OnClick({R.id.modify_phone_get_code, R.id.modify_phone_next, R.id.modify_phone_back_icon})
    public void onClick(View v) {
        // The base handler runs first for every click, then the view id picks the action.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.modify_phone_back_icon:
                finish();
                break;
            case R.id.modify_phone_get_code:
                getVerifyCode();
                break;
            case R.id.modify_phone_next:
                String phoneNumber = phoneNumberEdt.getText().toString().trim();
                String newPhoneNumber = phoneNewNumberEdt.getText().toString().trim();
                String code = phoneCodeEdt.getText().toString().trim();
                // Format is checked here, not in the watchers, so Next can be enabled while a
                // number is invalid. The first failing check shows its toast and returns, so no
                // request is sent.
                if (!ValidateUtils.isValidPhoneNumber(phoneNumber)) {
                    ToastUtil.showToast(this, "请输入正确的手机号");
                    return;
                }
                if (!ValidateUtils.isValidPhoneNumber(newPhoneNumber)) {
                    ToastUtil.showToast(this, "请输入正确的新手机号");
                    return;
                }
                // The old number is only format-checked; it is not sent in either request.
                checkVerifyCode(newPhoneNumber, code);
                break;
        }
    }

    /**
     * Verifies the code against the new number. Type "4" matches the type sent when the code was
     * requested, and the phone change is requested only after a 200 code in the response body.
     */
    private void checkVerifyCode(String newPhoneNumber, String code) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "4");
        params.put("phone", newPhoneNumber);
        params.put("captcha", code);
        NetworkManager.INSTANCE.post("?act=connect&op=check_sms_captcha", params, new NetworkManager.OnRequestCallBack() {
            @Override
            public void onOk(String response) {
                // Success is read from the JSON "code" field, not the HTTP status. Any other value
                // shows the server's message at datas.error, and the member stays on the screen.
                if (GsonUtils.getIntFromJSON(response, "code") == 200) {
                    modifyMemberPhone(newPhoneNumber);
                } else {
                    ToastUtil.showToast(ModifyPhoneActivity.this, GsonUtils.getStringFromJSON(response, "datas", "error"));
                }
            }

            @Override
            public void onError(String errorMessage) {
                ToastUtil.showToast(ModifyPhoneActivity.this, errorMessage);
            }
        });
    }

    /**
     * Sends only member_mobile. It is called only from a successful code check, so this screen
     * never sends the change unverified.
     */
    private void modifyMemberPhone(String newPhoneNumber) {
        HashMap<String, String> params = new HashMap<>();
        params.put("member_mobile", newPhoneNumber);
        NetworkManager.INSTANCE.post("?act=member_index&op=editMemberDataInfo", params, new NetworkManager.OnRequestCallBack() {
            @Override
            public void onOk(String response) {
                if (GsonUtils.getIntFromJSON(response, "code") == 200) {
                    // Subscribers on the default bus receive the new number, with the false flag
                    // passed as-is, before this screen finishes.
                    EventBus.getDefault().post(new MemberInfoModifyEvent(newPhoneNumber, false));
                    ToastUtil.showToast(ModifyPhoneActivity.this, "手机更换成功！");
                    finish();
                } else {
                    ToastUtil.showToast(ModifyPhoneActivity.this, "手机更换失败！");
                }
            }

            @Override
            public void onError(String errorMessage) {
                // Any transport error shows the same fixed message; the callback's error text is
                // not shown.
                ToastUtil.showToast(ModifyPhoneActivity.this, "手机更换失败，请检查网络！");
            }
        });
    }

    /**
     * Reads only the new-number field, since the code is texted to the number being switched to.
     */
    private void getVerifyCode() {
        String phone = phoneNewNumberEdt.getText().toString().trim();
        // Empty input and a bad format get different toasts, and neither sends a request.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(this, "请输入新手机号");
        } else {
            if (!ValidateUtils.isValidPhoneNumber(phone)) {
                ToastUtil.showToast(this, "请输入正确的手机号");
            } else {
                HashMap<String, String> params = new HashMap<>();
                params.put("mobile", phone);
                params.put("type", "4");
                NetworkManager.INSTANCE.post("?act=connect&op=get_sms_captcha", params, new NetworkManager.OnRequestCallBack() {
                    @Override
                    public void onOk(String response) {
                        if (GsonUtils.getIntFromJSON(response, "code") == 200) {
                            // Two taps before the first answer bring two answers: one countdown runs.
                            if (timer != null) {
                                timer.cancel();
                            }
                            timer = new Timer();
                            time = 60;
                            // Disabling here keeps further taps from requesting more codes until
                            // the countdown ends. The button is disabled only after the server
                            // accepts.
                            modifyPhoneGetCode.setEnabled(false);
                            ToastUtil.showToast(ModifyPhoneActivity.this, "验证码已发送，请查收");
                            // A delay of 0 and a period of 1000 ms make the first tick run at
                            // once. Ticks run on the timer's thread, so view changes go through
                            // runOnUiThread. Trace: the first tick takes time from 60 to 59. The
                            // 60th tick, about 59 s later, takes it to 0, which stops the timer
                            // and restores the label, colour and enabled state.
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    runOnUiThread(() -> {
                                        modifyPhoneGetCode.setText("重新发送" + time + "s");
                                        modifyPhoneGetCode.setTextColor(getResources().getColor(R.color.mine_name_text_color));
                                    });
                                    time--;
                                    if (time <= 0) {
                                        // Cancelling from inside the task stops later ticks while
                                        // the current run still finishes. Setting the field to
                                        // null lets the next send see that no countdown is
                                        // running.
                                        if (timer != null) {
                                            timer.cancel();
                                            timer = null;
                                        }
                                        runOnUiThread(() -> {
                                            modifyPhoneGetCode.setText("获取验证码");
                                            modifyPhoneGetCode.setTextColor(getResources().getColor(R.color.dialog_sure_text_color));
                                            modifyPhoneGetCode.setEnabled(true);
                                        });
                                    }
                                }
                            }, 0, 1000);
                        } else {
                            // On a non-200 reply the server's datas.error text is shown, no
                            // countdown starts and the button stays enabled.
                            ToastUtil.showToast(ModifyPhoneActivity.this, GsonUtils.getStringFromJSON(response, "datas", "error"));
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        // The callback's message is shown as-is, and the button stays enabled.
                        ToastUtil.showToast(ModifyPhoneActivity.this, errorMessage);
                    }
                });
            }
        }
    }

    @Override
    protected int getLayoutId() {
        // The layout that holds the views whose ids are bound above.
        return R.layout.activity_modify_phone;
    }

}
