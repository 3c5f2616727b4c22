package com.renralio.wrisound.http.model;

/**
 * The server's answer: a message for the user and the data.
 */
public class HttpData<T> {
    private String message;
    private T data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
