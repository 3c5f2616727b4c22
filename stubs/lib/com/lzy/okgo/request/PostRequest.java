// Replaces com.lzy.okgo.request.PostRequest (OkGo 3): a POST with headers and a JSON body, sent through
// okhttp; the StringCallback is called on the main thread.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public final class PostRequest<T> {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final OkHttpClient mClient;
    private final Request.Builder mRequest;

    public PostRequest(OkHttpClient client, String url) {
        mClient = client;
        mRequest = new Request.Builder().url(url);
    }

    /** Only NO_CACHE exists: nothing is cached. */
    public PostRequest<T> cacheMode(CacheMode mode) {
        return this;
    }

    /** As in OkGo, a null value adds no header. */
    public PostRequest<T> headers(String key, String value) {
        if (value != null) {
            mRequest.header(key, value);
        }
        return this;
    }

    public PostRequest<T> upJson(JSONObject json) {
        mRequest.post(RequestBody.create(json.toString(), MediaType.get("application/json; charset=utf-8")));
        return this;
    }

    /**
     * Only onSuccess or onError reaches the callback here, each posted to the main looper; OkGo's
     * own execute also calls the callback's onStart before the request is sent and onFinish after
     * onSuccess or onError.
     */
    public void execute(StringCallback callback) {
        mClient.newCall(mRequest.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> callback.onError(new Response<>(null, e)));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try (ResponseBody body = response.body()) {
                    String text = body.string();
                    if (response.isSuccessful()) {
                        MAIN.post(() -> callback.onSuccess(new Response<>(text, null)));
                    } else {
                        IOException error = new IOException("HTTP " + response.code());
                        MAIN.post(() -> callback.onError(new Response<>(text, error)));
                    }
                } catch (IOException e) {
                    onFailure(call, e);
                }
            }
        });
    }
}
