/*
 * Lets any screen show a toast through ToastUtils with one call.
 */
package com.renralio.wrisound.action;

import com.hjq.toast.ToastUtils;

/**
 * Toasts for screens.
 */
public interface ToastAction {
    default void toast(CharSequence text) {
        ToastUtils.show(text);
    }
}
