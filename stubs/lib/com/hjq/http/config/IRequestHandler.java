// Replaces com.hjq.http.config.IRequestHandler (EasyHttp): turns a failure into the exception the listener gets.
package com.hjq.http.config;

public interface IRequestHandler {
    default Exception requestFail(Exception e) {
        return e;
    }
}
