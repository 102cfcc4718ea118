/*
 * Lets a signed-in user either change an existing login password or set one for the first time,
 * picking the form from the stored login_type setting. init reads that setting once and shows the
 * reset layout for 1 or the set layout for 2. The value is kept in a field so the text watchers
 * and the click handler branch on the same value. Each watched field re-checks whether every field
 * of the active form is non-blank and enables the finish button only then. Tapping finish checks
 * that the two new entries match, shows a progress indicator and posts the form to one of two
 * member_account endpoints, hiding the indicator in every callback.
 */
package com.zalviren.wenwan.module.mine.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalviren.wenwan.R;
import com.zalviren.wenwan.base.AppBaseActivity;
import com.zalviren.wenwan.utils.ToastUtil;
import com.zjw.base.net.NetworkManager;
import com.zjw.base.utils.GsonUtils;
import com.zjw.base.utils.LogCatUtil;
import com.zjw.base.utils.Settings;

import java.util.HashMap;

public class SetLoginPasswordActivity extends AppBaseActivity {
    /**
     * Read once in init. In the watchers and the click handler, 1 selects the reset form and any
     * other value selects the set form, though init only switches layouts for 1 and 2.
     */
    private int login_type;
    @BindView(R.id.login_pwd_finish_tv)
    TextView loginPwdFinishTv;
    @BindView(R.id.reset_primary_password)
    EditText resetPrimaryPassword;
    @BindView(R.id.reset_new_password)
    EditText resetNewPassword;
    @BindView(R.id.reset_ensure_password)
    EditText resetEnsurePassword;
    @BindView(R.id.reset_pwd_layout)
    LinearLayout resetPwdLayout;
    @BindView(R.id.set_password)
    EditText setPassword;
    @BindView(R.id.set_ensure_password)
    EditText setEnsurePassword;
    @BindView(R.id.set_pwd_layout)
    LinearLayout setPwdLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_login_password;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Defaults to 0 when nothing is stored; with 0, or any value other than 1 and 2, the
        // switch below leaves both layouts' visibility unchanged.
        login_type = Settings.getInt("login_type", 0);

        switch (login_type) {
            case 1:
                resetPwdLayout.setVisibility(View.VISIBLE);
                setPwdLayout.setVisibility(View.GONE);
                break;
            case 2:
                resetPwdLayout.setVisibility(View.GONE);
                setPwdLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void initListener() {
        // All five fields get a watcher whichever form is visible, because each watcher re-reads
        // only the fields of the active form; typing in a hidden field just triggers that same
        // re-check.
        setTextChangedListener(resetPrimaryPassword);
        setTextChangedListener(resetNewPassword);
        setTextChangedListener(resetEnsurePassword);
        setTextChangedListener(setPassword);
        setTextChangedListener(setEnsurePassword);
    }

    /**
     * 文本监听器，输入框都有内容时才可点击完成
     */
    private void setTextChangedListener(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Fields are trimmed first, so input made only of spaces counts as empty and keeps
                // the button disabled. For example, '  ' in the new-password field disables finish
                // even when the other two are filled.
                if (login_type == 1) {
                    String primary_pwd = resetPrimaryPassword.getText().toString().trim();
                    String new_pwd = resetNewPassword.getText().toString().trim();
                    String ensure_pwd = resetEnsurePassword.getText().toString().trim();
                    if (TextUtils.isEmpty(primary_pwd) || TextUtils.isEmpty(new_pwd) || TextUtils.isEmpty(ensure_pwd)) {
                        loginPwdFinishTv.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_edit_bg_shape));
                        loginPwdFinishTv.setEnabled(false);
                    } else {
                        loginPwdFinishTv.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_edit_select_bg_shape));
                        loginPwdFinishTv.setEnabled(true);
                    }
                } else {
                    // Every login_type other than 1 falls to the two-field set form, matching the
                    // else branch in onClick.
                    String set_pwd = setPassword.getText().toString().trim();
                    String set_ensure_pwd = setEnsurePassword.getText().toString().trim();
                    if (TextUtils.isEmpty(set_pwd) || TextUtils.isEmpty(set_ensure_pwd)) {
                        loginPwdFinishTv.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_edit_bg_shape));
                        loginPwdFinishTv.setEnabled(false);
                    } else {
                        loginPwdFinishTv.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_edit_select_bg_shape));
                        loginPwdFinishTv.setEnabled(true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    @OnClick({R.id.login_pwd_back_icon, R.id.login_pwd_finish_tv})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.login_pwd_back_icon:
                finish();
                break;
            case R.id.login_pwd_finish_tv:
                if (login_type == 1) {
                    String primary_pwd = resetPrimaryPassword.getText().toString().trim();
                    String new_pwd = resetNewPassword.getText().toString().trim();
                    String ensure_pwd = resetEnsurePassword.getText().toString().trim();

                    // Only the two new entries are compared with each other. Returning here
                    // happens before the progress indicator is shown, so there is nothing to hide.
                    if (!new_pwd.equals(ensure_pwd)) {
                        ToastUtil.showToast(this, "密码输入不一致");
                        return;
                    }

                    // The indicator shown here is hidden in both onOk and onError, so every reply
                    // path clears it.
                    showProgress("密码重置中...");
                    HashMap<String, String> map = new HashMap<>();
                    map.put("old_password", primary_pwd);
                    map.put("password", new_pwd);
                    map.put("client", "android");
                    NetworkManager.INSTANCE.post("?act=member_account&op=edit_password", map, new NetworkManager.OnRequestCallBack() {
                        @Override
                        public void onOk(String json) {
                            hideProgress();
                            LogCatUtil.e("linmu","set login pwd:"+json);
                            // Success is judged by the reply's top-level code being 200. Any other
                            // code shows the message under datas.error and keeps the screen open
                            // so the user can try again.
                            if(GsonUtils.getIntFromJSON(json,"code") == 200){
                                ToastUtil.showToast(SetLoginPasswordActivity.this, "密码设置成功");
                                finish();
                            }else {
                                String stringFromJSON = GsonUtils.getStringFromJSON(json, "datas", "error");
                                ToastUtil.showToast(SetLoginPasswordActivity.this, stringFromJSON);
                            }
                        }

                        @Override
                        public void onError(String e) {
                            hideProgress();
                            ToastUtil.showToast(SetLoginPasswordActivity.this, e);
                        }
                    });


                } else {
                    String set_pwd = setPassword.getText().toString().trim();
                    String set_ensure_pwd = setEnsurePassword.getText().toString().trim();
                    if (!set_pwd.equals(set_ensure_pwd)) {
                        ToastUtil.showToast(this, "密码输入不一致");
                        return;
                    }
                    showProgress("密码设置中...");
                    // The progress indicator is shown here and hidden inside setNewPassword's
                    // callbacks.
                    setNewPassword(set_pwd);
                }
                break;
        }
    }

    /**
     * 设置新密码
     */
    private void setNewPassword(String password) {
        // Posts only the new password and the client tag to the init_password endpoint. The caller
        // has already checked that the two entries match and has shown the progress indicator.
        HashMap<String, String> map = new HashMap<>();
        map.put("password", password);
        map.put("client", "android");
        NetworkManager.INSTANCE.post("?act=member_account&op=init_password", map, new NetworkManager.OnRequestCallBack() {
            @Override
            public void onOk(String json) {
                hideProgress();
                // Both outcomes toast the text found at datas.error; only a code of 200 also
                // closes the screen.
                if (GsonUtils.getIntFromJSON(json, "code") == 200) {
                    String stringFromJSON = GsonUtils.getStringFromJSON(json, "datas", "error");
                    ToastUtil.showToast(SetLoginPasswordActivity.this, stringFromJSON);
                    finish();
                } else {
                    String stringFromJSON = GsonUtils.getStringFromJSON(json, "datas", "error");
                    ToastUtil.showToast(SetLoginPasswordActivity.this, stringFromJSON);
                }
            }

            @Override
            public void onError(String e) {
                hideProgress();
                // Transport errors show a fixed message rather than the error text, unlike the
                // reset path, which shows e directly.
                ToastUtil.showToast(SetLoginPasswordActivity.this, "密码设置失败，请检查网络");
            }
        });
    }
}
