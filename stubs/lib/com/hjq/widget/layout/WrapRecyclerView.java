// Replaces com.hjq.widget.layout.WrapRecyclerView: a RecyclerView laid out vertically (LinearLayoutManager)
// unless the layout (app:layoutManager) or the code sets another LayoutManager.
package com.hjq.widget.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class WrapRecyclerView extends RecyclerView {

    public WrapRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(context));
        }
    }
}
