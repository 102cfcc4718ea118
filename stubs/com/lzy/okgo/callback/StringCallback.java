// Stand-in for OkGo 2.x's StringCallback (com.lzy.okgo), written for this app: the body of a
// successful response, or the failure, on the main thread.
package com.lzy.okgo.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class StringCallback {
    public abstract void onSuccess(String body, Call call, Response response);

    public void onError(Call call, Response response, Exception e) {
    }
}
