/*
 * Single-choice list of SelectableItem rows, each with a name and a check mark. The selection
 * lives in two places that the code keeps in step: mSelectedPosition, with -1 for none, and the
 * selected flag on each item. A row click and setDefaultSelectedPosition both clear the old item's
 * flag, set the new one, refresh the two rows and notify the listener. setSelectedItem only moves
 * the index, without touching flags or rows.
 */
package com.renralio.wrisound.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.renralio.wrisound.R;
import com.renralio.wrisound.app.AppAdapter;
import com.renralio.wrisound.other.SelectableItem;

public class SelectAdapter extends AppAdapter<SelectableItem> {
    private OnSelectChangeListener mListener;
    /**
     * -1 equals RecyclerView.NO_POSITION, which the click handler compares against, so both checks
     * mean no selection.
     */
    private int mSelectedPosition = -1;
    public SelectAdapter(Context context) {
        super(context);
    }

    /**
     * Only records the index. Item flags and displayed check marks stay as they are, and the
     * listener is not called.
     */
    public void setSelectedItem(int position) {
        mSelectedPosition = position;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectViewHolder();
    }

    /**
     * Out-of-range positions are ignored. Otherwise the old item, if still in range, is cleared,
     * the new one is marked, both rows are refreshed and the listener fires, even when the
     * position is already selected.
     */
    public void setDefaultSelectedPosition(int position) {
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        // The range check skips a stale index left after the data shrank. For example, a selection
        // of 5 with only 3 items left is not read.
        if (mSelectedPosition != -1 && mSelectedPosition < getItemCount()) {
            SelectableItem prevItem = getItem(mSelectedPosition);
            if (prevItem != null) {
                prevItem.setSelected(false);
                notifyItemChanged(mSelectedPosition);
            }
        }
        mSelectedPosition = position;
        SelectableItem newItem = getItem(position);
        if (newItem != null) {
            newItem.setSelected(true);
            notifyItemChanged(position);
            if (mListener != null) {
                mListener.onSelectChanged(newItem, position);
            }
        }
    }

    public SelectableItem getSelectedItem() {
        // Returns null both when nothing is selected and when the index lies beyond the current
        // item count.
        return mSelectedPosition != -1 && mSelectedPosition < getItemCount()
                ? getItem(mSelectedPosition)
                : null;
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    public void setOnSelectChangeListener(OnSelectChangeListener listener) {
        this.mListener = listener;
    }

    public interface OnSelectChangeListener {
        void onSelectChanged(SelectableItem item, int position);
    }

    private final class SelectViewHolder extends ViewHolder {
        private final AppCompatTextView textView_name;
        private final AppCompatCheckedTextView checkView;

        private SelectViewHolder() {
            super(R.layout.item_select);
            textView_name = findViewById(R.id.tv_item_name);
            checkView = findViewById(R.id.check_view);
        }

        @Override
        public void onBindView(int position) {
            SelectableItem item = getItem(position);
            if (item == null) return;
            textView_name.setText(item.getName());
            // The check mark follows the item's own flag, not mSelectedPosition, so the two must
            // agree for the right row to show as checked.
            checkView.setChecked(item.isSelected());
            // The listener is set anew on every bind, replacing the one from the row's earlier
            // binding. The handler uses the position passed to this bind.
            itemView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (position == RecyclerView.NO_POSITION) return;
                            // A click on the already selected row does nothing: no refresh, no
                            // listener call and no base click handling.
                            // setDefaultSelectedPosition, by contrast, fires even then.
                            if (position == mSelectedPosition) return;
                            int prevPosition = mSelectedPosition;
                            // A position past the end of replaced data has no old row to clear.
                            if (prevPosition != RecyclerView.NO_POSITION && prevPosition < getItemCount()) {
                                SelectableItem prevItem = getItem(prevPosition);
                                prevItem.setSelected(false);
                                notifyItemChanged(prevPosition);
                            }
                            mSelectedPosition = position;
                            SelectableItem newItem = getItem(position);
                            newItem.setSelected(true);
                            notifyItemChanged(position);
                            if (mListener != null) {
                                mListener.onSelectChanged(newItem, position);
                            }
                            // The base holder's onClick is reached only on a real change of
                            // selection, after the new flags, index and listener call are in
                            // place.
                            SelectViewHolder.super.onClick(v);
                        }
                    });
        }
    }
}
