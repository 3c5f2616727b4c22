/*
 * Turns a request failure into an exception whose message is a localized text chosen by the
 * failure's type, with the original kept as its cause.
 */
package com.renralio.wrisound.http.model;

import android.app.Application;

import com.alibaba.fastjson.JSONException;
import com.hjq.http.config.IRequestHandler;
import com.renralio.wrisound.R;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * Gives a failed request a message for the user.
 */
public class RequestHandler implements IRequestHandler {
    private final Application application;

    public RequestHandler(Application application) {
        this.application = application;
    }

    @Override
    public Exception requestFail(Exception e) {
        int message;
        // Timeouts, unreachable or unknown hosts, and unparsable JSON each get their own text. Any
        // other exception, null included, falls to the generic server error.
        if (e instanceof SocketTimeoutException) {
            message = R.string.http_server_out_time;
        } else if (e instanceof UnknownHostException || e instanceof ConnectException) {
            message = R.string.http_network_error;
        } else if (e instanceof JSONException) {
            message = R.string.http_data_explain_error;
        } else {
            message = R.string.http_server_error;
        }
        return new Exception(application.getString(message), e);
    }
}
