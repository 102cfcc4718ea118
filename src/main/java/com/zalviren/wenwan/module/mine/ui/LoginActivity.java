/*
 * Runs the login screen, which offers phone-and-password login, third-party login through ShareSDK
 * (WeChat, QQ, Weibo), and links to the register, forgot-password and verification-code screens.
 * Password login posts the credentials, and on code 200 it reads the session key and
 * member_unique, then starts getPersonalInfo and getServiceInfo in parallel. Third-party login
 * sets isThirdLogin, starts a ShareSdkLoginApi, and receives the result in onShareLoginCallBack,
 * which routes by platform name to a connect request that also ends in getPersonalInfo.
 * getPersonalInfo is the shared finishing step: it saves the key and profile, posts
 * LoginSuccessEvent, sets the JPush alias, logs into chat, updates the chat profile and closes the
 * screen. The fields isThirdLogin and member_unique must be set before getPersonalInfo's callback
 * runs, because that callback reads them.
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

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.im.chatim.ChatHelper;
import com.im.chatim.bean.UserInfo;
import com.zalviren.wenwan.R;
import com.zalviren.wenwan.base.AppBaseActivity;
import com.zalviren.wenwan.base.MainApplication;
import com.zalviren.wenwan.constant.Constants;
import com.zalviren.wenwan.helper.ShareSdkLoginApi;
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

import org.greenrobot.eventbus.EventBus;

/**
 * Implements ShareLoginListener so that every ShareSdkLoginApi created in onClick reports its
 * authorization progress back to onShareLoginCallBack on this activity.
 */
public class LoginActivity extends AppBaseActivity implements ShareSdkLoginApi.ShareLoginListener {
    @BindView(R.id.login_account_edt)
    EditText loginAccountEdt;
    @BindView(R.id.login_pwd_edt)
    EditText loginPwdEdt;
    @BindView(R.id.login_ensure_tv)
    TextView loginEnsureTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initListener() {
        // Both inputs get the same watcher, so typing in either box re-checks both boxes together.
        setTextChangedListener(loginAccountEdt);
        setTextChangedListener(loginPwdEdt);
    }

    /*
     * 输入框输入监听方法
     */
    private void setTextChangedListener(EditText editText) {
        //EditText编辑状态监听
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Reads both EditTexts instead of the changed charSequence, so the button state
                // reflects the two fields together. For example, account "13800000000" with
                // password "   " trims to an empty password, which keeps the button disabled with
                // the unselected background.
                String account = loginAccountEdt.getText().toString().trim();
                String password = loginPwdEdt.getText().toString().trim();
                if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
                    //不符合条件
                    loginEnsureTv.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_edit_bg_shape));
                    loginEnsureTv.setEnabled(false);
                } else {
                    //符合条件
                    loginEnsureTv.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_edit_select_bg_shape));
                    loginEnsureTv.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    @OnClick({R.id.login_back_icon, R.id.login_ensure_tv, R.id.login_go_to_register,
            R.id.login_go_to_forget_pwd, R.id.login_we_chat_layout, R.id.login_qq_layout,
            R.id.login_wei_bo_layout, R.id.login_phone_layout})
    public void onClick(View view) {
        // The base class handling runs first, then the switch below acts on the clicked view's id.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.login_back_icon:
                finish();
                break;
            case R.id.login_ensure_tv:
                // Resets the flag so getPersonalInfo stores login_type 1 and keeps the server's
                // avatar and name, even if an earlier third-party attempt left the flag true.
                isThirdLogin = false;
                String account = loginAccountEdt.getText().toString().trim();
                String password = loginPwdEdt.getText().toString().trim();
                // Only the account is validated here. The button is enabled only when both trimmed
                // fields are non-empty, so the password is non-empty by the time this runs.
                if (!ValidateUtils.isValidPhoneNumber(account)) {
                    ToastUtil.showToast(this, "请输入正确的手机号！");
                    return;
                }
                // The progress dialog stays up across both requests. It is hidden either by
                // getPersonalInfo's final step or by one of the failure branches.
                showProgress("登录中...");
                HashMap<String, String> params = new HashMap<>();
                params.put("phone", account);
                params.put("password", password);
                params.put("client", "android");
                NetworkManager.INSTANCE.post("?act=login&op=loginByPhoneAndPwd", params, new NetworkManager.OnRequestCallBack() {
                    @Override
                    public void onOk(String response) {
                        int code = GsonUtils.getIntFromJSON(response, "code");
                        if (code == 200) {
                            String key = GsonUtils.getStringFromJSON(response, "datas", "key");
                            // Kept in a field because getPersonalInfo's asynchronous callback
                            // later copies it onto the saved UserInfoBean.
                            member_unique = GsonUtils.getStringFromJSON(response, "datas", "member_unique");
                            // The empty avatar and name arguments are ignored, because
                            // isThirdLogin is false on this path.
                            getPersonalInfo(key, "", "");
                            // Runs alongside getPersonalInfo without being awaited, so login can
                            // finish before the support-contact data arrives.
                            getServiceInfo(key);
                        } else {
                            hideProgress();
                            ToastUtil.showToast(LoginActivity.this, "手机号或者密码错误");
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        hideProgress();
                        LogCatUtil.e("gaohua", "errorMessage:" + errorMessage);
                        ToastUtil.showToast(LoginActivity.this, errorMessage);
                    }
                });
                break;
            case R.id.login_go_to_register:
                startActivity(RegisterActivity.class);
                break;
            case R.id.login_go_to_forget_pwd:
                startActivity(ForgetPasswordActivity.class);
                break;
            case R.id.login_we_chat_layout:
                //微信登录
                isThirdLogin = true;
                ShareSdkLoginApi weChat = new ShareSdkLoginApi(this);
                weChat.setPlatform(Wechat.NAME);
                showProgress("加载中...");
                weChat.login(this);
                break;
            case R.id.login_qq_layout:
                //QQ登录
                isThirdLogin = true;
                ShareSdkLoginApi qq = new ShareSdkLoginApi(this);
                qq.setPlatform(QQ.NAME);
                showProgress("加载中...");
                qq.login(this);
                break;
            case R.id.login_wei_bo_layout:
                //微博登录
                isThirdLogin = true;
                ShareSdkLoginApi weiBo = new ShareSdkLoginApi(this);
                weiBo.setPlatform(SinaWeibo.NAME);
                showProgress("加载中...");
                weiBo.login(this);
                break;
            case R.id.login_phone_layout:
                startActivity(VerifyCodeLoginActivity.class);
                break;
            default:
                break;
        }
    }

    /*
     * 获取客服信息
     */
    private void getServiceInfo(String key) {
        HashMap<String, String> params = new HashMap<>();
        params.put("key", key);
        params.put("member_id", "1");
        // The response code is not checked, and onError does nothing. On a network failure, the
        // static Constants fields keep whatever values they held before.
        NetworkManager.INSTANCE.post("?act=member_index&op=memberDataInfo", params, new NetworkManager.OnRequestCallBack() {
            @Override
            public void onOk(String response) {
                LogCatUtil.e("gaohua", "res:" + response);
                String name = GsonUtils.getStringFromJSON(response, "datas", "member_name");
                String avatar = GsonUtils.getStringFromJSON(response, "datas", "member_avatar");
                String chatId = GsonUtils.getStringFromJSON(response, "datas", "chat_id");
                String uId = GsonUtils.getStringFromJSON(response, "datas", "member_id");
                // Stores the support contact in global static fields, where other screens can read
                // it after login.
                Constants.SERVICE_AVATAR_URL = avatar;
                Constants.SERVICE_CHAT_ID = chatId;
                Constants.SERVICE_UID = uId;
                Constants.SERVICE_USER_NAME = name;
            }

            @Override
            public void onError(String errorMessage) {

            }
        });
    }

    /**
     * Set in onClick before any login request is made. The getPersonalInfo callback reads it to
     * pick the avatar and name source and the login_type value.
     */
    private boolean isThirdLogin = false;
    /**
     * Written by whichever login callback succeeded, just before getPersonalInfo is called, and
     * read back inside that method's response handler.
     */
    private String member_unique;

    /*
     * 获取个人信息
     */
    private void getPersonalInfo(String key, String headUrl, String name) {
        // Only the session key is sent. The headUrl and name parameters are used only after the
        // response arrives, and only for third-party logins.
        HashMap<String, String> params = new HashMap<>();
        params.put("key", key);
        NetworkManager.INSTANCE.post("?act=member_index&op=index", params, new NetworkManager.OnRequestCallBack() {
            @Override
            public void onOk(String response) {
                String info = GsonUtils.getStringFromJSON(response, "datas", "member_info");
                // Parses the nested member_info string into a bean. The check below treats a null
                // bean the same as a non-200 code.
                UserInfoBean userInfoBean = GsonUtils.jsonToBean(info, UserInfoBean.class);
                LogCatUtil.e("gaohua", "userInfoBean:" + userInfoBean);
                // Both failure cases hide the progress dialog and return before anything is saved,
                // so no partial login state is stored.
                if (GsonUtils.getIntFromJSON(response, "code") != 200 || userInfoBean == null) {
                    hideProgress();
                    ToastUtil.showToast(LoginActivity.this, "获取个人信息失败");
                    return;
                }
                userInfoBean.setMember_unique(member_unique);
                if (isThirdLogin) {
                    // Third-party logins replace the server's avatar and name with the values from
                    // the platform's authorization, and these replaced values also flow into the
                    // chat profile below.
                    userInfoBean.setMember_avatar(headUrl);
                    userInfoBean.setMember_name(name);
                    Settings.setInt("login_type", 3);
                } else {
                    Settings.setInt("login_type", 1);
                }
                // On the WeChat path, startWeChatLogin already saved this key before calling here,
                // so it is written twice with the same value.
                UserHelper.saveUserKey(key);
                UserHelper.saveUserInfo(userInfoBean);
                // Posted only after the key and profile are saved through UserHelper, so
                // subscribers that react to the event come after persistence.
                EventBus.getDefault().post(new LoginSuccessEvent());
                //极光推送设置别名
                JPushInterface.setAlias(MainApplication.getAppContext(), userInfoBean.getPublish_id(), new TagAliasCallback() {
                    @Override
                    public void gotResult(int code, String alias, Set<String> set) {
                        LogCatUtil.e("gaohua", "设置别名=" + code + ":" + alias);
                    }
                });
                //登录聊天账号
                ChatHelper.login(userInfoBean.getChat_id(), userInfoBean.getChat_pwd());
                //设置聊天个人资料
                UserInfo userInfo = new UserInfo();
                // The chat profile is built from the bean after the third-party overrides, so the
                // chat avatar and name match what was saved locally.
                userInfo.setUid(userInfoBean.getMember_id());
                userInfo.setAvatar(userInfoBean.getMember_avatar());
                userInfo.setDisplay_name(userInfoBean.getMember_name());
                userInfo.setChat_id(userInfoBean.getChat_id());
                userInfo.setChat_pwd(userInfoBean.getChat_pwd());
                ChatHelper.updateUserInfo(userInfo);
                hideProgress();
                ToastUtil.showToast(LoginActivity.this, "登录成功");
                // Closing the screen is the last step, and it is reached only on the fully
                // successful path.
                finish();
            }

            @Override
            public void onError(String errorMessage) {
                hideProgress();
                ToastUtil.showToast(LoginActivity.this, "获取个人信息失败，请检查网络");
            }
        });
    }

    @Override
    public void onShareLoginCallBack(int state, String platform, ShareSdkLoginApi.ShareLoginBean userInfo) {
        // The whole state switch is posted to the UI thread, so the progress, toast and request
        // calls below run there no matter which thread the callback arrives on.
        runOnUiThread(() -> {
            // The switch has no default, so a state that matches no case does nothing and leaves
            // any shown progress dialog in place.
            switch (state) {
                case 1534://开始登录
                    showProgress("正在授权..", true);
                    break;
                case ShareSdkLoginApi.AUTH_FAIL://登陆失败
                    ToastUtil.showToast(this, "授权失败");
                    hideProgress();
                    break;
                case ShareSdkLoginApi.AUTH_CANCEL://取消登陆
                    hideProgress();
                    ToastUtil.showToast(this, "取消登录");
                    break;
                case ShareSdkLoginApi.AUTH_SUCCESS://登陆成功
                    // Replaces the authorizing message with a new one. It stays up until the
                    // platform request or getPersonalInfo hides it.
                    showProgress("授权成功，正在登陆...");
                    // Platform names are matched exactly. Any other name falls to default, which
                    // starts no request, so the progress message above stays shown.
                    switch (platform) {
                        case "Wechat":
                            startWeChatLogin(userInfo);
                            break;
                        case "QQ":
                            startQQLogin(userInfo);
                            break;
                        case "SinaWeibo":
                            startWeiBoLogin(userInfo);
                            break;
                        default:
                            break;
                    }
                    break;
                case ShareSdkLoginApi.AUTH_INIT_FAIL://ShareSDK初始化失败
                    hideProgress();
                    ToastUtil.showToast(this, "初始化失败");
                    break;
            }
        });
    }

    //微信登录接口
    private void startWeChatLogin(ShareSdkLoginApi.ShareLoginBean userInfo) {
        HashMap<String, String> params = new HashMap<>();
        // WeChat is the only platform that also sends unionid. The QQ and Weibo requests send the
        // avatar, nickname, openid and client only.
        params.put("headimgurl", userInfo.getHeadImgurl());
        params.put("nickname", userInfo.getNickname());
        params.put("openid", userInfo.getOpenid());
        params.put("unionid", userInfo.getUnionId());
        params.put("client", "android");
        NetworkManager.INSTANCE.post("?act=connect&op=loginByWeixin", params, new NetworkManager.OnRequestCallBack() {
            @Override
            public void onOk(String response) {
                int code = GsonUtils.getIntFromJSON(response, "code");
                // Only code 200 counts as success. Any other code or a request error hides
                // progress and shows a WeChat-specific failure message.
                if (code == 200) {
                    String key = GsonUtils.getStringFromJSON(response, "datas", "key");
                    member_unique = GsonUtils.getStringFromJSON(response, "datas", "member_unique");
                    // Saves the key right away, before the profile request runs.
                    UserHelper.saveUserKey(key);
                    //获取个人信息
                    getPersonalInfo(key, userInfo.getHeadImgurl(), userInfo.getNickname());
                } else {
                    hideProgress();
                    ToastUtil.showToast(LoginActivity.this, "微信登录失败");
                }
            }

            @Override
            public void onError(String errorMessage) {
                hideProgress();
                ToastUtil.showToast(LoginActivity.this, "微信登录失败，请检查网络");
            }
        });
    }

    //QQ登录
    private void startQQLogin(ShareSdkLoginApi.ShareLoginBean userInfo) {
        HashMap<String, String> params = new HashMap<>();
        params.put("headimgurl", userInfo.getHeadImgurl());
        params.put("nickname", userInfo.getNickname());
        params.put("openid", userInfo.getOpenid());
        params.put("client", "android");
        NetworkManager.INSTANCE.post("?act=connect&op=loginByQq", params, new NetworkManager.OnRequestCallBack() {
            @Override
            public void onOk(String response) {
                int code = GsonUtils.getIntFromJSON(response, "code");
                if (code == 200) {
                    String key = GsonUtils.getStringFromJSON(response, "datas", "key");
                    // Unlike the WeChat path, the key is not saved here, so it is persisted only
                    // once getPersonalInfo succeeds.
                    member_unique = GsonUtils.getStringFromJSON(response, "datas", "member_unique");
                    //获取个人信息
                    getPersonalInfo(key, userInfo.getHeadImgurl(), userInfo.getNickname());
                } else {
                    hideProgress();
                    ToastUtil.showToast(LoginActivity.this, "QQ登录失败");
                }
            }

            @Override
            public void onError(String errorMessage) {
                hideProgress();
                ToastUtil.showToast(LoginActivity.this, "QQ登录失败，请检查网络");
            }
        });
    }

    //微博登录
    private void startWeiBoLogin(ShareSdkLoginApi.ShareLoginBean userInfo) {
        HashMap<String, String> params = new HashMap<>();
        params.put("headimgurl", userInfo.getHeadImgurl());
        params.put("nickname", userInfo.getNickname());
        params.put("openid", userInfo.getOpenid());
        params.put("client", "android");
        // Mirrors the QQ flow with the Weibo endpoint. The key is saved only by getPersonalInfo,
        // and any failure hides progress with a Weibo-specific message.
        NetworkManager.INSTANCE.post("?act=connect&op=loginBySina", params, new NetworkManager.OnRequestCallBack() {
            @Override
            public void onOk(String response) {
                int code = GsonUtils.getIntFromJSON(response, "code");
                if (code == 200) {
                    String key = GsonUtils.getStringFromJSON(response, "datas", "key");
                    member_unique = GsonUtils.getStringFromJSON(response, "datas", "member_unique");
                    //获取个人信息
                    getPersonalInfo(key, userInfo.getHeadImgurl(), userInfo.getNickname());
                } else {
                    hideProgress();
                    ToastUtil.showToast(LoginActivity.this, "微博登录失败");
                }
            }

            @Override
            public void onError(String errorMessage) {
                hideProgress();
                ToastUtil.showToast(LoginActivity.this, "微博登录失败，请检查网络");
            }
        });
    }
}
