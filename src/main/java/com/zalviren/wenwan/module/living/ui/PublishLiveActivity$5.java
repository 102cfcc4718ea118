/*
 * Callback for the start-live request. It reads the datas object from the response and stores its
 * push URL, room id and server time on the activity. When a push URL is present, it starts
 * streaming, sets up chat, loads the goods, schedules the heartbeat and shows the watermark.
 * Otherwise, as on a failed request, it shows a hint dialog and an error toast.
 */
package com.zalviren.wenwan.module.living.ui;

import android.view.View;

import com.zalviren.wenwan.utils.DialogUtil;
import com.zalviren.wenwan.utils.ToastUtil;
import com.zjw.base.net.NetworkManager;
import com.zjw.base.utils.GsonUtils;
import com.zjw.base.utils.LogCatUtil;

class PublishLiveActivity$5 implements NetworkManager.OnRequestCallBack {
    final PublishLiveActivity activity;

    PublishLiveActivity$5(PublishLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOk(String data) {
        LogCatUtil.e("devlog", "直播开始请求成功" + data);
        this.activity.liveInfo = GsonUtils.getStringFromJSON(data, "datas");
        this.activity.push_rtmp = GsonUtils.getStringFromJSON(this.activity.liveInfo, "push_rtmp");
        this.activity.room_id = GsonUtils.getStringFromJSON(this.activity.liveInfo, "room_id");
        this.activity.serviceTime = GsonUtils.getLongFromJSON(this.activity.liveInfo, "time");
        // Only push_rtmp decides success, and it must be set on the streamer before startStream is
        // called.
        if (this.activity.push_rtmp != null) {
            this.activity.mStreamer.setUrl(this.activity.push_rtmp);
            this.activity.startStream();
            // stream_name reuses room_id and is set before initChat runs.
            this.activity.stream_name = this.activity.room_id;
            this.activity.initChat();
            ToastUtil.showSuccessToast(this.activity.mContext, "房间开号成功");
            this.activity.loadGoodsList();
            // The first heartbeat runs 5000 ms, or 5 seconds, after the stream starts.
            this.activity.heartbeatHandler.postDelayed(this.activity.heartbeatRunnable, 5000);
            this.activity.stopLiveTv.setVisibility(View.GONE);
            this.activity.showWaterMark();
        } else {
            DialogUtil.showStyleHintDialog(this.activity.mContext, "", "开始直播失败，数据不可用，请从新打开直播", "确定", () -> {
            });
            ToastUtil.showToast(this.activity.mContext, "数据异常");
        }

    }

    @Override
    public void onError(String message) {
        DialogUtil.showStyleHintDialog(this.activity.mContext, "", "开始直播失败，数据不可用，请从新打开直播", "确定", () -> {
        });
        ToastUtil.showToast(this.activity.mContext, "数据异常");
    }
}
