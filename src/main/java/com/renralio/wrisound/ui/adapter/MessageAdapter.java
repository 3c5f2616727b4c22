/*
 * Lists AppListUtils.AppInfo entries. Each row shows the app icon, its name and a switch
 * reflecting the entry's notification flag. The holder inflates item_app and looks up the three
 * views once. onBindView copies the three fields straight across on every bind.
 */
package com.renralio.wrisound.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.hjq.widget.view.SwitchButton;
import com.renralio.wrisound.R;
import com.renralio.wrisound.app.AppAdapter;
import com.renralio.wrisound.utils.AppListUtils;

public class MessageAdapter extends AppAdapter<AppListUtils.AppInfo> {
    public MessageAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageViewHolder();
    }

    private final class MessageViewHolder extends ViewHolder {
        private final AppCompatImageView icon;
        private final AppCompatTextView textView_name;
        private final SwitchButton switch_button;

        private MessageViewHolder() {
            super(R.layout.item_app);
            icon = findViewById(R.id.iv_item_icon);
            textView_name = findViewById(R.id.tv_item_name);
            switch_button = findViewById(R.id.switch_button);
        }

        @Override
        public void onBindView(int position) {
            AppListUtils.AppInfo item = getItem(position);
            if (item == null) return;
            icon.setImageDrawable(item.icon);
            textView_name.setText(item.appName);
            // The switch only mirrors the stored flag here. Nothing in this adapter attaches a
            // listener or writes a toggle back to the AppInfo.
            switch_button.setChecked(item.isNotificationEnabled);
        }
    }
}
