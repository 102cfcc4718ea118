/*
 * Logs at error or debug level; String.valueOf turns a null message into "null" first.
 */
package com.zjw.base.utils;

import android.util.Log;

public class LogCatUtil {
    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
