/*
 * Second registration step: takes the phone and verified SMS code passed from RegisterActivity,
 * collects a password twice and an optional invite code, and posts them to sms_register. As in the
 * first step, submit is enabled only while both password fields are non-empty after trimming. On
 * code 200 it finishes itself and the activity at index size minus two in
 * ActivityHelper.activities.
 */
package com.zalviren.wenwan.module.mine.ui;

import android.app.Activity;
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
import com.zalviren.wenwan.helper.ActivityHelper;
import com.zalviren.wenwan.utils.ToastUtil;
import com.zjw.base.net.NetworkManager;
import com.zjw.base.utils.GsonUtils;
import com.zjw.base.utils.LogCatUtil;

import java.util.HashMap;

public class RegisterSecondActivity extends AppBaseActivity {

    @BindView(R.id.register_second_password)
    EditText secondPasswordEdt;
    @BindView(R.id.register_second_ensure_password)
    EditText secondEnsurePasswordEdt;
    @BindView(R.id.register_second_invite_code)
    EditText secondInviteCodeEdt;
    @BindView(R.id.register_second_submit_tv)
    TextView secondSubmitTv;
    /**
     * Read from the intent extras in init; null if the activity is started without the mobile
     * extra.
     */
    private String mobile;
    private String captcha;//验证码

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_second;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Both values must be read here before any submit, because onClick sends them back to the
        // server with the password.
        Intent intent = getIntent();
        mobile = intent.getStringExtra("mobile");
        captcha = intent.getStringExtra("captcha");
    }

    @Override
    public void initListener() {
        setTextChangedListener(secondPasswordEdt);
        setTextChangedListener(secondEnsurePasswordEdt);
    }

    private void setTextChangedListener(EditText edit) {
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both fields are re-read on every change to either one, so the button follows the
                // pair rather than only the field being edited.
                String password = secondPasswordEdt.getText().toString().trim();
                String ensurePassword = secondEnsurePasswordEdt.getText().toString().trim();
                if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(ensurePassword)) {
                    secondSubmitTv.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_edit_select_bg_shape));
                    secondSubmitTv.setEnabled(true);
                } else {
                    secondSubmitTv.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_edit_bg_shape));
                    secondSubmitTv.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.register_second_back_icon, R.id.register_second_submit_tv})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.register_second_back_icon:
                finish();
                break;
            case R.id.register_second_submit_tv:
                // The progress dialog opens before the match check, so the mismatch path must hide
                // it again before returning.
                showProgress("注册中...");
                String password = secondPasswordEdt.getText().toString().trim();
                String ensurePassword = secondEnsurePasswordEdt.getText().toString().trim();
                String inviteUserId = secondInviteCodeEdt.getText().toString().trim();
                // Only equality after trimming is checked; for example "abc" and "abc " both
                // become "abc" and pass, while any other difference shows a toast and sends
                // nothing.
                if (!password.equals(ensurePassword)) {
                    hideProgress();
                    ToastUtil.showToast(this, "密码不一致");
                    return;
                }
                HashMap<String, String> params = new HashMap<>();
                params.put("phone", mobile);
                params.put("password", password);
                params.put("captcha", captcha);
                params.put("client", "android");
                // An empty invite code is left out of the form entirely rather than sent as an
                // empty value.
                if (!TextUtils.isEmpty(inviteUserId)) {
                    params.put("inviter_id", inviteUserId);
                }
                NetworkManager.INSTANCE.post("?act=connect&op=sms_register", params, new NetworkManager.OnRequestCallBack() {
                    @Override
                    public void onOk(String body) {
                        hideProgress();
                        LogCatUtil.e("jdoe", "phone register:" + body);
                        if (GsonUtils.getIntFromJSON(body, "code") == 200) {
                            ToastUtil.showToast(RegisterSecondActivity.this, "注册成功！");
                            finish();
                            // Also close the activity below this one (the first registration step)
                            for (int i = 0; i < ActivityHelper.activities.size(); i++) {
                                if (i == (ActivityHelper.activities.size() - 2)) {
                                    Activity activity = ActivityHelper.activities.get(i);
                                    activity.finish();
                                }
                            }
                        } else {
                            ToastUtil.showToast(RegisterSecondActivity.this, GsonUtils.getStringFromJSON(body, "datas", "error"));
                        }
                    }

                    // The server's message is ignored here; every transport failure shows the same
                    // fixed network-failure toast.
                    @Override
                    public void onError(String msg) {
                        hideProgress();
                        ToastUtil.showToast(RegisterSecondActivity.this, "注册失败，请检查网络");
                    }
                });
                break;
            default:
                break;
        }
    }
}
