// Plain stand-in for the KSY streamer SDK's KSYRtcStreamer (com.ksyun.media.rtc.kit): the streamer
// with the co-host ("RTC") sub-screen, of which it keeps the place; no co-host ever connects.
package com.ksyun.media.rtc.kit;

import android.content.Context;
import android.graphics.RectF;

import com.ksyun.media.streamer.kit.KSYStreamer;

public class KSYRtcStreamer extends KSYStreamer {
    private final RectF subScreenRect = new RectF(0.65f, 0.1f, 0.95f, 0.4f);

    public KSYRtcStreamer(Context context) {
        super(context);
    }

    public RectF getRTCSubScreenRect() {
        return subScreenRect;
    }

    public void setRTCSubScreenRect(float left, float top, float width, float height, int mode) {
        subScreenRect.set(left, top, left + width, top + height);
    }

    public void switchRTCMainScreen() {
    }
}
