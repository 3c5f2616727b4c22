/*
 * Lists remembered Bluetooth devices and keeps them in step with VoiBleDeviceManager. initData
 * registers a state listener, fills the adapter from the history and then merges in the current
 * device. After that, the listener replaces the whole list on history changes and merges single
 * devices on status or current-device changes. The listener is unregistered in onDestroy; the
 * title bar either closes the page or opens the scan screen.
 */
package com.renralio.wrisound.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseAdapter;
import com.hjq.widget.layout.WrapRecyclerView;
import com.renralio.wrisound.R;
import com.renralio.wrisound.app.AppActivity;
import com.renralio.wrisound.smable.Smable3SimpleManager;
import com.renralio.wrisound.smable.VoiBleDevice;
import com.renralio.wrisound.smable.VoiBleDeviceManager;
import com.renralio.wrisound.ui.adapter.DeviceAdapter;
import com.valrevia.smable3.component.BleCache;
import com.valrevia.smable3.entity.BleDeviceInfo;

import java.util.List;

/**
 *  设备管理页
 */
public class DeviceActivity extends AppActivity implements BaseAdapter.OnItemClickListener{


    private final static String TAG = "DeviceActivity";
    private WrapRecyclerView mRecyclerView;
    private TitleBar mTbDeviceList;
    private DeviceAdapter deviceAdapter;

    /**
     * Kept as a field so the same instance passed to registerDeviceStateListener in initData can
     * be passed to unregisterDeviceStateListener in onDestroy. History changes replace the adapter
     * data outright, while the other two callbacks go through updateDeviceStatus.
     */
    private  VoiBleDeviceManager.DeviceStateListener deviceStateListener = new  VoiBleDeviceManager.DeviceStateListener(){

        @Override
        public void onCurrentDeviceChanged(VoiBleDevice device) {
            updateDeviceStatus(device);
        }

        @Override
        public void onHistoryDevicesChanged(List<VoiBleDevice> devices) {
            deviceAdapter.setData(devices);
        }

        @Override
        public void onDeviceStatusChanged(VoiBleDevice device) {
            updateDeviceStatus(device);
        }

    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device;
    }

    @Override
    protected void initView() {
        mRecyclerView = findViewById(R.id.rv_device);
        deviceAdapter = new DeviceAdapter(getActivity());
        deviceAdapter.setOnItemClickListener(this);
        // Deleting removes the chosen entry from history, then unbinds only when that entry is the
        // bound device (unbindDevice takes no device argument and acts on the bound one).
        deviceAdapter.setOnChildClickListener(R.id.btn_delete, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(@NonNull RecyclerView recyclerView, @NonNull View childView, int position) {
                if(childView.getId() == R.id.btn_delete){
                    VoiBleDevice voiBleDevice = deviceAdapter.getItem(position);
                    if(voiBleDevice != null){
                        // 从历史记录中移除
                        VoiBleDeviceManager.getInstance().removeFromHistory(voiBleDevice);
                        // 解绑设备
                        BleDeviceInfo bound = BleCache.INSTANCE.getMDeviceInfo();
                        // The history entry is matched to the bound device by MAC, ignoring case.
                        // A null bound device means nothing is bound, and no unbind happens.
                        if (bound != null && voiBleDevice.getMac().equalsIgnoreCase(bound.getMBleAddress())) {
                            Smable3SimpleManager.INSTANCE.unbindDevice();
                        }
                    }
                }
            }
        });
        mRecyclerView.setAdapter(deviceAdapter);

        mTbDeviceList = findViewById(R.id.tb_device_list);
        mTbDeviceList.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onRightClick(View view) {
                // The right title-bar action opens the scan screen for adding a device.
                startActivity(new Intent(DeviceActivity.this, ScanActivity.class));
            }

            @Override
            public void onTitleClick(View view) {

            }
        });



    }

    @Override
    protected void initData() {
        VoiBleDeviceManager.getInstance().registerDeviceStateListener(deviceStateListener);
        // 初始化适配器
        List<VoiBleDevice> devices = VoiBleDeviceManager.getInstance().getHistoryDevices();
        deviceAdapter.setData(devices);

        // Runs after setData so the current device is merged into the loaded history: it replaces
        // the entry with the same MAC or, if there is none, is appended at the end.
        VoiBleDevice currentDevice = VoiBleDeviceManager.getInstance().getCurrentVoiBleDevice();
        if (currentDevice != null) {
            updateDeviceStatus(currentDevice);
        }
    }

    /**
     * 更新设备状态
     */
    private void updateDeviceStatus(VoiBleDevice device) {
        if (device == null) return;

        // The list change is posted with runOnUiThread so listener callbacks can call this from
        // any thread.
        runOnUiThread(() -> {
            // 查找设备在列表中的位置
            List<VoiBleDevice> devices = deviceAdapter.getData();
            boolean found = false;
            for (int i = 0; i < devices.size(); i++) {
                // Matching is by exact MAC string, case included, and the first match is replaced
                // in place, so at most one row changes per call. Example: if history holds A and B
                // and B's status changes, row 1 is replaced by the new B object and no row is
                // added.
                if (devices.get(i).getMac().equals(device.getMac())) {
                    // 更新设备状态
                    deviceAdapter.setItem(i, device);
                    found = true;
                    break;
                }
            }

            // 如果是新设备，添加到列表
            if (!found) {
                deviceAdapter.addItem(device);
            }
        });
    }

    @Override
    public void onItemClick(@NonNull RecyclerView recyclerView, @NonNull View itemView, int position) {

        VoiBleDevice device = deviceAdapter.getItem(position);
        if (device != null) {
            handleDeviceClick(device);
        }

    }

    @Override
    protected void onDestroy() {
        // Undoes the registration made in initData, before the base class tears the page down.
        VoiBleDeviceManager.getInstance().unregisterDeviceStateListener(deviceStateListener);
        super.onDestroy();
    }

    // 处理设备点击事件
    private void handleDeviceClick(VoiBleDevice device) {

    }
}
