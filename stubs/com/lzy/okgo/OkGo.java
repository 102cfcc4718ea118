// Stand-in for OkGo 2.x (com.lzy.okgo), written for this app: builds the POST requests the app
// makes and hands them to OkHttp.
package com.lzy.okgo;

import android.app.ActivityThread;
import android.content.Context;

import com.lzy.okgo.request.PostRequest;

import okhttp3.OkHttpClient;

public class OkGo {
    static final OkHttpClient CLIENT = new OkHttpClient();

    public static PostRequest post(String url) {
        return new PostRequest(url, CLIENT);
    }

    /** The application's context. */
    public static Context getContext() {
        return ActivityThread.currentApplication();
    }
}
