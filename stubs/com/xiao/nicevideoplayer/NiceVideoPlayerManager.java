// Plain stand-in for NiceVideoPlayerManager (com.xiao.nicevideoplayer): nothing plays and
// nothing goes full screen, so there is nothing to release and back is never taken.
package com.xiao.nicevideoplayer;

public class NiceVideoPlayerManager {
    private static final NiceVideoPlayerManager INSTANCE = new NiceVideoPlayerManager();

    public static NiceVideoPlayerManager instance() {
        return INSTANCE;
    }

    public void releaseNiceVideoPlayer() {
    }

    public boolean onBackPressd() {
        return false;
    }
}
