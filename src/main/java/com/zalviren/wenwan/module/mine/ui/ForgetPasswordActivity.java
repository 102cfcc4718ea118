/*
 * Runs the first step of password recovery: the user enters a phone number and an SMS code, may
 * request a code, and on Next the server checks the pair before the second step opens with both
 * values. Text watchers on the two fields enable Next only while both hold non-blank text.
 * getVerifyCode posts the code request and, on success, starts a one-second Timer countdown that
 * keeps the resend button disabled until it reaches zero. The timer and time fields are shared by
 * that success callback, which resets them, and the countdown task, which runs on the Timer's
 * thread, decrements time and cancels the timer.
 */
package com.zalviren.wenwan.module.mine.ui;

import android.content.Intent;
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
import com.zjw.base.utils.LogCatUtil;
import com.zjw.base.utils.ValidateUtils;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class ForgetPasswordActivity extends AppBaseActivity {
    @BindView(R.id.forget_password_first_phone_edt)
    EditText firstPhoneEdt;
    @BindView(R.id.forget_password_first_next)
    TextView forgetFirstNext;
    @BindView(R.id.forget_password_first_code_edt)
    EditText firstCodeEdt;
    @BindView(R.id.forget_password_first_get_code)
    TextView firstGetCode;
    /**
     * Created anew for each successful code request and set back to null by the countdown task
     * when it finishes.
     */
    Timer timer;
    /**
     * Remaining countdown seconds; reset to 60 on every successful send, so a repeated request
     * restarts the count.
     */
    int time=60;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
    }



    @Override
    public void initListener() {
        setTextChangedListener(firstPhoneEdt);
        setTextChangedListener(firstCodeEdt);
    }
    /**
     * The same watcher goes on both fields and always reads both, so the Next button reflects the
     * pair no matter which field changed.
     */
    private void setTextChangedListener(EditText edit){
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String phone=firstPhoneEdt.getText().toString().trim();
                String code=firstCodeEdt.getText().toString().trim();
                // Text is trimmed first, so a field holding only spaces counts as empty and keeps
                // Next disabled with the unselected background.
                if(TextUtils.isEmpty(phone)||TextUtils.isEmpty(code)){
                    forgetFirstNext.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_edit_bg_shape));
                    forgetFirstNext.setEnabled(false);
                }else{
                    forgetFirstNext.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_edit_select_bg_shape));
                    forgetFirstNext.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    @OnClick({R.id.forget_password_first_back_icon,R.id.forget_password_first_next,R.id.forget_password_first_get_code})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.forget_password_first_back_icon:
                finish();
                break;
            case R.id.forget_password_first_get_code:
                getVerifyCode();
                break;
            case R.id.forget_password_first_next:
                final String phone=firstPhoneEdt.getText().toString().trim();
                final String code=firstCodeEdt.getText().toString().trim();
                // Only the phone format is checked locally; the code's correctness is left to the
                // server's check_sms_captcha call.
                if(!ValidateUtils.isValidPhoneNumber(phone)){
                    ToastUtil.showToast(this,"请输入正确的手机号");
                    return;
                }
                showProgress("下一步...");
                HashMap<String, String> params=new HashMap<>();
                params.put("phone",phone);
                params.put("captcha",code);
                // The phone is sent under the key "phone" here, but under "mobile" in
                // getVerifyCode; both requests carry the same type value "3".
                params.put("type","3");
                NetworkManager.INSTANCE.post("?act=connect&op=check_sms_captcha", params, new NetworkManager.OnRequestCallBack() {
                    @Override
                    public void onOk(String response) {
                        hideProgress();
                        LogCatUtil.e("gaohua","res:"+response);
                        // Success means the JSON "code" field equals 200; any other value shows
                        // the server text at datas.error instead.
                        int resultCode= GsonUtils.getIntFromJSON(response,"code");
                        if(resultCode==200)
                        {
                            // This activity is not finished, so Back from the second step returns
                            // here. The extras "mobile" and "captcha" are what
                            // ForgetPasswordSecondActivity reads and sends again.
                            Intent intent=new Intent(ForgetPasswordActivity.this,ForgetPasswordSecondActivity.class);
                            intent.putExtra("mobile",phone);
                            intent.putExtra("captcha",code);
                            startActivity(intent);
                        }
                        else
                        {
                            ToastUtil.showToast(ForgetPasswordActivity.this,GsonUtils.getStringFromJSON(response,"datas","error"));
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        // Transport failures show the callback's message; the progress dialog is
                        // hidden on both paths.
                        hideProgress();
                        ToastUtil.showToast(ForgetPasswordActivity.this,errorMessage);
                    }
                });
                break;
        }
    }

    private void getVerifyCode(){
        final String phone=firstPhoneEdt.getText().toString().trim();
        // An empty phone and a malformed phone get different toasts, and both return before any
        // request or progress dialog.
        if(TextUtils.isEmpty(phone)){
            ToastUtil.showToast(this,"请输入手机号");
            return;
        }
        if(!ValidateUtils.isValidPhoneNumber(phone)){
            ToastUtil.showToast(this,"请输入正确的手机号");
            return;
        }
        showProgress("发送中...");
        HashMap<String, String> params=new HashMap<>();
        params.put("mobile",phone);
        params.put("type","3");
        NetworkManager.INSTANCE.post("?act=connect&op=get_sms_captcha", params, new NetworkManager.OnRequestCallBack() {
            @Override
            public void onOk(String response) {
                hideProgress();
                int code=GsonUtils.getIntFromJSON(response,"code");
                if(code==200){
                    // A fresh Timer is needed on each send, because a cancelled Timer cannot be
                    // scheduled again.
                    timer=new Timer();
                    time=60;
                    // The button stays disabled until the countdown task re-enables it at zero.
                    firstGetCode.setEnabled(false);
                    ToastUtil.showToast(ForgetPasswordActivity.this,"验证码已发送，请查收");
                    // Delay 0 and period 1000 ms make the first tick run at once. time drops by
                    // one per tick, so the 60th tick, about 59 seconds after sending, brings it to
                    // 0.
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(()->{
                                firstGetCode.setText("重新发送"+time+"s");
                                firstGetCode.setTextColor(getResources().getColor(R.color.mine_name_text_color));
                            });
                            time--;
                            // At zero the task cancels its own timer and clears the field, so the
                            // next send builds a new one. The label, colour and enabled state are
                            // restored on the UI thread, since views must not be touched from the
                            // Timer thread.
                            if(time<=0){
                                timer.cancel();
                                timer=null;
                                runOnUiThread(()->{
                                    firstGetCode.setText("获取验证码");
                                    firstGetCode.setTextColor(getResources().getColor(R.color.dialog_sure_text_color));
                                    firstGetCode.setEnabled(true);
                                });
                            }
                        }
                    },0,1000);
                }
                else{
                    // Server-side refusal: the message comes from datas.error, and the button
                    // stays enabled because no countdown starts.
                    String msg=GsonUtils.getStringFromJSON(response,"datas","error");
                    ToastUtil.showToast(ForgetPasswordActivity.this,msg);
                }
            }

            @Override
            public void onError(String errorMessage) {
                hideProgress();
                ToastUtil.showToast(ForgetPasswordActivity.this,errorMessage);
            }
        });
    }
}
