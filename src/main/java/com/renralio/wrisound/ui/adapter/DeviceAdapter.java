/*
 * Lists VoiBleDevice entries, one row per device, showing its name, address, battery level and
 * connection status. onCreateViewHolder inflates item_device against the parent with attachToRoot
 * false, so the RecyclerView attaches the row itself, and hands that view to the holder. The
 * holder finds its five text views in that root once. onBindView reads the device at the position
 * and fills every view on each bind.
 */
package com.renralio.wrisound.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.renralio.wrisound.R;
import com.renralio.wrisound.app.AppAdapter;
import com.renralio.wrisound.smable.VoiBleDevice;

public class DeviceAdapter extends AppAdapter<VoiBleDevice> {

    public DeviceAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DeviceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device, parent, false));
    }

    private final class DeviceViewHolder extends ViewHolder {
        private final AppCompatTextView textView_name;
        private final AppCompatTextView textView_mac;
        private final AppCompatTextView textView_battery;
        private final AppCompatTextView textView_status;
        private final AppCompatTextView textView_status_icon;

        private DeviceViewHolder(View root) {
            super(root);
            textView_name = root.findViewById(R.id.watch_name);
            textView_mac = root.findViewById(R.id.watch_mac);
            textView_battery = root.findViewById(R.id.watch_battery);
            textView_status = root.findViewById(R.id.watch_status);
            textView_status_icon = root.findViewById(R.id.watch_status_icon);
        }

        @Override
        public void onBindView(int position) {
            VoiBleDevice device = getItem(position);
            textView_name.setText(device.getName());
            textView_mac.setText(device.getMac());
            // String.valueOf gives the plain number, with no unit or percent sign added.
            textView_battery.setText(String.valueOf(device.getBatteryLevel()));
            // The state picks both a label and the icon view's text colour, green for true and red
            // for false, so the two views always change together.
            if (device.getBluetoothState()) {
                textView_status.setText("已连接");
                textView_status_icon.setTextColor(getColor(com.hjq.base.R.color.green));
            } else {
                textView_status.setText("未连接");
                textView_status_icon.setTextColor(getColor(com.hjq.base.R.color.red));
            }
        }
    }
}
