// Replaces com.hjq.http.request.GetRequest (EasyHttp): a GET through the EasyConfig in use (host + api path,
// the api object's fields as query, retries); the JSON reply is parsed with fastjson into the listener's type.
package com.hjq.http;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.model.HttpHeaders;
import com.hjq.http.model.HttpParams;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class GetRequest {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final EasyConfig mConfig = EasyConfig.getInstance();
    private IRequestApi mApi;
    private OnHttpListener<Object> mListener;
    private Type mType;

    GetRequest() {
    }

    public GetRequest api(IRequestApi api) {
        mApi = api;
        return this;
    }

    @SuppressWarnings("unchecked")
    public void request(OnHttpListener<?> listener) {
        mListener = (OnHttpListener<Object>) listener;
        mType = resultType(listener);
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        try {
            for (Field field : mApi.getClass().getDeclaredFields()) {
                // This stub reads no annotations, while the library skips fields marked
                // @HttpIgnore and renames those marked @HttpRename.
                if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0 || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                if (field.get(mApi) != null) {
                    params.put(field.getName(), field.get(mApi));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        // This stub needs an interceptor, since a null one throws NullPointerException here; the
        // library treats it as optional.
        mConfig.mInterceptor.interceptArguments(mApi, params, headers);
        HttpUrl.Builder url = HttpUrl.get(mConfig.mServer.getHost() + mApi.getApi()).newBuilder();
        params.getParams().forEach((key, value) -> url.addQueryParameter(key, String.valueOf(value)));
        Request.Builder request = new Request.Builder().url(url.build());
        headers.getHeaders().forEach(request::header);
        Call call = mConfig.mClient.newCall(request.build());
        log("GET " + call.request().url());
        // The owner given to EasyHttp.get is ignored, so callbacks still run after it is
        // destroyed, unlike the library, which cancels the request then.
        MAIN.post(() -> mListener.onStart(call));
        send(call, mConfig.mRetryCount);
    }

    private void send(Call call, int retries) {
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                if (retries > 0 && !c.isCanceled()) {
                    send(c.clone(), retries - 1);
                } else {
                    fail(c, e);
                }
            }

            @Override
            public void onResponse(Call c, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    String text = body.string();
                    log(text);
                    Object result = JSON.parseObject(text, mType);
                    MAIN.post(() -> {
                        mListener.onSucceed(result);
                        mListener.onEnd(c);
                    });
                } catch (Exception e) {
                    fail(c, e);
                }
            }
        });
    }

    private void fail(Call call, Exception e) {
        log(String.valueOf(e));
        Exception error = mConfig.mHandler.requestFail(e);
        MAIN.post(() -> {
            mListener.onFail(error);
            mListener.onEnd(call);
        });
    }

    private void log(String message) {
        if (mConfig.mLogEnabled) {
            Log.d("EasyHttp", message);
        }
    }

    /** T of the listener's OnHttpListener<T>. */
    private static Type resultType(Object listener) {
        return ((ParameterizedType) listener.getClass().getGenericInterfaces()[0]).getActualTypeArguments()[0];
    }
}
