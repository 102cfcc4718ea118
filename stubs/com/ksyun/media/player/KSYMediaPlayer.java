// Plain stand-in for the KSY player SDK's KSYMediaPlayer (com.ksyun.media.player): no decoder and
// no renderer. It keeps the play URL it is given; preparing it is answered on the main thread,
// and the first start after that reports the first video frame, as a stream that plays would.
package com.ksyun.media.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import java.io.IOException;

public class KSYMediaPlayer implements IMediaPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPreparedListener onPrepared;
    private OnInfoListener onInfo;
    private String dataSource;
    private boolean prepared;
    private boolean playing;
    private boolean released;

    public static class Builder {
        public Builder(Context context) {
        }

        public KSYMediaPlayer build() {
            return new KSYMediaPlayer();
        }
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPrepared = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        onInfo = listener;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
    }

    public void setOnErrorListener(OnErrorListener listener) {
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    public void setBufferTimeMax(float seconds) {
    }

    public void setTimeout(int prepareTimeout, int readTimeout) {
    }

    public void setVideoScalingMode(int mode) {
    }

    public void setDisplay(SurfaceHolder holder) {
    }

    public void setDataSource(String path) throws IOException {
        if (path == null || path.isEmpty()) {
            throw new IOException("no data source");
        }
        dataSource = path;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void prepareAsync() {
        if (dataSource == null) {
            throw new IllegalStateException("prepareAsync before setDataSource");
        }
        handler.post(() -> {
            if (!released && dataSource != null) {
                prepared = true;
                if (onPrepared != null) {
                    onPrepared.onPrepared(this);
                }
            }
        });
    }

    /** Ignored until prepared; the first start then shows the first frame. */
    public void start() {
        if (!prepared || playing) {
            return;
        }
        playing = true;
        info(MEDIA_INFO_VIDEO_RENDERING_START);
    }

    public boolean isPlaying() {
        return playing;
    }

    public void stop() {
        prepared = false;
        playing = false;
    }

    /** Plays the URL afresh. */
    public void reload(String path, boolean flushBuffer) {
        dataSource = path;
        info(MEDIA_INFO_RELOADED);
    }

    public void release() {
        stop();
        released = true;
        handler.removeCallbacksAndMessages(null);
    }

    /** A live stream has no length. */
    public long getDuration() {
        return 0;
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    private void info(int what) {
        handler.post(() -> {
            if (!released && onInfo != null) {
                onInfo.onInfo(this, what, 0);
            }
        });
    }
}
