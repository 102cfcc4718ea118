/*
 * Reads the display width and height in pixels from the context's display metrics.
 */
package com.zjw.base.utils;

import android.content.Context;

public class UIUtil {
    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getWindowHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
