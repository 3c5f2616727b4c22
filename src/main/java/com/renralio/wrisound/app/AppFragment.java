/*
 * Base fragment that passes loading-dialog calls to its hosting AppActivity and acts as its own
 * HTTP listener. A request shows the dialog at start, toasts the server message or exception text,
 * and hides the dialog at end. Each dialog call does nothing once the fragment has no attached
 * activity.
 */
package com.renralio.wrisound.app;

import com.hjq.base.BaseFragment;
import com.hjq.http.listener.OnHttpListener;
import com.renralio.wrisound.action.ToastAction;
import com.renralio.wrisound.http.model.HttpData;

import okhttp3.Call;

/**
 * Fragment统一处理
 */
public abstract class AppFragment<A extends AppActivity> extends BaseFragment<A>
        implements ToastAction, OnHttpListener<Object> {
    public boolean isShowDialog() {
        AppActivity activity = getAttachActivity();
        if (activity == null) {
            return false;
        }
        return activity.isShowDialog();
    }

    public void showDialog() {
        AppActivity activity = getAttachActivity();
        if (activity == null) {
            return;
        }
        activity.showDialog();
    }

    public void hideDialog() {
        AppActivity activity = getAttachActivity();
        if (activity == null) {
            return;
        }
        activity.hideDialog();
    }

    @Override
    public void onStart(Call call) {
        showDialog();
    }

    @Override
    public void onSucceed(Object result) {
        // Only HttpData results produce a toast; other result types are ignored.
        if (!(result instanceof HttpData)) {
            return;
        }
        toast(((HttpData) result).getMessage());
    }

    @Override
    public void onFail(Exception e) {
        toast(e.getMessage());
    }

    @Override
    public void onEnd(Call call) {
        hideDialog();
    }
}
