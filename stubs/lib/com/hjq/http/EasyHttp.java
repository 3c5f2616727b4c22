// Replaces com.hjq.http.EasyHttp: the start of a request, EasyHttp.get(owner).api(..).request(listener).
package com.hjq.http;

import androidx.lifecycle.LifecycleOwner;

public final class EasyHttp {

    private EasyHttp() {
    }

    public static GetRequest get(LifecycleOwner owner) {
        return new GetRequest();
    }
}
