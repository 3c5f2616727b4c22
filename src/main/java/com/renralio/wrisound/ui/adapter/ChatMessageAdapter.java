/*
 * Shows a list of string pairs as chat rows, with the first value in the name view and the second,
 * a timestamp, in the time view. onCreateViewHolder builds a holder that inflates its own layout.
 * onBindView then reformats the stamp through two shared SimpleDateFormat instances: it parses the
 * full date-time pattern and prints only hour and minute.
 */
package com.renralio.wrisound.ui.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.renralio.wrisound.R;
import com.renralio.wrisound.app.AppAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ChatMessageAdapter extends AppAdapter<Pair<String, String>> {
    /**
     * Input pattern. A second value must match it for the short form to be shown.
     */
    private static final SimpleDateFormat ORIGIN_TIME_FORMAT =
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    private static final SimpleDateFormat TARGET_TIME_FORMAT =
            new SimpleDateFormat("HH:mm", Locale.getDefault());

    public ChatMessageAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChatMessageHolder();
    }

    private final class ChatMessageHolder extends ViewHolder {
        private final AppCompatTextView textView_name;
        private final AppCompatTextView textView_time;

        private ChatMessageHolder() {
            super(R.layout.item_file_content);
            textView_name = findViewById(R.id.tv_item_name);
            textView_time = findViewById(R.id.tv_item_time);
        }

        @Override
        public void onBindView(int position) {
            Pair<String, String> item = getItem(position);
            if (item == null) return;
            String name = item.first;
            textView_name.setText(name);
            String timeStr = item.second;
            if (timeStr == null || timeStr.isEmpty()) {
                // Cleared explicitly because holders are reused and would otherwise keep an
                // earlier row's time.
                textView_time.setText("");
            } else {
                try {
                    // A stamp ending in 14:30:15 comes out as 14:30. Text that does not fit the
                    // pattern falls through to the catch and is shown unchanged.
                    Date parsedDate = ORIGIN_TIME_FORMAT.parse(timeStr);
                    String formattedTime = TARGET_TIME_FORMAT.format(parsedDate);
                    textView_time.setText(formattedTime);
                } catch (ParseException e) {
                    textView_time.setText(timeStr);
                }
            }
        }
    }
}
