// Replaces com.lzy.okgo.callback.StringCallback (OkGo 3): the reply as text, on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public abstract class StringCallback {

    public abstract void onSuccess(Response<String> response);

    /** A failed request or an HTTP error status; as in OkGo, prints the exception. */
    public void onError(Response<String> response) {
        if (response.getException() != null) {
            response.getException().printStackTrace();
        }
    }
}
