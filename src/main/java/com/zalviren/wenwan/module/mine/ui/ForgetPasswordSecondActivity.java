/*
 * Finishes password recovery: it takes the mobile number and captcha passed from the first step,
 * collects the new password twice and posts all three with client "android" to find_password.
 * Watchers enable Submit only while both password fields hold non-blank text. A mismatch shows a
 * toast and sends nothing. On success the screen closes itself and one more activity from
 * ActivityHelper's list.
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

import java.util.HashMap;

public class ForgetPasswordSecondActivity extends AppBaseActivity {
    @BindView(R.id.forget_second_password)
    EditText secondPasswordEdt;
    @BindView(R.id.forget_second_ensure_password)
    EditText secondEnsurePasswordEdt;
    @BindView(R.id.forget_second_submit_tv)
    TextView forgetSecondSubmitTv;
    /**
     * Both values are filled in init from the intent extras. getStringExtra yields null when an
     * extra is absent, and the value is then sent as is.
     */
    private String mobile;
    private String captcha;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password_second;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        Intent intent=getIntent();
        mobile=intent.getStringExtra("mobile");
        captcha=intent.getStringExtra("captcha");
    }

    @Override
    public void initListener() {
        setTextChangedListener(secondPasswordEdt);
        setTextChangedListener(secondEnsurePasswordEdt);
    }
    /**
     * Attached to both password fields so Submit's state always reflects the pair.
     */
    private void setTextChangedListener(EditText edit){
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The new password and its confirmation must both be non-empty after trimming
                // before Submit is enabled.
                String password=secondPasswordEdt.getText().toString().trim();
                String ensurePassword=secondEnsurePasswordEdt.getText().toString().trim();
                if(TextUtils.isEmpty(password)||TextUtils.isEmpty(ensurePassword)){
                    forgetSecondSubmitTv.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_edit_bg_shape));
                    forgetSecondSubmitTv.setEnabled(false);
                }else{
                    forgetSecondSubmitTv.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_edit_select_bg_shape));
                    forgetSecondSubmitTv.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    @OnClick({R.id.forget_second_back_icon,R.id.forget_second_submit_tv})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.forget_second_back_icon:
                finish();
                break;
            case R.id.forget_second_submit_tv:
                //提交
                String psw=secondPasswordEdt.getText().toString().trim();
                String ensurePsw=secondEnsurePasswordEdt.getText().toString().trim();
                // Both values are compared after trimming, so leading and trailing spaces never
                // cause a mismatch. break skips the request without any other validation.
                if(!psw.equals(ensurePsw)){
                    ToastUtil.showToast(this,"密码不一致");
                    break;
                }
                showProgress("修改中...");
                HashMap<String,String> params=new HashMap<>();
                // The key "phone" carries the mobile value received from the first step.
                params.put("phone",mobile);
                params.put("captcha",captcha);
                params.put("password",psw);
                params.put("client","android");
                NetworkManager.INSTANCE.post("?act=connect&op=find_password", params, new NetworkManager.OnRequestCallBack() {
                    @Override
                    public void onOk(String response) {
                        hideProgress();
                        int code=GsonUtils.getIntFromJSON(response,"code");
                        if(code==200){
                            //重置密码成功
                            ToastUtil.showToast(ForgetPasswordSecondActivity.this,"密码修改成功！");
                            // finish() only schedules closing. The loop then finishes just the
                            // entry at index size()-2: with four entries only index 2 is finished.
                            // With fewer than two entries no index matches and nothing else
                            // closes.
                            finish();
                            for(int i=0;i<ActivityHelper.activities.size();i++){
                                if(i==ActivityHelper.activities.size()-2){
                                    Activity activity=ActivityHelper.activities.get(i);
                                    activity.finish();
                                }
                            }

                        }else{
                            // A non-200 code shows datas.error and keeps the screen open so the
                            // user can retry.
                            ToastUtil.showToast(ForgetPasswordSecondActivity.this,GsonUtils.getStringFromJSON(response,"datas","error"));
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        hideProgress();
                        // The callback's errorMessage is ignored and a fixed network-failure text
                        // is shown.
                        ToastUtil.showToast(ForgetPasswordSecondActivity.this,"提交失败，请检查网络");
                    }
                });
                break;
        }
    }
}
