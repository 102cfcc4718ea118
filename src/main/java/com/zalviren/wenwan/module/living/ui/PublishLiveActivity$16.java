/*
 * Handles streamer errors in two passes: it first logs a description for each known code under the
 * sam_live_publish tag, then picks a recovery. A camera-service error stops the preview and
 * retries it after 5 s. Four capture errors are only logged. Every other code stops the stream and
 * restarts it 3 s later unless isClose is set, with both retries posted on mMainHandler.
 */
package com.zalviren.wenwan.module.living.ui;

import com.ksyun.media.streamer.kit.KSYStreamer;
import com.zjw.base.utils.LogCatUtil;

class PublishLiveActivity$16 implements KSYStreamer.OnErrorListener {
    final PublishLiveActivity activity;

    PublishLiveActivity$16(PublishLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int type, int msg1, int msg2) {
        // This switch only logs; the second switch decides recovery, so adding a code here changes
        // nothing else.
        switch (type) {
            case -2006:
                LogCatUtil.d("sam_live_publish", "相机服务错误");
                break;
            case -2005:
                LogCatUtil.d("sam_live_publish", "音频录音位置错误");
                break;
            case -2004:
                // For -2004, msg1 is logged with an ms suffix; e.g. msg1=120 gives a 120ms
                // sync-error entry.
                LogCatUtil.d("sam_live_publish", "直播流同步错误 " + msg1 + "ms");
                break;
            case -2003:
                LogCatUtil.d("sam_live_publish", "音频录音错误");
                break;
            case -2002:
                LogCatUtil.d("sam_live_publish", "相机启动失败");
                break;
            case -2001:
                LogCatUtil.d("sam_live_publish", "相机误差未知错误");
                break;
            case -1011:
                LogCatUtil.d("sam_live_publish", "音频编码未知的错误");
                break;
            case -1010:
                LogCatUtil.d("sam_live_publish", "直播推流失败");
                break;
            case -1009:
                LogCatUtil.d("sam_live_publish", "DNS地址解析失败");
                break;
            case -1008:
                LogCatUtil.d("sam_live_publish", "音频编码错误不支持");
                break;
            case -1007:
                LogCatUtil.d("sam_live_publish", "直播流连接失效");
                break;
            case -1006:
                LogCatUtil.d("sam_live_publish", "直播连接失败");
                break;
            case -1004:
                LogCatUtil.d("sam_live_publish", "视频编码错误");
                break;
            case -1003:
                LogCatUtil.d("sam_live_publish", "视频编码未知错误");
                break;
            default:
                // Unlisted codes log all three values, e.g. type=-9 msg1=0 msg2=0.
                LogCatUtil.d("sam_live_publish", "其他错误=" + type + " msg1=" + msg1 + " msg2=" + msg2);
                break;
        }
        // -2004 and all the encoder and network codes are absent here, so they fall to default and
        // restart the stream.
        switch (type) {
            case -2006:
                this.activity.mStreamer.stopCameraPreview();
                this.activity.mMainHandler.postDelayed(PublishLiveActivity$16$$Lambda$1.lambdaFactory$(this), 5000);
                return;
            // These capture errors get no recovery; the method returns right after logging.
            case -2005:
            case -2003:
            case -2002:
            case -2001:
                return;
            default:
                this.activity.stopStream();
                // isClose is read only when the Runnable runs, so closing during the 3 s wait
                // prevents the restart.
                this.activity.mMainHandler.postDelayed(PublishLiveActivity$16$$Lambda$2.lambdaFactory$(this), 3000);
                return;
        }
    }

    static void _lambda$onError$0(PublishLiveActivity$16 listener) {
        listener.activity.startCameraPreviewWithPermCheck();
    }

    static void _lambda$onError$1(PublishLiveActivity$16 listener) {
        // Stops a delayed restart from starting a stream after the activity has been marked
        // closed.
        if (!listener.activity.isClose) {
            listener.activity.startStream();
        }
    }
}
