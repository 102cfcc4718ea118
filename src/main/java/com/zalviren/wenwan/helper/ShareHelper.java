/*
 * Shares a web page through ShareSDK to WeChat chat, WeChat Moments, QQ or QZone. Each share is
 * built from a ShareBean's text, url and title, plus an optional image url or image bytes. Every
 * share method first stores the caller's Context in the enum singleton. The inner listener reads
 * that field to show the success or failure toast, so the toast uses whichever context started the
 * latest share. A null bean makes a method return without sharing anything.
 */
package com.zalviren.wenwan.helper;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.zalviren.wenwan.module.mine.bean.ShareBean;
import com.zalviren.wenwan.utils.ToastUtil;
import com.zjw.base.utils.LogCatUtil;
import com.zjw.base.utils.ValidateUtils;

import java.util.HashMap;

public enum ShareHelper {

    INSTANCE;


    /**
     * The enum has a single instance, so this field is shared by all callers. It is overwritten on
     * each share call and read later, asynchronously, by ShareListener callbacks.
     */
    private Context context;

    public void shareToWeChat(Context context, ShareBean shareBean) {
        this.context = context;
        if (shareBean != null) {
            LogCatUtil.e("appdebug", "share -- bean:" + shareBean);
            Wechat.ShareParams spWeChat = new Wechat.ShareParams();
            spWeChat.setShareType(Platform.SHARE_WEBPAGE);
            spWeChat.setText(shareBean.getText());
            spWeChat.setUrl(shareBean.getUrl()); // 设置webpageUrl
            spWeChat.setTitle(shareBean.getTitle());
            // The image url and the image bytes are each set only when ValidateUtils accepts them,
            // so a share may carry both, one or neither.
            if (ValidateUtils.isValidate(shareBean.getPic())) {
                spWeChat.setImageUrl(shareBean.getPic());
            }
            if (ValidateUtils.isValidate(shareBean.getImageData())) {
                spWeChat.setImageData(shareBean.getImageData());
            }
            spWeChat.setComment(shareBean.getText());
            Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
            weChat.setPlatformActionListener(new ShareListener());
            weChat.share(spWeChat);
        }
    }


    public void shareToWeChatFriend(Context context, ShareBean shareBean) {
        this.context = context;
        if (shareBean != null) {
            WechatMoments.ShareParams spWeChatMoments = new WechatMoments.ShareParams();
            spWeChatMoments.setShareType(Platform.SHARE_WEBPAGE);
            spWeChatMoments.setText(shareBean.getText());
            spWeChatMoments.setUrl(shareBean.getUrl()); // 设置分享链接
            if (ValidateUtils.isValidate(shareBean.getPic())) {
                spWeChatMoments.setImageUrl(shareBean.getPic());
            }
            if (ValidateUtils.isValidate(shareBean.getImageData())) {
                spWeChatMoments.setImageData(shareBean.getImageData());
            }
            spWeChatMoments.setTitle(shareBean.getTitle());
            spWeChatMoments.setComment(shareBean.getText());
            Platform weChatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
            weChatMoments.setPlatformActionListener(new ShareListener());
            weChatMoments.share(spWeChatMoments);
        }
    }

    public void shareToQQ(Context context, ShareBean shareBean) {
        this.context =context;
        if (shareBean != null) {
            QQ.ShareParams qqShare = new QQ.ShareParams();
            qqShare.setShareType(Platform.SHARE_WEBPAGE);
            // QQ takes the link as the title's hyperlink through setTitleUrl, whereas the WeChat
            // methods use setUrl.
            qqShare.setTitleUrl(shareBean.getUrl()); // 标题的超链接
            // Home-page shares use the bean's text as the title, and all other shares use the
            // bean's title.
            if (shareBean.isHome()) {
                qqShare.setTitle(shareBean.getText());
            } else {
                qqShare.setTitle(shareBean.getTitle());
            }
            qqShare.setText(shareBean.getText());
            if (ValidateUtils.isValidate(shareBean.getPic())){
                qqShare.setImageUrl(shareBean.getPic());
            }
            if (ValidateUtils.isValidate(shareBean.getImageData())) {
                qqShare.setImageData(shareBean.getImageData());
            }
            Platform qqPlatform = ShareSDK.getPlatform(QQ.NAME);
            qqPlatform.setPlatformActionListener(new ShareListener());
            qqPlatform.share(qqShare);
        }
    }

    public void shareToQQFriend(Context context, ShareBean shareBean) {
        this.context = context;
        if (shareBean != null) {
                // Builds the same fields as shareToQQ, but sends them to the QZone platform.
                QZone.ShareParams qqShare = new QZone.ShareParams();
                qqShare.setShareType(Platform.SHARE_WEBPAGE);
                qqShare.setTitleUrl(shareBean.getUrl()); // 标题的超链接
                if (shareBean.isHome()) {
                    qqShare.setTitle(shareBean.getText());
                } else {
                    qqShare.setTitle(shareBean.getTitle());
                }
                qqShare.setText(shareBean.getText());
                if (ValidateUtils.isValidate(shareBean.getPic())) {
                    qqShare.setImageUrl(shareBean.getPic());
                }
                if (ValidateUtils.isValidate(shareBean.getImageData())) {
                    qqShare.setImageData(shareBean.getImageData());
                }
                Platform qqPlatform = ShareSDK.getPlatform(QZone.NAME);
                qqPlatform.setPlatformActionListener(new ShareListener());
                qqPlatform.share(qqShare);
        }
    }

    /**
     * A non-static inner class, so its callbacks read the enum's current context field. Every
     * share method uses the no-argument constructor, which leaves mShareType at 0.
     */
    class ShareListener implements PlatformActionListener {

        int mShareType;

        public ShareListener() {
        }

        public ShareListener(int shareType) {
            this.mShareType = shareType;
        }

        @Override
        public void onCancel(Platform arg0, int arg1) {
            LogCatUtil.e("appdebug", "cancel share");
        }

        @Override
        public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
            LogCatUtil.e("appdebug", "share complete");
            ToastUtil.showToast(context, "分享成功");
        }

        @Override
        public void onError(Platform arg0, int arg1, Throwable arg2) {
            // Logs the platform's id, name and sort id, the action code and the throwable before
            // telling the user.
            LogCatUtil.e("appdebug", "share failed:arg0:" + arg0.getId() + "-" + arg0.getName() + "-" + arg0.getSortId() + ",arg1:" + arg1 + ",arg2:" + arg2);
            ToastUtil.showToast(context, "分享失败,请稍后重试");
        }
    }

}
