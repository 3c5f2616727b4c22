// Replaces com.lzy.okgo.model.Response (OkGo 3): the body of a reply, or the exception of a failed request.
package com.lzy.okgo.model;

public final class Response<T> {

    private final T mBody;
    private final Throwable mException;

    public Response(T body, Throwable exception) {
        mBody = body;
        mException = exception;
    }

    public T body() {
        return mBody;
    }

    public Throwable getException() {
        return mException;
    }
}
