package com.zalviren.wenwan.module.living.ui;

import android.view.View;

import com.zalviren.wenwan.utils.DialogUtil;
import com.zalviren.wenwan.utils.ToastUtil;
import com.zjw.base.net.NetworkManager;
import com.zjw.base.utils.GsonUtils;
import com.zjw.base.utils.LogCatUtil;

class PublishLiveActivity$5 implements NetworkManager.OnRequestCallBack {
    final PublishLiveActivity this$0;

    PublishLiveActivity$5(PublishLiveActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void onOk(String data) {
        LogCatUtil.e("devlog", "直播开始请求成功" + data);
        // The live details are nested under "datas"; push_rtmp, room_id and time are read from
        // that inner JSON.
        this.this$0.liveInfo = GsonUtils.getStringFromJSON(data, "datas");
        this.this$0.push_rtmp = GsonUtils.getStringFromJSON(this.this$0.liveInfo, "push_rtmp");
        this.this$0.room_id = GsonUtils.getStringFromJSON(this.this$0.liveInfo, "room_id");
        this.this$0.serviceTime = GsonUtils.getLongFromJSON(this.this$0.liveInfo, "time");
        // Streaming and chat start only when a push URL came back, and the room id is reused as
        // the stream name. Otherwise the same dialog and toast as a failed request are shown.
        if (this.this$0.push_rtmp != null) {
            this.this$0.mStreamer.setUrl(this.this$0.push_rtmp);
            this.this$0.startStream();
            this.this$0.stream_name = this.this$0.room_id;
            this.this$0.initChat();
            ToastUtil.showSuccessToast(this.this$0.mContext, "房间开号成功");
            this.this$0.loadGoodsList();
            this.this$0.heartbeatHandler.postDelayed(this.this$0.heartbeatRunnable, 5000);
            this.this$0.stopLiveTv.setVisibility(View.GONE);
            this.this$0.showWaterMark();
        } else {
            DialogUtil.showStyleHintDialog(this.this$0.mContext, "", "开始直播失败，数据不可用，请从新打开直播", "确定", () -> {
            });
            ToastUtil.showToast(this.this$0.mContext, "数据异常");
        }

    }

    @Override
    public void onError(String message) {
        DialogUtil.showStyleHintDialog(this.this$0.mContext, "", "开始直播失败，数据不可用，请从新打开直播", "确定", () -> {
        });
        ToastUtil.showToast(this.this$0.mContext, "数据异常");
    }
}
