/*
 * Shows a list of File objects by name only, with one text view per row in item_file. The holder
 * inflates its own layout, and onBindView strips the last extension before display.
 */
package com.renralio.wrisound.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.renralio.wrisound.R;
import com.renralio.wrisound.app.AppAdapter;

import java.io.File;

public class FileAdapter extends AppAdapter<File> {

    public FileAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FileViewHolder();
    }

    private final class FileViewHolder extends ViewHolder {
        private final AppCompatTextView textView_name;

        private FileViewHolder() {
            super(R.layout.item_file);
            textView_name = findViewById(R.id.tv_item_name);
        }

        @Override
        public void onBindView(int position) {
            File item = getItem(position);
            // A null entry returns early, so a recycled row keeps whatever name it showed before.
            if (item == null) return;
            String fullName = item.getName();
            // Drops the last extension only: "report.txt" shows as "report", and "a.b.txt" as
            // "a.b". A name without a dot shows whole.
            int dot = fullName.lastIndexOf(".");
            String fileName = dot < 0 ? fullName : fullName.substring(0, dot);
            textView_name.setText(fileName);
        }
    }
}
