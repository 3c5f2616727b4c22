// Replaces com.hjq.http.EasyConfig (EasyHttp): the client, server, handler, retry count and interceptor
// that every request uses; into() makes it the one in use.
package com.hjq.http;

import com.hjq.http.config.IRequestHandler;
import com.hjq.http.config.IRequestInterceptor;
import com.hjq.http.config.IRequestServer;

import okhttp3.OkHttpClient;

public final class EasyConfig {

    private static EasyConfig sConfig;

    final OkHttpClient mClient;
    boolean mLogEnabled;
    IRequestServer mServer;
    IRequestHandler mHandler;
    int mRetryCount;
    IRequestInterceptor mInterceptor;

    private EasyConfig(OkHttpClient client) {
        mClient = client;
    }

    public static EasyConfig with(OkHttpClient client) {
        return new EasyConfig(client);
    }

    public static EasyConfig getInstance() {
        return sConfig;
    }

    public EasyConfig setLogEnabled(boolean enabled) {
        mLogEnabled = enabled;
        return this;
    }

    public EasyConfig setServer(IRequestServer server) {
        mServer = server;
        return this;
    }

    public EasyConfig setHandler(IRequestHandler handler) {
        mHandler = handler;
        return this;
    }

    public EasyConfig setRetryCount(int count) {
        mRetryCount = count;
        return this;
    }

    public EasyConfig setInterceptor(IRequestInterceptor interceptor) {
        mInterceptor = interceptor;
        return this;
    }

    /**
     * Nothing is checked here, while the library's into() throws when the server or handler is
     * missing.
     */
    public void into() {
        sConfig = this;
    }
}
