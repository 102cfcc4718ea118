/*
 * Shows toasts: plain and success messages use the short duration, and warnings use the long one.
 */
package com.zalviren.wenwan.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showSuccessToast(Context context, String msg) {
        showToast(context, msg);
    }

    public static void showWarningToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
