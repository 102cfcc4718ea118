// Stand-in for OkGo 2.x's PostRequest (com.lzy.okgo), written for this app: form fields and
// files sent as one multipart POST through OkHttp.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Every request goes out as multipart/form-data, even with no files, whereas OkGo sends a
 * URL-encoded form when no file is added and multipart is not asked for; a null value here is sent
 * as an empty field.
 */
public class PostRequest {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final String url;
    private final OkHttpClient client;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, List<File>> files = new LinkedHashMap<>();

    public PostRequest(String url, OkHttpClient client) {
        this.url = url;
        this.client = client;
    }

    public PostRequest params(Map<String, String> map) {
        params.putAll(map);
        return this;
    }

    public PostRequest addFileParams(String key, List<File> fileList) {
        files.put(key, new ArrayList<>(fileList));
        return this;
    }

    public void execute(final StringCallback callback) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> e : params.entrySet()) {
            body.addFormDataPart(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        for (Map.Entry<String, List<File>> e : files.entrySet()) {
            for (File f : e.getValue()) {
                // Each file is sent with the type application/octet-stream, whereas OkGo guesses
                // the type from the file name.
                body.addFormDataPart(e.getKey(), f.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), f));
            }
        }
        Request request = new Request.Builder().url(url).post(body.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> callback.onError(call, null, e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String text = response.body().string();
                if (response.isSuccessful()) {
                    MAIN.post(() -> callback.onSuccess(text, call, response));
                } else {
                    MAIN.post(() -> callback.onError(call, response, new IOException("HTTP " + response.code())));
                }
            }
        });
    }
}
