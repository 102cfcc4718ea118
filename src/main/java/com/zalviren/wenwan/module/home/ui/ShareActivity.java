/*
 * Shows the signed-in user's member_unique code, and on the invite button opens a bottom dialog
 * with four share targets that all send the same ShareBean through ShareHelper. initView fills in
 * the code or a login prompt. The invite path stops with a toast when the current token is not
 * valid.
 */
package com.zalviren.wenwan.module.home.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalviren.wenwan.R;
import com.zalviren.wenwan.base.AppBaseActivity;
import com.zalviren.wenwan.helper.ShareHelper;
import com.zalviren.wenwan.helper.UserHelper;
import com.zalviren.wenwan.module.mine.bean.ShareBean;
import com.zalviren.wenwan.net.Apis;
import com.zalviren.wenwan.utils.DialogUtil;
import com.zalviren.wenwan.utils.ToastUtil;
import com.zjw.base.utils.ValidateUtils;

public class ShareActivity extends AppBaseActivity {
    @BindView(R.id.close_iv)
    ImageView closeIv;
    @BindView(R.id.code_tv)
    TextView codeTv;
    @BindView(R.id.invite_btn)
    Button inviteBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share;
    }

    @OnClick({R.id.close_iv, R.id.invite_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_iv:
                finish();
                break;
            case R.id.invite_btn:
                // The token check is the only login test before startShare, which reads the user
                // info to build the invite link.
                if (!ValidateUtils.isValidate(UserHelper.getCurrentToken())) {
                    ToastUtil.showToast(mContext, "未登录");
                    return;
                }
                startShare();
                break;
        }
    }

    private void startShare() {
        ShareBean shareBean = new ShareBean();
        shareBean.setTitle("好友邀请");
        shareBean.setPic("http://cdn.example/ic_launcher.png");
        shareBean.setText("好友邀请你下载云夫子app，分享珍品，感恩传承，云夫子——道指间文玩市场");
        // The link is Apis.shareToFriend followed by the user's member_unique value, so each user
        // shares a link of their own.
        shareBean.setUrl(Apis.shareToFriend + UserHelper.getUserInfo().getMember_unique());
        DialogUtil.showShareBottomDialog(this, new DialogUtil.ShareBottomDialogImpl() {
            // Each target sends the same bean and then dismisses the dialog it was handed.
            @Override
            public void onWeChatShare(Dialog dialog) {
                ShareHelper.INSTANCE.shareToWeChat(ShareActivity.this, shareBean);
                dialog.dismiss();
            }

            @Override
            public void onWeChatFriendShare(Dialog dialog) {
                ShareHelper.INSTANCE.shareToWeChatFriend(ShareActivity.this, shareBean);
                dialog.dismiss();
            }

            @Override
            public void onQQShare(Dialog dialog) {
                ShareHelper.INSTANCE.shareToQQ(ShareActivity.this, shareBean);
                dialog.dismiss();
            }

            @Override
            public void onQQFriendShare(Dialog dialog) {
                ShareHelper.INSTANCE.shareToQQFriend(ShareActivity.this, shareBean);
                dialog.dismiss();
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        // Without user info the code field shows a login prompt instead of a code.
        if (UserHelper.getUserInfo() == null) {
            codeTv.setText("请先登录");
        } else {
            codeTv.setText(UserHelper.getUserInfo().getMember_unique());
        }
    }
}
