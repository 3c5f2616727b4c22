/*
 * RecyclerView adapter over a list it owns. Each mutator changes the list and then sends the
 * matching notify: whole-set for bulk changes, per position for single items.
 */
package com.renralio.wrisound.app;

import android.content.Context;

import com.hjq.base.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter统一处理: a list of items; each change refreshes the view.
 */
public abstract class AppAdapter<T> extends BaseAdapter<BaseAdapter<?>.ViewHolder> {
    private final List<T> mData = new ArrayList<>();

    public AppAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * The adapter's own list: changes to it show after a notify.
     */
    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    public boolean containsItem(T item) {
        return mData.contains(item);
    }

    /**
     * Clears without a notify and leaves the single notifyDataSetChanged to addData; data must not
     * be null.
     */
    public void setData(List<T> data) {
        mData.clear();
        addData(data);
    }

    public void addData(List<T> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * position must lie in 0..size-1, or ArrayList throws before any notify.
     */
    public void setItem(int position, T item) {
        mData.set(position, item);
        notifyItemChanged(position);
    }

    public void addItem(T item) {
        mData.add(item);
        // The new item is last: adding to 3 items notifies position 3.
        notifyItemInserted(mData.size() - 1);
    }
}
