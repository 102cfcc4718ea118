/*
 * Lets the member change their nickname: the submit button is enabled only while the trimmed input
 * is non-empty, and tapping it posts the trimmed name to the editMemberDataInfo action. On code
 * 200 the name is written into the bean stored by UserHelper before MemberInfoModifyEvent is
 * posted, so subscribers that read the stored bean see the new name, and then the screen closes.
 * On any other code or a network error it shows a toast and stays open.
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
import com.zalviren.wenwan.helper.UserHelper;
import com.zalviren.wenwan.module.mine.bean.UserInfoBean;
import com.zalviren.wenwan.module.mine.event.MemberInfoModifyEvent;
import com.zalviren.wenwan.utils.ToastUtil;
import com.zjw.base.net.NetworkManager;
import com.zjw.base.utils.GsonUtils;
import com.zjw.base.utils.LogCatUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class ModifyNickNameActivity extends AppBaseActivity {
    @BindView(R.id.modify_name_nick_name_edt)
    EditText nickNameEdt;
    @BindView(R.id.modify_name_next)
    TextView modifyNameNext;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_nick_name;
    }

    @Override
    public void initListener() {
        nickNameEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field and trims it rather than using the change arguments, so
                // input of only spaces, such as "   ", keeps the button disabled.
                String nickName = nickNameEdt.getText().toString().trim();
                if (TextUtils.isEmpty(nickName)){
                    modifyNameNext.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_edit_bg_shape));
                    modifyNameNext.setEnabled(false);
                }else{
                    modifyNameNext.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_edit_select_bg_shape));
                    modifyNameNext.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.modify_name_back_icon, R.id.modify_name_next})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.modify_name_back_icon:
                finish();
                break;
            case R.id.modify_name_next:
                showProgress("更换中...");
                // The same trimmed string is sent, saved into the bean and carried by the event,
                // so all three always agree.
                String nickName = nickNameEdt.getText().toString().trim();
                HashMap<String, String> params = new HashMap<>();
                params.put("member_name", nickName);
                NetworkManager.INSTANCE.post("?act=member_index&op=editMemberDataInfo", params, new NetworkManager.OnRequestCallBack() {
                    @Override
                    public void onOk(String response) {
                        hideProgress();
                        int code = GsonUtils.getIntFromJSON(response, "code");
                        if (code == 200) {
                            LogCatUtil.e("gaohua", "修改成功...");
                            UserInfoBean userInfoBean = UserHelper.getUserInfo();
                            // Saving before posting the event matters because MineFragment's
                            // handler reads UserHelper.getUserInfo, not the event's fields.
                            userInfoBean.setMember_name(nickName);
                            UserHelper.saveUserInfo(userInfoBean);
                            EventBus.getDefault().post(new MemberInfoModifyEvent(nickName, true));
                            ToastUtil.showToast(ModifyNickNameActivity.this, "昵称更换成功！");
                            finish();
                        } else {
                            ToastUtil.showToast(ModifyNickNameActivity.this, "昵称更换失败！");
                        }

                    }

                    @Override
                    public void onError(String errorMessage) {
                        hideProgress();
                        ToastUtil.showToast(ModifyNickNameActivity.this, "昵称更换失败，请检查网络！");
                    }
                });
                break;


        }
    }
}
