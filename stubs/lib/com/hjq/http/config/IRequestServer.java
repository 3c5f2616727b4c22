// Replaces com.hjq.http.config.IRequestServer (EasyHttp): the host that api paths are relative to.
package com.hjq.http.config;

public interface IRequestServer {
    String getHost();
}
