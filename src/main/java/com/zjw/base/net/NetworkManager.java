package com.zjw.base.net;

import android.os.Handler;
import android.os.Looper;

import com.zjw.base.config.BasicConfig;
import com.zjw.base.helper.BaseUserHelper;
import com.zjw.base.utils.GsonUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Form POSTs to the shop API (base + "mobile/index.php" + path) and the live API (live base +
 * path). The stored token goes as "key" unless the caller sent one. Any HTTP 200 body of the shop
 * API reaches onOk, whatever its "code"; the live API's refusals reach onError with their message,
 * as does a failed request. Both run on the main thread.
 * A reply with code 401 means the key was refused: TokenInvalidEvent is posted as well.
 */
public enum NetworkManager {
    INSTANCE;

    public static final int CODE_TOKEN_INVALID = 401;

    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface OnRequestCallBack {
        void onOk(String data);

        void onError(String errorMessage);
    }

    public void post(String path, Map<String, String> params, OnRequestCallBack callBack) {
        request(BasicConfig.INSTANCE.getBaseUrl() + "mobile/index.php" + path, params, callBack, false);
    }

    public void postLive(String path, Map<String, String> params, OnRequestCallBack callBack) {
        request(BasicConfig.INSTANCE.getLiveUrl() + path, params, callBack, true);
    }

    private void request(String url, Map<String, String> params, OnRequestCallBack callBack, boolean live) {
        FormBody.Builder form = new FormBody.Builder();
        if (!params.containsKey("key")) {
            form.add("key", BaseUserHelper.getCurrentToken());
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        Request request = new Request.Builder().url(url).post(form.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> callBack.onError("网络错误: " + e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                if (!response.isSuccessful()) {
                    mainHandler.post(() -> callBack.onError("服务器错误: " + response.code()));
                    return;
                }
                mainHandler.post(() -> {
                    int code = GsonUtils.getIntFromJSON(body, "code");
                    if (code == CODE_TOKEN_INVALID) {
                        EventBus.getDefault().post(new TokenInvalidEvent());
                    }
                    String error = GsonUtils.getStringFromJSON(body, "datas", "error");
                    if (live && error != null && code != 200) {
                        callBack.onError(error);
                    } else {
                        callBack.onOk(body);
                    }
                });
            }
        });
    }
}
