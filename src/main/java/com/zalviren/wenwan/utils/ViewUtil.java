/*
 * Converts dp to whole pixels, rounding to the nearest (10dp at density 2.75 is 27.5, plus 0.5,
 * cast to 28), and passes the screen-width query on to UIUtil.
 */
package com.zalviren.wenwan.utils;

import android.content.Context;

import com.zjw.base.utils.UIUtil;

public class ViewUtil {
    public static int getScreenWidthPixels(Context context) {
        return UIUtil.getWindowWidth(context);
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
