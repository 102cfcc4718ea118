/*
 * Shows the member's profile card on the "mine" tab and routes taps to other screens, falling back
 * to a signed-out card whenever no token is stored. Profile data goes from the member_index
 * request in updatePersonalInfo into the user info stored by UserHelper, and initPersonalView
 * reads it back from there, so that stored bean is the state shared between network callbacks,
 * event handlers and the views. EventBus events for login, logout, token loss, member edits and
 * refresh requests each redraw part of the card or start a new fetch. init registers the fragment
 * before any fetch so these events are received.
 */
package com.zalviren.wenwan.module.mine.ui;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.im.chatim.bean.ChatMessage;
import com.im.chatim.bean.ChatSession;
import com.zalviren.wenwan.R;
import com.zalviren.wenwan.base.MainApplication;
import com.zalviren.wenwan.helper.UserHelper;
import com.zalviren.wenwan.html.ui.WebViewActivity;
import com.zalviren.wenwan.module.home.ui.ShareActivity;
import com.zalviren.wenwan.module.mine.bean.UserInfoBean;
import com.zalviren.wenwan.module.mine.event.LoginOutSuccessEvent;
import com.zalviren.wenwan.module.mine.event.LoginSuccessEvent;
import com.zalviren.wenwan.module.mine.event.MemberInfoModifyEvent;
import com.zalviren.wenwan.module.mine.event.RefreshPersonalInfo;
import com.zalviren.wenwan.module.mine.ui.message.MessageActivity;
import com.zalviren.wenwan.module.tie_ba.ui.MyPublishActivity;
import com.zalviren.wenwan.net.Apis;
import com.zalviren.wenwan.utils.DialogUtil;
import com.zalviren.wenwan.utils.ToastUtil;
import com.zjw.base.UI.BaseFragment;
import com.zjw.base.glide.GlideHelper;
import com.zjw.base.net.NetworkManager;
import com.zjw.base.net.TokenInvalidEvent;
import com.zjw.base.utils.GsonUtils;
import com.zjw.base.utils.LogCatUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MineFragment extends BaseFragment {

    /**
     * These views are bound from fragment_mine by ButterKnife; setUserVisibleHint can run before
     * binding, which is why it checks mineSignTv for null before fetching.
     */
    @BindView(R.id.mine_head_img)
    ImageView mineHeadImg;
    @BindView(R.id.mine_nick_name)
    TextView mineNickName;
    @BindView(R.id.mine_sign_tv)
    TextView mineSignTv;
    @BindView(R.id.mine_level)
    TextView mineLevel;
    @BindView(R.id.mine_favourite_layout)
    LinearLayout mineFavouriteLayout;
    @BindView(R.id.mine_my_focus_layout)
    LinearLayout mineMyFocusLayout;
    @BindView(R.id.mine_my_points_layout)
    LinearLayout mineMyPointsLayout;
    @BindView(R.id.mine_un_login_text)
    TextView mineUnLoginText;
    @BindView(R.id.mine_login_layout)
    LinearLayout mineLoginLayout;
    /**
     * The three count views show favourite goods, favourite members and points; the logout handler
     * resets each to "0".
     */
    @BindView(R.id.mine_favourite_count)
    TextView mineFavouriteCount;
    @BindView(R.id.mine_my_focus_count)
    TextView mineMyFocusCount;
    @BindView(R.id.mine_my_point_count)
    TextView mineMyPointCount;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    /**
     * EventBus throws if the same subscriber registers twice, so the isRegistered check lets init
     * run again without failing; the fetch runs only when a token exists.
     */
    @Override
    protected void init() {
        EventBus eventBus = EventBus.getDefault();
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        if (!TextUtils.isEmpty(UserHelper.getCurrentToken())) {
            updatePersonalInfo(UserHelper.getCurrentToken());
        }
    }

    /**
     * Only the signed-out layout is set here; the signed-in layout waits for initPersonalView,
     * which runs after a successful fetch.
     */
    @Override
    protected void initView() {
        if (TextUtils.isEmpty(UserHelper.getCurrentToken())) {
            GlideHelper.INSTANCE.loadCircleImage(mineHeadImg, R.drawable.head_icon);
            mineSignTv.setVisibility(View.GONE);
            mineLevel.setVisibility(View.GONE);
            mineUnLoginText.setVisibility(View.VISIBLE);
            mineLoginLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the token as "key"; on code 200 the member_info object under datas becomes a
     * UserInfoBean, is saved, and the card is redrawn. For example
     * {"code":200,"datas":{"member_info":{...}}} is stored and then displayed, while any other
     * code leaves the stored info and views as they were. onError only shows a toast.
     */
    private void updatePersonalInfo(String token) {
        HashMap<String, String> params = new HashMap<>();
        params.put("key", token);

        NetworkManager.INSTANCE.post("?act=member_index&op=index", params, new NetworkManager.OnRequestCallBack() {
            @Override
            public void onOk(String response) {
                LogCatUtil.e("gaohua", "res:" + response);
                // A refused key has no member_info: TokenInvalidEvent has already logged out.
                if (GsonUtils.getIntFromJSON(response, "code") != 200) {
                    return;
                }
                String memberInfo = GsonUtils.getStringFromJSON(response, "datas", "member_info");
                UserInfoBean userInfoBean = GsonUtils.jsonToBean(memberInfo, UserInfoBean.class);
                // The bean must be saved before initPersonalView runs, because that method reads
                // UserHelper.getUserInfo rather than this local bean.
                UserHelper.saveUserInfo(userInfoBean);
                initPersonalView();
            }

            @Override
            public void onError(String errorMessage) {
                ToastUtil.showToast(getContext(), "获取个人信息失败，请检查网络");
            }
        });
    }

    @Subscribe
    public void onEventMainThread(LoginSuccessEvent mLoginSuccessEvent) {
        //数据初始化
        UserInfoBean userInfoBean = UserHelper.getUserInfo();
        // Name, avatar and level come from the bean stored at login; sign status and the counts
        // are not set here and arrive only after the fetch below completes.
        mineNickName.setText(userInfoBean.getMember_name());
        GlideHelper.INSTANCE.loadCircleImage(mineHeadImg, userInfoBean.getMember_avatar());
        mineLevel.setVisibility(View.VISIBLE);
        mineLevel.setText(userInfoBean.getLevel_name());

        mineUnLoginText.setVisibility(View.GONE);
        mineLoginLayout.setVisibility(View.VISIBLE);

        //更新个人信息
        updatePersonalInfo(UserHelper.getCurrentToken());
    }

    //登录异常，退出登录
    @Subscribe
    public void onEventMainThread(TokenInvalidEvent event) {
        // Clearing the key first means every handler of the LoginOutSuccessEvent posted at the end
        // already sees an empty token. Chat messages and sessions are deleted and the push alias
        // is set to "0"; the alias callback only logs and ignores its result.
        UserHelper.clearUserKey();
        ChatMessage.deleteAll();
        ChatSession.deleteAll();
        JPushInterface.setAlias(MainApplication.getAppContext(), "0", (i, s, set) -> {
            LogCatUtil.e("gaohua", "取消别名推送");
        });
        // This fragment also subscribes to LoginOutSuccessEvent, so posting it here resets this
        // card as well as any other subscriber.
        EventBus.getDefault().post(new LoginOutSuccessEvent());

    }

    @Subscribe
    public void onEventMainThread(LoginOutSuccessEvent mLoginOutSuccessEvent) {
        // Repeats initView's signed-out layout and also zeroes the three counts; the nickname text
        // is not changed here.
        GlideHelper.INSTANCE.loadCircleImage(mineHeadImg, R.drawable.head_icon);
        mineSignTv.setVisibility(View.GONE);
        mineLevel.setVisibility(View.GONE);
        mineUnLoginText.setVisibility(View.VISIBLE);
        mineLoginLayout.setVisibility(View.GONE);

        mineFavouriteCount.setText("0");
        mineMyFocusCount.setText("0");
        mineMyPointCount.setText("0");
    }

    @Subscribe
    public void onEventMainThread(MemberInfoModifyEvent mMemberInfoModifyEvent) {
        // Reads the stored bean rather than the event, so it relies on the sender saving the new
        // name first, as ModifyNickNameActivity does before posting. Only name and avatar are
        // refreshed.
        UserInfoBean userInfoBean = UserHelper.getUserInfo();
        mineNickName.setText(userInfoBean.getMember_name());
        GlideHelper.INSTANCE.loadCircleImage(mineHeadImg, userInfoBean.getMember_avatar());
    }

    @Subscribe
    public void onEventMainThread(RefreshPersonalInfo mRefreshPersonalInfo) {
        // Refetches with whatever token is stored now; the card is redrawn later in
        // updatePersonalInfo's callback, not in this method.
        updatePersonalInfo(UserHelper.getCurrentToken());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Fetches each time the tab becomes visible, but only when there is a token and the views
        // are bound, so switching tabs keeps the counts and sign status current.
        if (isVisibleToUser) {
            if (!TextUtils.isEmpty(UserHelper.getCurrentToken()) && null != mineSignTv) {
                updatePersonalInfo(UserHelper.getCurrentToken());
            }
        }

    }

    /**
     * A sign_status of 0 gives the "签到" label with the unsigned background; any other value gives
     * "已签到" with the finished background, and the text color is the same in both. The token check
     * then picks the signed-out or signed-in layout, so the sign label is set even when it is
     * about to be hidden.
     */
    protected void initPersonalView() {
        UserInfoBean userInfoBean = UserHelper.getUserInfo();
        if (userInfoBean.getSign_status() == 0) {
            mineSignTv.setText("签到");
            mineSignTv.setTextColor(getResources().getColor(R.color.mine_sign_text_color));
            mineSignTv.setBackground(getResources().getDrawable(R.drawable.mine_sign_bg_shape));
        } else {
            mineSignTv.setText("已签到");
            mineSignTv.setTextColor(getResources().getColor(R.color.mine_sign_text_color));
            mineSignTv.setBackground(getResources().getDrawable(R.drawable.mine_sign_finish_bg_shape));
        }

        if (TextUtils.isEmpty(UserHelper.getCurrentToken())) {
            GlideHelper.INSTANCE.loadCircleImage(mineHeadImg, R.drawable.head_icon);
            mineSignTv.setVisibility(View.GONE);
            mineLevel.setVisibility(View.GONE);
            mineUnLoginText.setVisibility(View.VISIBLE);
            mineLoginLayout.setVisibility(View.GONE);
        } else {
            String nickName = userInfoBean.getMember_name();
            mineNickName.setText(nickName);

            GlideHelper.INSTANCE.loadCircleImage(mineHeadImg, userInfoBean.getMember_avatar());
            mineLevel.setVisibility(View.VISIBLE);
            mineSignTv.setVisibility(View.VISIBLE);
            mineUnLoginText.setVisibility(View.GONE);
            mineLoginLayout.setVisibility(View.VISIBLE);
            mineLevel.setText(userInfoBean.getLevel_name());


            // Appending "" turns each getter value into text, so, for example, 120 points is shown
            // as "120".
            mineFavouriteCount.setText(userInfoBean.getFavorites_goods() + "");
            mineMyFocusCount.setText(userInfoBean.getFavorites_member() + "");
            mineMyPointCount.setText(userInfoBean.getMember_points() + "");

        }
    }


    /**
     * Every id except mine_setting and mine_sign_tv is checked for a token first, and an empty
     * token opens LoginActivity instead. Web pages receive the token appended to an Apis URL, for
     * example Apis.myPoint followed by the key. mine_my_order and mine_all_order open the same
     * URL. Settings opens without a token, and the sign label calls startSignUp without a token
     * check.
     */
    @OnClick({R.id.mine_message_img, R.id.mine_head_img, R.id.mine_level_desc_iv, R.id.mine_favourite_layout, R.id.mine_my_focus_layout,
            R.id.mine_my_points_layout, R.id.mine_my_order, R.id.mine_all_order, R.id.mine_wait_pay, R.id.mine_wait_receive_good,
            R.id.mine_wait_evaluate, R.id.mine_live_video, R.id.mine_invite_friend, R.id.mine_send_card, R.id.mine_my_account,
            R.id.mine_front_money, R.id.mine_address_manage, R.id.mine_setting, R.id.mine_sign_tv})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.mine_message_img:
                if (TextUtils.isEmpty(UserHelper.getCurrentToken())) {
                    startActivity(LoginActivity.class);
                } else {
                    startActivity(MessageActivity.class);
                }
                break;
            case R.id.mine_head_img:
                if (TextUtils.isEmpty(UserHelper.getCurrentToken())) {
                    startActivity(LoginActivity.class);
                } else {
                    startActivity(PersonalInfoActivity.class);
                }
                break;
            case R.id.mine_level_desc_iv:
                if (TextUtils.isEmpty(UserHelper.getCurrentToken())) {
                    startActivity(LoginActivity.class);
                } else {
                    startActivity(LevelDescActivity.class);
                }
                break;
            case R.id.mine_favourite_layout:
                if (TextUtils.isEmpty(UserHelper.getCurrentToken())) {
                    startActivity(LoginActivity.class);
                } else {
                    startActivity(MyFavouriteActivity.class);
                }
                break;
            case R.id.mine_my_focus_layout:
                if (TextUtils.isEmpty(UserHelper.getCurrentToken())) {
                    startActivity(LoginActivity.class);
                } else {
                    startActivity(MyFocusActivity.class);
                }
                break;
            case R.id.mine_my_points_layout:
                if (TextUtils.isEmpty(UserHelper.getCurrentToken())) {
                    startActivity(LoginActivity.class);
                } else {
                    WebViewActivity.startActivity(getContext(), "我的积分", Apis.myPoint + UserHelper.getCurrentToken());
                }
                break;
            case R.id.mine_my_order:
                if (TextUtils.isEmpty(UserHelper.getCurrentToken())) {
                    startActivity(LoginActivity.class);
                } else {
                    WebViewActivity.startActivity(getContext(), "我的订单", Apis.allOrder+ UserHelper.getCurrentToken());
                }
                break;
            case R.id.mine_all_order:
                if (TextUtils.isEmpty(UserHelper.getCurrentToken())) {
                    startActivity(LoginActivity.class);
                } else {
                    WebViewActivity.startActivity(getContext(), "我的订单", Apis.allOrder+ UserHelper.getCurrentToken());
                }
                break;
            case R.id.mine_wait_pay:
                if (TextUtils.isEmpty(UserHelper.getCurrentToken())) {
                    startActivity(LoginActivity.class);
                } else {
                    WebViewActivity.startActivity(getContext(), "我的订单", Apis.waitPay+ UserHelper.getCurrentToken());
                }
                break;
            case R.id.mine_wait_receive_good:
                if (TextUtils.isEmpty(UserHelper.getCurrentToken())) {
                    startActivity(LoginActivity.class);
                } else {
                    WebViewActivity.startActivity(getContext(), "我的订单", Apis.waitReceiveGood+ UserHelper.getCurrentToken());
                }
                break;
            case R.id.mine_wait_evaluate:
                if (TextUtils.isEmpty(UserHelper.getCurrentToken())) {
                    startActivity(LoginActivity.class);
                } else {
                    WebViewActivity.startActivity(getContext(), "我的订单", Apis.waitEvaluate+ UserHelper.getCurrentToken());
                }
                break;
            case R.id.mine_send_card:
                if (TextUtils.isEmpty(UserHelper.getCurrentToken())) {
                    startActivity(LoginActivity.class);
                }else{
                    // MyPublishActivity needs the member id as the "uid" extra, so an explicit
                    // Intent is built here instead of using the class-only startActivity helper.
                    Intent intent = new Intent(getContext(), MyPublishActivity.class);
                    intent.putExtra("uid", UserHelper.getUserInfo().getMember_id());
                    getContext().startActivity(intent);
                }
                break;
            case R.id.mine_live_video:
                if (TextUtils.isEmpty(UserHelper.getCurrentToken())) {
                    startActivity(LoginActivity.class);
                } else {
                    startActivity(VideoRecodeListActivity.class);
                }
                break;
            case R.id.mine_my_account:
                if (TextUtils.isEmpty(UserHelper.getCurrentToken())) {
                    startActivity(LoginActivity.class);
                } else {
                    startActivity(MyAccountActivity.class);
                }
                break;
            case R.id.mine_front_money:
                if (TextUtils.isEmpty(UserHelper.getCurrentToken())) {
                    startActivity(LoginActivity.class);
                } else {
                    WebViewActivity.startActivity(getContext(), "定金记录", Apis.depositRecord + UserHelper.getCurrentToken());
                }
                break;
            case R.id.mine_address_manage:
                if (TextUtils.isEmpty(UserHelper.getCurrentToken())) {
                    startActivity(LoginActivity.class);
                } else {
                    WebViewActivity.startActivity(getContext(), "地址管理", Apis.addressSelect + UserHelper.getCurrentToken());
                }
                break;
            case R.id.mine_invite_friend:
                if (TextUtils.isEmpty(UserHelper.getCurrentToken())) {
                    startActivity(LoginActivity.class);
                } else {
                    startActivity(ShareActivity.class);
                }
                break;
            case R.id.mine_setting:
                startActivity(SettingActivity.class);
                break;
            case R.id.mine_sign_tv:
                startSignUp();
                break;

        }
    }

    /**
     * Posts an empty parameter map. On code 200 it reads points, points_next and points_total as
     * strings from datas, marks the label as signed, and saves sign_status 1 so a later
     * initPersonalView keeps showing "已签到". Any other code shows the error string from datas.
     * hideProgress is called in both callbacks.
     */
    private void startSignUp() {
        HashMap<String, String> params = new HashMap<>();
        NetworkManager.INSTANCE.post("?act=member_signin&op=signin_add", params, new NetworkManager.OnRequestCallBack() {
            @Override
            public void onOk(String response) {
                LogCatUtil.e("gaohua", "签到:" + response);
                hideProgress();
                int code = GsonUtils.getIntFromJSON(response, "code");
                if (code == 200) {

                    String points_total = GsonUtils.getStringFromJSON(response, "datas", "points_total");
                    String point = GsonUtils.getStringFromJSON(response, "datas", "points");
                    String point_next = GsonUtils.getStringFromJSON(response, "datas", "points_next");

                    mineSignTv.setText("已签到");
                    mineSignTv.setTextColor(getResources().getColor(R.color.mine_sign_text_color));
                    mineSignTv.setBackground(getResources().getDrawable(R.drawable.mine_sign_finish_bg_shape));

                    UserInfoBean userInfoBean = UserHelper.getUserInfo();
                    // Without updating the stored bean, the next fetch-free redraw would show "签到"
                    // again even though sign-in succeeded.
                    userInfoBean.setSign_status(1);
                    UserHelper.saveUserInfo(userInfoBean);

                    // With points "5" and points_next "10" the message reads
                    // "签到成功,获得5积分,明天继续签到还可以获得10积分"; the second button text is empty.
                    DialogUtil.showStyleDialog(getContext(), "签到成功,获得" + point + "积分,明天继续签到还可以获得" + point_next + "积分",
                            "确定", "", false, new DialogUtil.StyleUnifiedDialogImpl() {
                                @Override
                                public void onOk(Dialog dialog) {
                                    // The points count changes only when the dialog is confirmed;
                                    // cancelling leaves the old total on screen until the next
                                    // fetch.
                                    mineMyPointCount.setText(points_total);
                                    dialog.dismiss();
                                }

                                @Override
                                public void onCancel(Dialog dialog) {
                                    dialog.dismiss();
                                }
                            });


                } else {
                    String error = GsonUtils.getStringFromJSON(response, "datas", "error");
                    ToastUtil.showToast(getContext(), error);
                }
            }

            @Override
            public void onError(String errorMessage) {
                LogCatUtil.e("gaohua", "签到失败:" + errorMessage);
                ToastUtil.showToast(getContext(), "签到失败，请检查网络");
                hideProgress();
            }
        });
    }


}
