// Replaces com.hjq.http.config.IRequestApi (EasyHttp): a request: its path, and its fields as parameters.
package com.hjq.http.config;

public interface IRequestApi {
    String getApi();
}
