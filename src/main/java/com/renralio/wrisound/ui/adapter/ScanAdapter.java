/*
 * Holds BLE scan results as rows of device name and address. sort reorders the adapter's backing
 * list in place, strongest signal first, and then redraws every row. The order holds only until
 * the data changes; later items are not placed by signal unless sort runs again.
 */
package com.renralio.wrisound.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.bestmafen.baseble.scanner.BleDevice;
import com.renralio.wrisound.R;
import com.renralio.wrisound.app.AppAdapter;

import java.util.Collections;
import java.util.Comparator;

public class ScanAdapter extends AppAdapter<BleDevice> {

    public ScanAdapter(Context context) {
        super(context);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void sort() {
        Collections.sort(
                getData(),
                new Comparator<BleDevice>() {
                    @Override
                    public int compare(BleDevice device, BleDevice device2) {
                        // The arguments are swapped to give descending order: an RSSI of -40 sorts
                        // before -70, since -40 is the higher value.
                        return Integer.compare(device2.getMRssi(), device.getMRssi());
                    }
                });
        // A whole-list refresh is used because any row may have moved. The lint warning about that
        // is suppressed on the method.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ScanViewHolder();
    }

    private final class ScanViewHolder extends ViewHolder {
        private final AppCompatTextView textView_name;
        private final AppCompatTextView textView_mac;

        private ScanViewHolder() {
            super(R.layout.scan_item);
            textView_name = findViewById(R.id.tv_name);
            textView_mac = findViewById(R.id.tv_mac);
        }

        @Override
        public void onBindView(int position) {
            BleDevice device = getItem(position);
            textView_name.setText(device.getMName());
            textView_mac.setText(device.getMAddress());
        }
    }
}
