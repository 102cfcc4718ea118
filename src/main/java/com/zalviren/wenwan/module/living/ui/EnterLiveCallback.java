/*
 * Handles the enter-live-room response by extracting the "datas" object into an
 * EnterLivePlayerBean stored on the activity. If the bean is valid, it sets the stream source,
 * refreshes anchor info, goods and follow status, starts chat and prepares the player
 * asynchronously. Otherwise a hint dialog is shown. On a request error, confirming the dialog
 * finishes the activity, logging out first when the message mentions an expired login.
 */
package com.zalviren.wenwan.module.living.ui;

import com.zalviren.wenwan.helper.UserHelper;
import com.zalviren.wenwan.module.living.bean.EnterLivePlayerBean;
import com.zalviren.wenwan.module.mine.ui.LoginActivity;
import com.zalviren.wenwan.utils.DialogUtil;
import com.zjw.base.net.NetworkManager;
import com.zjw.base.utils.GsonUtils;
import com.zjw.base.utils.ValidateUtils;

import java.io.IOException;

class EnterLiveCallback implements NetworkManager.OnRequestCallBack {

    final LiveSeeActivity activity;

    EnterLiveCallback(LiveSeeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOk(String response) {
        String data = GsonUtils.getStringFromJSON(response, "datas");
        activity.mEnterLivePlayerBean = GsonUtils.jsonToBean(data, EnterLivePlayerBean.class);
        if (ValidateUtils.isValidate(activity.mEnterLivePlayerBean)) {
            // The stream URL comes from push_rtmp and is kept in mDataSource before the player
            // reads it.
            activity.mDataSource = activity.mEnterLivePlayerBean.getPush_rtmp();
            activity.updateAnchorInfo();
            activity.loadGoodsList();
            activity.loadFollowStatus();
            activity.initChat();
            try {
                // setDataSource must come before prepareAsync; an IOException is only printed, so
                // the player stays unprepared and no dialog appears.
                activity.ksyMediaPlayer.setDataSource(activity.mDataSource);
                activity.ksyMediaPlayer.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // The dialog's OK action is empty, so the activity stays open after this failure.
            DialogUtil.showStyleHintDialog(activity.mContext, "", "进入直播间失败 直播信息不存在", "确定", () -> {
            });
        }
    }

    @Override
    public void onError(String errorMessage) {
        activity.hideProgress();
        DialogUtil.showStyleHintDialog(activity.mContext, "", "进入直播间失败：" + errorMessage, "确定", () -> {
            // A substring match on the server's error text decides whether the stored login is
            // cleared and LoginActivity opened; in every case the activity then finishes.
            if (errorMessage.contains("登录已过期")) {
                //token过期
                UserHelper.loginOut();
                activity.startActivity(LoginActivity.class);
            }
            activity.finish();
        });
    }
}
