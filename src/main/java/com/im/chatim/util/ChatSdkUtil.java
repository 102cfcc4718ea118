/*
 * Converts dp to whole pixels by screen density, rounding to nearest.
 */
package com.im.chatim.util;

import android.content.Context;

public class ChatSdkUtil {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
