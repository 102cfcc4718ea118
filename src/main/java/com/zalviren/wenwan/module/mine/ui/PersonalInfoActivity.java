/*
 * Shows the member's avatar, nickname and masked phone number, and lets the user change each one.
 * initData fetches the profile from memberDataInfo. An avatar tap opens a photo picker;
 * onActivityResult passes the compressed file to startUploadImage. When the upload returns an http
 * URL, updateAvatar saves it through editMemberDataInfo, updates the locally stored UserInfoBean
 * and posts RefreshPersonalInfo. Nickname and phone edits open other activities, and new values
 * arrive here as MemberInfoModifyEvent, which only reaches this activity after init has registered
 * it with EventBus.
 */
package com.zalviren.wenwan.module.mine.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalviren.wenwan.R;
import com.zalviren.wenwan.base.AppBaseActivity;
import com.zalviren.wenwan.helper.UserHelper;
import com.zalviren.wenwan.module.mine.bean.UserInfoBean;
import com.zalviren.wenwan.module.mine.event.MemberInfoModifyEvent;
import com.zalviren.wenwan.module.mine.event.RefreshPersonalInfo;
import com.zalviren.wenwan.module.tie_ba.event.RefreshTieBaListEvent;
import com.zalviren.wenwan.utils.ToastUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.zjw.base.config.BasicConfig;
import com.zjw.base.glide.GlideHelper;
import com.zjw.base.helper.PhotoPickerHelper;
import com.zjw.base.net.NetworkManager;
import com.zjw.base.utils.GsonUtils;
import com.zjw.base.utils.LogCatUtil;
import com.zjw.base.utils.Settings;
import com.zjw.base.utils.ValidateUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PersonalInfoActivity extends AppBaseActivity {

    @BindView(R.id.personal_info_avatar)
    ImageView personalInfoAvatar;
    @BindView(R.id.personal_info_nick_name)
    TextView personalInfoNickName;
    @BindView(R.id.personal_info_phone)
    TextView personalInfoPhone;
    @BindView(R.id.personal_info_nick_name_layout)
    RelativeLayout nickNameLayout;
    @BindView(R.id.personal_info_phone_layout)
    RelativeLayout phoneLayout;
    @BindView(R.id.personal_info_line)
    View line;
    /**
     * Holds the picker result from the last CHOOSE_REQUEST; only the compressed path of its first
     * entry is uploaded.
     */
    private List<LocalMedia> localMediaList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_info;
    }


    /**
     * Every modify event also posts RefreshTieBaListEvent. getType carries the new value: the
     * nickname when isModifyName is true, otherwise a phone number that is masked before display.
     */
    @Subscribe
    public void onEventMainThread(MemberInfoModifyEvent event) {

        EventBus.getDefault().post(new RefreshTieBaListEvent());

        if (event.isModifyName()) {
            personalInfoNickName.setText(event.getType());
        } else {
            StringBuilder sb = new StringBuilder(event.getType());
            // Characters 3 to 6 become four asterisks, so 12345678901 is shown as 123****8901.
            sb.replace(3, 7, "****");
            personalInfoPhone.setText(sb.toString());

        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        // Registering here lets MemberInfoModifyEvent posts reach onEventMainThread while this
        // activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {

        //通过登录类型判断隐藏手机号码
        if (Settings.getInt("login_type", 0) == 3) {
            phoneLayout.setVisibility(View.GONE);
            line.setVisibility(View.GONE);

            personalInfoAvatar.setEnabled(false);
            nickNameLayout.setEnabled(false);

        } else {
            phoneLayout.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);

            personalInfoAvatar.setEnabled(true);
            nickNameLayout.setEnabled(true);
        }
    }

    @Override
    public void initData() {
        showProgress("加载中...");
        HashMap<String, String> params = new HashMap<>();
        // The current token is sent as key to identify the member.
        params.put("key", UserHelper.getCurrentToken());
        NetworkManager.INSTANCE.post("?act=member_index&op=memberDataInfo", params, new NetworkManager.OnRequestCallBack() {
            @Override
            public void onOk(String response) {

                String member_name = GsonUtils.getStringFromJSON(response, "datas", "member_name");
                String member_avatar = GsonUtils.getStringFromJSON(response, "datas", "member_avatar");
                String member_phone = GsonUtils.getStringFromJSON(response, "datas", "member_mobile");

                personalInfoNickName.setText(member_name);
                // The avatar is drawn as a circle from the returned URL.
                GlideHelper.INSTANCE.loadCircleImage(personalInfoAvatar, member_avatar);

                // The phone is masked and shown only when ValidateUtils accepts it; otherwise the
                // phone text is left as it was.
                if (ValidateUtils.isValidate(member_phone)) {
                    StringBuilder sb = new StringBuilder(member_phone);
                    sb.replace(3, 7, "****");

                    personalInfoPhone.setText(sb.toString());
                }

                hideProgress();
            }

            @Override
            public void onError(String errorMessage) {
                hideProgress();
            }
        });


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed pick returns here before any progress or upload starts.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                // Progress shown here is closed by whichever callback in startUploadImage or
                // updateAvatar ends the flow.
                showProgress("修改中...");
                localMediaList = PictureSelector.obtainMultipleResult(data);

                //上传图片给服务器
                startUploadImage(localMediaList.get(0).getCompressPath());
                break;
        }

    }


    /**
     * 开始上传图片
     *
     * @param compressPath 图片路径
     */
    private void startUploadImage(String compressPath) {

        HashMap<String, String> params = new HashMap<>();
        params.put("key", UserHelper.getCurrentToken());

        // The single file goes in a one-element list for addFileParams and is sent under the form
        // field data, together with the key parameter.
        File file = new File(compressPath);
        List<File> files = new ArrayList<>();
        files.add(file);

        LogCatUtil.e("devlog", "url：" + BasicConfig.INSTANCE.getBaseUrl() + "mobile/index.php?act=upload&op=index");

        // Posts multipart to the full upload URL built from BasicConfig's base URL.
        OkGo.<String>post(BasicConfig.INSTANCE.getBaseUrl() + "mobile/index.php?act=upload&op=index")
                .params(params)
                .addFileParams("data", files)

                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogCatUtil.e("devlog", "s:" + s);
                        // A code of 200 with a thumb_name starting with http moves on to
                        // updateAvatar, which keeps the progress open. A 200 without such a URL
                        // toasts a failure. Any other code only hides the progress.
                        if (GsonUtils.getIntFromJSON(s, "code") == 200) {
                            //上传图片成功，获得链接后，上传到服务器
                            String imageUrl = GsonUtils.getStringFromJSON(s, "datas", "thumb_name");

                            LogCatUtil.e("devlog", "imageUrl:" + imageUrl);
                            if (!TextUtils.isEmpty(imageUrl) && imageUrl.startsWith("http")) {
                                updateAvatar(imageUrl);
                            } else {
                                hideProgress();
                                ToastUtil.showToast(PersonalInfoActivity.this, "头像更换失败！");
                            }

                        } else {
                            hideProgress();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        hideProgress();
                        ToastUtil.showToast(PersonalInfoActivity.this, "头像修改失败，请检查网络");
                    }
                });


    }

    /**
     * 更新头像
     *
     * @param imageUrl http开头的图片链接
     */
    private void updateAvatar(final String imageUrl) {


        HashMap<String, String> params = new HashMap<>();
        params.put("member_avatar", imageUrl);
        NetworkManager.INSTANCE.post("?act=member_index&op=editMemberDataInfo", params, new NetworkManager.OnRequestCallBack() {
            @Override
            public void onOk(String response) {

                // Progress is hidden before the code is checked, so it closes in both branches.
                hideProgress();
                if (GsonUtils.getIntFromJSON(response, "code") == 200) {


                    //修改本地用户信息
                    UserInfoBean userInfo = UserHelper.getUserInfo();
                    // Saving the updated bean means later UserHelper.getUserInfo calls see the new
                    // avatar, not only this screen.
                    userInfo.setMember_avatar(imageUrl);
                    UserHelper.saveUserInfo(userInfo);

                    //显示图片控件
                    GlideHelper.INSTANCE.loadCircleImage(personalInfoAvatar, imageUrl);

                    //通知主页刷新个人中心数据
                    EventBus.getDefault().post(new RefreshPersonalInfo());

                    ToastUtil.showToast(PersonalInfoActivity.this, "头像更换成功！");
                } else {
                    ToastUtil.showToast(PersonalInfoActivity.this, "头像更换失败！");
                }


            }

            @Override
            public void onError(String errorMessage) {
                hideProgress();
                ToastUtil.showToast(PersonalInfoActivity.this, "头像更换失败，请检查网络！");
            }
        });
    }


    @OnClick({R.id.personal_info_back_icon, R.id.personal_info_avatar,
            R.id.personal_info_nick_name_layout, R.id.personal_info_phone_layout})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.personal_info_back_icon:
                finish();
                break;
            case R.id.personal_info_avatar:
                // onActivityResult acts only on PictureConfig.CHOOSE_REQUEST with RESULT_OK, so
                // the picker's result must arrive with that request code for an upload to start.
                PhotoPickerHelper.openPhotoSingleAvatarSelect(this);
                break;

            case R.id.personal_info_nick_name_layout:
                // The edit happens in another activity; this screen shows the new value only when
                // a MemberInfoModifyEvent arrives.
                startActivity(ModifyNickNameActivity.class);
                break;
            case R.id.personal_info_phone_layout:
                startActivity(ModifyPhoneActivity.class);
                break;
        }
    }


}
