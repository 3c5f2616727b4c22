// Replaces com.hjq.toast.config.IToastStyle (hjq Toaster): the look of the toasts; the view is a TextView
// or holds one with the id android.R.id.message.
package com.hjq.toast.config;

import android.content.Context;
import android.view.View;

public interface IToastStyle<V extends View> {
    V createView(Context context);
}
