/*
 * Runs a login screen that uses a phone number and an SMS verification code. Text watchers on both
 * fields turn the confirm button on only while both hold non-blank text. The get-code button asks
 * the server for an SMS code and, once the server accepts, starts a one-second countdown through
 * the shared `timer` and `time` fields. Confirm posts the phone and code; a 200 reply gives a key
 * that `getPersonalInfo` uses to fetch the member profile. A successful fetch stores the profile,
 * announces the login, registers the push alias and chat account, and closes this screen and the
 * one below it.
 */
package com.zalviren.wenwan.module.mine.ui;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.im.chatim.ChatHelper;
import com.im.chatim.bean.UserInfo;
import com.zalviren.wenwan.R;
import com.zalviren.wenwan.base.AppBaseActivity;
import com.zalviren.wenwan.base.MainApplication;
import com.zalviren.wenwan.helper.ActivityHelper;
import com.zalviren.wenwan.helper.UserHelper;
import com.zalviren.wenwan.module.mine.bean.UserInfoBean;
import com.zalviren.wenwan.module.mine.event.LoginSuccessEvent;
import com.zalviren.wenwan.utils.ToastUtil;
import com.zjw.base.net.NetworkManager;
import com.zjw.base.utils.GsonUtils;
import com.zjw.base.utils.LogCatUtil;
import com.zjw.base.utils.Settings;
import com.zjw.base.utils.ValidateUtils;

import java.util.HashMap;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class VerifyCodeLoginActivity extends AppBaseActivity {
    @BindView(R.id.code_login_phone_edt)
    EditText phoneEdt;
    @BindView(R.id.code_login_get_code)
    TextView getCodeTv;
    @BindView(R.id.code_login_code_edt)
    EditText codeEdt;
    @BindView(R.id.code_login_ensure)
    TextView ensureTv;
    /**
     * Holds the countdown started after each accepted SMS request. A later acceptance replaces it,
     * and the task sets it back to null when the count reaches zero.
     */
    Timer timer;
    /**
     * Seconds left, shown on `getCodeTv`. It is reset to 60 before each countdown and lowered once
     * per tick on the timer's thread.
     */
    int time = 60;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_code_login;
    }

    @Override
    public void initListener() {
        // Both fields share the same watcher logic, so an edit in either one re-checks the confirm
        // button against the current text of both.
        setTextChangedListener(phoneEdt);
        setTextChangedListener(codeEdt);
    }

    private void setTextChangedListener(EditText edit) {
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both fields are read here rather than using `s`, because an edit in one field
                // has to take the other field's content into account.
                String phone = phoneEdt.getText().toString().trim();
                String code = codeEdt.getText().toString().trim();
                // Only blankness after trim is checked here, so "  " counts as empty and turns the
                // button off. The phone format is checked only when confirm is tapped.
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
                    ensureTv.setBackgroundDrawable(getResources().getDrawable(R.drawable
                            .login_edit_bg_shape));
                    ensureTv.setEnabled(false);
                } else {
                    ensureTv.setBackgroundDrawable(getResources().getDrawable(R.drawable
                            .login_edit_select_bg_shape));
                    ensureTv.setEnabled(true);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.code_login_back_icon, R.id.code_login_get_code, R.id.code_login_ensure})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.code_login_back_icon:
                this.finish();
                break;
            case R.id.code_login_get_code:
                getVerifyCode();
                break;
            case R.id.code_login_ensure:
                final String phoneNumber = phoneEdt.getText().toString().trim();
                final String code = codeEdt.getText().toString().trim();
                // The button being enabled only proves the fields are non-blank. The phone format
                // is checked here, and the code is left for the server to judge.
                if (!ValidateUtils.isValidPhoneNumber(phoneNumber)) {
                    ToastUtil.showToast(this, "请输入正确的手机号");
                    return;
                }
                // The progress stays visible across both requests. Every failure branch, and the
                // final success in `getPersonalInfo`, hides it.
                showProgress("登录中...");
                HashMap<String, String> params = new HashMap<>();
                params.put("phone", phoneNumber);
                params.put("captcha", code);
                params.put("client", "android");
                NetworkManager.INSTANCE.post("?act=login&op=captchaLogin", params, new NetworkManager.OnRequestCallBack() {
                    @Override
                    public void onOk(String response) {
                        // This `code` is the response status and shadows the entered captcha
                        // `code` declared above.
                        int code = GsonUtils.getIntFromJSON(response, "code");
                        if (code == 200) {
                            // The key is saved before the profile is fetched, so it stays stored
                            // even if the second request fails.
                            String key = GsonUtils.getStringFromJSON(response, "datas", "key");
                            UserHelper.saveUserKey(key);
                            // The progress is left showing here; `getPersonalInfo` hides it on
                            // each of its outcomes.
                            getPersonalInfo(key);
                        } else {
                            hideProgress();
                            ToastUtil.showToast(VerifyCodeLoginActivity.this, GsonUtils.getStringFromJSON(response, "datas", "error"));
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        hideProgress();
                        ToastUtil.showToast(VerifyCodeLoginActivity.this, errorMessage);
                    }
                });

                break;
        }
    }

    /**
     * 获取数据，并保存
     */
    private void getPersonalInfo(String key) {
        HashMap<String, String> params = new HashMap<>();
        params.put("key", key);
        NetworkManager.INSTANCE.post("?act=member_index&op=index", params, new NetworkManager.OnRequestCallBack() {
            @Override
            public void onOk(String response) {
                // The bean is parsed before the status is checked. A non-200 status or a null bean
                // both end in the same failure toast.
                String json = GsonUtils.getStringFromJSON(response, "datas", "member_info");
                UserInfoBean userInfoBean = GsonUtils.jsonToBean(json, UserInfoBean.class);
                if (GsonUtils.getIntFromJSON(response, "code") != 200 || userInfoBean == null) {
                    hideProgress();
                    ToastUtil.showToast(VerifyCodeLoginActivity.this, "获取个人信息失败");
                    return;
                }
                // The profile is stored before `LoginSuccessEvent` is posted, so it is already
                // saved when the event goes out.
                UserHelper.saveUserInfo(userInfoBean);
                //登陆成功事件
                EventBus.getDefault().post(new LoginSuccessEvent());
                //设置极光别名
                JPushInterface.setAlias(MainApplication.getAppContext(), userInfoBean.getPublish_id(), new TagAliasCallback() {
                    @Override
                    public void gotResult(int code, String alias, Set<String> set) {
                        LogCatUtil.e("devuser", "设置别名=" + code + ":" + alias);
                    }
                });
                // The chat login uses the credentials from the profile. A chat `UserInfo` is then
                // filled with the member id, avatar, name and chat credentials, and passed to
                // `ChatHelper.updateUserInfo`.
                ChatHelper.login(userInfoBean.getChat_id(), userInfoBean.getChat_pwd());
                UserInfo userInfo = new UserInfo();
                userInfo.setUid(userInfoBean.getMember_id());
                userInfo.setAvatar(userInfoBean.getMember_avatar());
                userInfo.setDisplay_name(userInfoBean.getMember_name());
                userInfo.setChat_id(userInfoBean.getChat_id());
                userInfo.setChat_pwd(userInfoBean.getChat_pwd());
                ChatHelper.updateUserInfo(userInfo);
                hideProgress();
                ToastUtil.showToast(VerifyCodeLoginActivity.this, "登录成功");
                Settings.setInt("login_type", 2);
                finish();
                // Only the entry at index size-2 is finished. For example, with 3 tracked
                // activities only index 1 is closed. With fewer than 2 entries, no index matches
                // and nothing extra is closed.
                for (int i = 0; i < ActivityHelper.activities.size(); i++) {
                    if (i == ActivityHelper.activities.size() - 2) {
                        Activity activity = ActivityHelper.activities.get(i);
                        activity.finish();
                    }
                }
            }

            @Override
            public void onError(String errorMessage) {
                hideProgress();
                ToastUtil.showToast(VerifyCodeLoginActivity.this, "获取个人信息失败，请检查网络");
            }
        });
    }


    /**
     * 获取手机验证码
     */
    private void getVerifyCode() {
        String phone = phoneEdt.getText().toString().trim();
        // An empty phone and a malformed phone get different toasts, and neither one sends a
        // request.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(this, "请输入手机号");
        } else if (!ValidateUtils.isValidPhoneNumber(phone)) {
            ToastUtil.showToast(this, "请输入正确的手机号");
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("mobile", phone);
            params.put("type", "2");
            NetworkManager.INSTANCE.post("?act=connect&op=get_sms_captcha", params, new NetworkManager.OnRequestCallBack() {
                @Override
                public void onOk(String response) {
                    int code = GsonUtils.getIntFromJSON(response, "code");
                    if (code == 200) {
                        // Two taps before the first answer bring two answers: one countdown runs.
                        if (timer != null) {
                            timer.cancel();
                        }
                        // `time` is reset together with the new timer, so a countdown always
                        // starts from 60 whatever a previous one had reached.
                        timer = new Timer();
                        time = 60;
                        // The button is disabled only once the server accepts the request.
                        getCodeTv.setEnabled(false);
                        ToastUtil.showToast(VerifyCodeLoginActivity.this, "验证码已发送，请查收");
                        // There is no initial delay and the period is 1000 ms. The first tick
                        // shows "60s" at once, the display then counts down to "1s", and after
                        // that tick `time` reaches 0 and the button is restored.
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                // The task runs on the Timer's background thread, so every view
                                // change is posted to the UI thread.
                                runOnUiThread(()->{
                                    getCodeTv.setText("重新发送" + time + "s");
                                    getCodeTv.setTextColor(getResources().getColor(R.color.mine_name_text_color));
                                });
                                time--;
                                if (time <= 0) {
                                    // Cancelling from inside the task stops any further runs.
                                    // Nulling the field means the next accepted request has no old
                                    // timer to cancel.
                                    timer.cancel();
                                    timer = null;
                                    runOnUiThread(()->{
                                        getCodeTv.setText("获取验证码");
                                        getCodeTv.setTextColor(getResources().getColor(R.color.dialog_sure_text_color));
                                        getCodeTv.setEnabled(true);
                                    });
                                }
                            }
                        }, 0, 1000);
                    } else {
                        String errorMessage = GsonUtils.getStringFromJSON(response, "datas", "error");
                        ToastUtil.showToast(VerifyCodeLoginActivity.this, errorMessage);
                    }
                }

                @Override
                public void onError(String errorMessage) {
                    ToastUtil.showToast(VerifyCodeLoginActivity.this, errorMessage);
                }
            });
        }
    }
}
