// Plain stand-in for the KSY streamer SDK's KSYStreamer (com.ksyun.media.streamer.kit): no camera,
// encoder or renderer. It keeps the push URL; starting the stream succeeds when a URL is set and
// fails with KSY_STREAMER_OPEN_STREAM_ERROR when none is, and starting the preview reports the
// camera ready; both are answered to the listeners on the main thread.
package com.ksyun.media.streamer.kit;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

import com.ksyun.media.streamer.capture.CameraCapture;
import com.ksyun.media.streamer.filter.imgtex.ImgTexFilterMgt;
import com.ksyun.media.streamer.logstats.StatsLogReport;
import com.ksyun.media.streamer.util.gles.GLRender;

public class KSYStreamer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final GLRender glRender = new GLRender();
    private final ImgTexFilterMgt filterMgt = new ImgTexFilterMgt();
    private final CameraCapture cameraCapture = new CameraCapture();
    private OnInfoListener onInfo;
    private OnErrorListener onError;
    private String url;
    private boolean streaming;

    public interface OnInfoListener {
        void onInfo(int what, int msg1, int msg2);
    }

    public interface OnErrorListener {
        void onError(int what, int msg1, int msg2);
    }

    public KSYStreamer(Context context) {
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /**
     * This setter and the encoder, preview and audio setters after it, up to setAudioOnly, do
     * nothing here; the SDK applies them to capture and encoding.
     */
    public void setPreviewFps(float fps) {
    }

    public void setTargetFps(float fps) {
    }

    public void setVideoBitrate(int initBitrate, int maxBitrate, int minBitrate) {
    }

    public void setAudioBitrate(int bitrate) {
    }

    public void setPreviewResolution(int resolution) {
    }

    public void setTargetResolution(int resolution) {
    }

    public void setEncodeMethod(int method) {
    }

    public void setDisplayPreview(GLSurfaceView view) {
    }

    public void enableDebugLog(boolean enable) {
    }

    public void setFrontCameraMirror(boolean mirror) {
    }

    public void setMuteAudio(boolean mute) {
    }

    public void setEnableAudioPreview(boolean enable) {
    }

    public void setAudioOnly(boolean audioOnly) {
    }

    public void setOnInfoListener(OnInfoListener listener) {
        onInfo = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onError = listener;
    }

    public void setOnLogEventListener(StatsLogReport.OnLogEventListener listener) {
    }

    public ImgTexFilterMgt getImgTexFilterMgt() {
        return filterMgt;
    }

    public GLRender getGLRender() {
        return glRender;
    }

    public CameraCapture getCameraCapture() {
        return cameraCapture;
    }

    /** There is no camera to switch. */
    public void switchCamera() {
    }

    /**
     * Camera-ready is always reported without opening a camera, so the camera error codes are
     * never sent; the SDK opens the camera first and can report that it failed.
     */
    public void startCameraPreview() {
        post(() -> {
            if (onInfo != null) {
                onInfo.onInfo(StreamerConstants.KSY_STREAMER_CAMERA_INIT_DONE, 0, 0);
            }
        });
    }

    public void stopCameraPreview() {
    }

    public void onResume() {
    }

    public boolean startStream() {
        if (streaming) {
            return false;
        }
        if (url == null || url.isEmpty()) {
            post(() -> {
                if (onError != null) {
                    onError.onError(StreamerConstants.KSY_STREAMER_OPEN_STREAM_ERROR, 0, 0);
                }
            });
            return false;
        }
        streaming = true;
        post(() -> {
            if (onInfo != null) {
                onInfo.onInfo(StreamerConstants.KSY_STREAMER_OPEN_STREAM_SUCCESS, 0, 0);
            }
        });
        return true;
    }

    public void stopStream() {
        streaming = false;
    }

    public boolean isRecording() {
        return streaming;
    }

    /** The watermark is drawn by the renderer, which is not rebuilt. */
    public void showWaterMarkLogo(String path, float x, float y, float w, float h, float alpha) {
    }

    public void showWaterMarkTime(float x, float y, float w, int color, float alpha) {
    }

    public void hideWaterMarkLogo() {
    }

    public void hideWaterMarkTime() {
    }

    public void release() {
        streaming = false;
        onInfo = null;
        onError = null;
        handler.removeCallbacksAndMessages(null);
    }

    private void post(Runnable event) {
        handler.post(event);
    }
}
