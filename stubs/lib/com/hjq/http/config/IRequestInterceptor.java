// Replaces com.hjq.http.config.IRequestInterceptor (old EasyHttp, one abstract method): edits the
// parameters and headers of each request before it is sent.
package com.hjq.http.config;

import com.hjq.http.model.HttpHeaders;
import com.hjq.http.model.HttpParams;

public interface IRequestInterceptor {
    void interceptArguments(IRequestApi api, HttpParams params, HttpHeaders headers);
}
