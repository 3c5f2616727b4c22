// Replaces com.hjq.http.listener.OnHttpListener (EasyHttp): the callbacks of a request, on the main thread;
// T is the type the response JSON is parsed into.
package com.hjq.http.listener;

import okhttp3.Call;

public interface OnHttpListener<T> {
    default void onStart(Call call) {
    }

    void onSucceed(T result);

    void onFail(Exception e);

    default void onEnd(Call call) {
    }
}
