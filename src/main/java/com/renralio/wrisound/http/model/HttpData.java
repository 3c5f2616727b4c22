package com.renralio.wrisound.http.model;

/**
 * The server's answer: a code, a message for the user and the data.
 */
public class HttpData<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
