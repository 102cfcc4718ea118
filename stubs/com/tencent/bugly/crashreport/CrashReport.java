/*
 * Stand-in for Tencent Bugly's crash reporting (a crash service, not rebuilt): initialising it
 * does nothing, so crashes only reach the log.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }
}
