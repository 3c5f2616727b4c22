// Replaces com.hjq.http.config.IRequestHandler (EasyHttp): turns a failure into the exception the listener gets.
package com.hjq.http.config;

public interface IRequestHandler {
    Exception requestFail(Exception e);
}
