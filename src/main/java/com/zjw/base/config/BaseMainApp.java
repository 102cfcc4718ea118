package com.zjw.base.config;

import android.app.Application;
import android.content.Context;

/**
 * Application base: keeps the application context for the library's static helpers.
 */
public class BaseMainApp extends Application {
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
