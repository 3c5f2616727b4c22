/*
 * Lets the user find nearby BLE devices and connect to one. A BleScanner set up in initData feeds
 * found devices into ScanAdapter, a row tap hands the chosen device to Smable3SimpleManager, and
 * the manager's connection callback either opens DeviceActivity or restores the scan views. The
 * permission result in initData and the Bluetooth and location checks in onResume both lead into
 * tryAutoStartScan, which starts a scan only when both services are on. The scanner callbacks,
 * click handlers and connection callback share the isScanning and isConnecting flags. isConnecting
 * must be set before a scan is stopped, so the scan-stopped callback leaves the connecting status
 * text alone.
 */
package com.renralio.wrisound.ui.activity;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bestmafen.baseble.scanner.BleDevice;
import com.bestmafen.baseble.scanner.BleScanFilter;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;
import com.hjq.permissions.XXPermissions;
import com.hjq.widget.layout.WrapRecyclerView;
import com.renralio.wrisound.R;
import com.renralio.wrisound.app.AppActivity;
import com.renralio.wrisound.other.PermissionCallback;
import com.renralio.wrisound.smable.BleScanner;
import com.renralio.wrisound.smable.Smable3SimpleManager;
import com.renralio.wrisound.ui.adapter.ScanAdapter;
import com.renralio.wrisound.ui.dialog.MessageDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Row taps from ScanAdapter arrive through onItemClick; the scan and cancel buttons arrive through
 * onClick.
 */
public final class ScanActivity extends AppActivity implements BaseAdapter.OnItemClickListener {
    private static final String TAG = "ScanActivity";
    //ui
    private TitleBar titleBar;
    private AppCompatButton btnScanDevice;
    private AppCompatTextView mTvCurrentStatus; // 当前状态文本

    private WrapRecyclerView mRecyclerView;
    private AppCompatButton mBtnCancelConnect;
    //data
    private ScanAdapter scanAdapter; // 设备列表适配器
    /**
     * True from a row tap until the connection succeeds, fails or is cancelled, or a new scan
     * starts; while it is true, scan state changes leave the UI alone and row taps are ignored.
     */
    private boolean isConnecting = false;
    /**
     * Set only in connectDevice, so it is null until the first row tap; cancelConnect and
     * onDestroy disconnect whatever it holds.
     */
    private BleDevice currentDevice; // 当前连接设备
    /**
     * Mirrors the state the scanner last reported, and decides whether the scan button stops or
     * starts a scan.
     */
    private boolean isScanning = false; //扫描状态标识
    private BleScanner bleScanner;
    private BleScanner.ScannerCallback scannerCallback; // BleScanner holds it only weakly


    // 弹窗状态标识，避免重复弹出
    private boolean isBluetoothDialogShowing = false;
    /**
     * Each flag is cleared only by its dialog's confirm or cancel button, so each kind of dialog
     * has at most one copy open at a time.
     */
    private boolean isLocationDialogShowing = false;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    protected void initView() {
        btnScanDevice = findViewById(R.id.btn_sacn_device);
        mTvCurrentStatus = findViewById(R.id.tv_scan_status);

        mRecyclerView = findViewById(R.id.rv_scan);
        mBtnCancelConnect = findViewById(R.id.btn_cancel_connect);
        scanAdapter = new ScanAdapter(getActivity());
        scanAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(scanAdapter);

        setOnClickListener(btnScanDevice, mBtnCancelConnect);
        mBtnCancelConnect.setVisibility(View.GONE);
        // Starting label only; the permission result and the scanner's state callback rewrite it
        // later.
        btnScanDevice.setText("扫描");


        titleBar = findViewById(R.id.title_bar);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onRightClick(View view) {
                startActivity(new Intent(ScanActivity.this, QuestionsActivity.class));
            }

            @Override
            public void onTitleClick(View view) {

            }
        });
    }

    @Override
    protected void initData() {
        // 初始化扫描器
        bleScanner = new BleScanner()
                .setScanDuration(10) // 设置扫描时长
                .setScanFilter(new BleScanFilter() {
                    @Override
                    public boolean match(BleDevice device) {
                        // Keeps only devices with an RSSI strictly above -88: a reading of -87
                        // passes, while -88 or -90 is dropped before onDeviceFound.
                        return device.getMRssi() > -88;
                    }
                });
        // 扫描回调
        bleScanner.setScannerCallback(scannerCallback = new BleScanner.ScannerCallback() {
            @Override
            public void onDeviceFound(BleDevice device) {
                // The scanner can report the same device several times during one scan, and this
                // check keeps a single row per device.
                if (!scanAdapter.containsItem(device)) {
                    scanAdapter.addItem(device);
                }
            }

            @Override
            public void onBluetoothDisabled() {
                runOnUiThread(() -> {
                    mTvCurrentStatus.setText("当前蓝牙不可用，请先打开蓝牙");
                    btnScanDevice.setText("扫描");
                    // The button stays disabled until the next scan-state change, a full
                    // permission grant, or the failed path in startScan turns it back on.
                    btnScanDevice.setEnabled(false);
                    isScanning = false;
                });
            }

            @Override
            public void onScanStateChanged(boolean isScanning) {
                runOnUiThread(() -> {


                    // The flag is stored before the isConnecting check so the scan button toggles
                    // correctly even while a connection is pending.
                    ScanActivity.this.isScanning = isScanning;
                    // connectDevice stops the scan after setting isConnecting, and without this
                    // return the stop report would replace the "connecting" text with "search
                    // complete".
                    if (isConnecting) return;
                    if (isScanning) {
                        // Each new scan starts from an empty list, so devices from an earlier scan
                        // do not linger.
                        scanAdapter.clearData();
                        mTvCurrentStatus.setText("正在搜索...");
                        btnScanDevice.setText("取消");
                        btnScanDevice.setEnabled(true);
                    } else {
                        mTvCurrentStatus.setText("搜索完成");
                        btnScanDevice.setText("扫描");
                        btnScanDevice.setEnabled(true);
                    }
                });
            }
        });

        // deviceConnectCallback is a field initializer, so it already exists here; onDestroy
        // unregisters the same instance.
        Smable3SimpleManager.INSTANCE.registerConnectionCallback(deviceConnectCallback);

        // 申请权限，授予后尝试自动启动扫描
        checkBlePermissions();
    }


    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // The disabled list still delivers row clicks, so a pending connection is checked here.
        if (isConnecting) return;
        connectDevice(scanAdapter.getItem(position));
    }

    @Override
    public void onClick(View view) {
        if (view == btnScanDevice) {
            // One button serves as both scan and cancel, chosen by the state the scanner last
            // reported.
            if (isScanning) {
                stopScan();
            } else {
                startScan();
            }
        } else if (view == mBtnCancelConnect) {
            // 取消连接
            cancelConnect();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the page, including from the Bluetooth prompt or the location
        // settings, so a service that is still off shows its dialog again.
        checkBluetoothStatus();
        checkLocationStatus();

        // 页面 onResume 时尝试自动启动扫描（蓝牙和定位都开启时）
        tryAutoStartScan();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 注销连接回调
        Smable3SimpleManager.INSTANCE.unregisterConnectionCallback(deviceConnectCallback);
        // Called before the disconnect below, so scanning ends even when no connection is pending.
        bleScanner.release();
        // 取消未完成的连接
        if (isConnecting) {
            // Disconnects an attempt that has not reported success or failure, so it does not keep
            // running after the page is gone.
            Smable3SimpleManager.INSTANCE.disconnect(currentDevice);
        }
        // Detaches ScanAdapter from the list as the page is torn down.
        mRecyclerView.setAdapter(null);
    }

    // -------------------------- 核心方法 --------------------------

    /**
     * 尝试自动启动扫描（条件：蓝牙开启、定位开启、当前未在扫描）
     */
    private void tryAutoStartScan() {
        // Only prompts the user; no scan starts here until both services are on.
        if (!isBluetoothEnabled() || !isLocationEnabled(this)) {
            // 蓝牙或定位未开启，先引导用户开启
            checkBluetoothAndLocation();
            return;
        }
        // 蓝牙和定位都开启，且未在扫描中，则自动启动
        if (!isScanning) {
            // The isScanning check keeps a second resume or permission result from restarting a
            // scan already in progress.
            startScan();
        }
    }

    /**
     * 启动扫描
     */
    private void startScan() {
        // Checked again here because the scan button reaches startScan directly, without going
        // through tryAutoStartScan.
        if (!isBluetoothEnabled() || !isLocationEnabled(this)) {
            mTvCurrentStatus.setText("请先开启蓝牙和定位服务");
            btnScanDevice.setText("扫描");
            btnScanDevice.setEnabled(true);
            checkBluetoothAndLocation(); // 弹出引导弹窗
            return;
        }

        // Clears a flag left set by an earlier connection, so onScanStateChanged updates the UI
        // for this scan again.
        isConnecting = false;
        bleScanner.startScan();
    }

    /**
     * 停止扫描
     */
    private void stopScan() {
        bleScanner.stopScan();
    }

    /**
     * 连接设备
     */
    private void connectDevice(BleDevice device) {
        // Must come before stopScan so the scanner's stop report is ignored by onScanStateChanged.
        isConnecting = true;
        this.currentDevice = device;

        stopScan();
        // Swaps the scan button for the cancel button, so the only action left during the attempt
        // is cancelling it.
        setConnectStatus(true);
        String deviceName = currentDevice.getMName();
        mTvCurrentStatus.setText("正在连接" + deviceName + "...");
        Smable3SimpleManager.INSTANCE.connect(currentDevice);
        Log.i(TAG, "连接设备地址: " + device.getMAddress());
    }

    /**
     * 取消连接
     */
    private void cancelConnect() {
        isConnecting = false;
        // Disconnecting currentDevice also ends a connection still in progress, and the flag was
        // cleared first so a late failure callback only repeats the UI reset.
        Smable3SimpleManager.INSTANCE.disconnect(currentDevice);
        setConnectStatus(false);
        mTvCurrentStatus.setText("连接已取消");
        btnScanDevice.setText("扫描");
        btnScanDevice.setEnabled(true);
    }

    /**
     * 设置连接状态UI
     */
    private void setConnectStatus(boolean isConnecting) {
        // The parameter shadows the field and only drives the views; the isConnecting field is set
        // by the callers.
        mBtnCancelConnect.setVisibility(isConnecting ? View.VISIBLE : View.GONE);
        btnScanDevice.setVisibility(isConnecting ? View.GONE : View.VISIBLE);
        mRecyclerView.setEnabled(!isConnecting);
    }

    // -------------------------- 权限处理 --------------------------

    /**
     * 检查扫描权限（根据Android版本动态申请）
     */
    private void checkBlePermissions() {
        List<String> requiredPermissions = new ArrayList<>();
        // Android 12 (API 31) and later use the Bluetooth scan and connect permissions; older
        // versions need location permission for BLE scans.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            requiredPermissions.add(Manifest.permission.BLUETOOTH_SCAN);
            requiredPermissions.add(Manifest.permission.BLUETOOTH_CONNECT);
        } else {
            requiredPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            requiredPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }


        XXPermissions.with(this)
                .permission(requiredPermissions)
                .request(new PermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allAllow) {
                        // allAllow is false when only some permissions were granted; the button
                        // stays disabled until the whole set is granted.
                        if (allAllow) {

                            btnScanDevice.setEnabled(true);

                            // 权限申请成功后尝试自动启动扫描
                            tryAutoStartScan();
                            // Runs after the tryAutoStartScan call above, whether or not that call
                            // started a scan.
                            Log.e(TAG, "onGranted: " );
                        } else {
                            btnScanDevice.setEnabled(false);

                            mTvCurrentStatus.setText("权限不足...");
                            btnScanDevice.setText("扫描");
                            Toast.makeText(ScanActivity.this, "权限不足，无法扫描设备", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        // Only a toast is shown here; the button state and status text are left as
                        // they were.
                        if (doNotAskAgain) {
                            Toast.makeText(ScanActivity.this, "扫描设备所需权限被永久拒绝，请在设置中开启", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(ScanActivity.this, "扫描设备所需权限被拒绝", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    // -------------------------- 蓝牙与定位状态检查 --------------------------

    /**
     * 检查蓝牙是否开启
     */
    private boolean isBluetoothEnabled() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // A device without a Bluetooth adapter counts as Bluetooth off, so scanning never starts
        // on it.
        if (bluetoothAdapter == null) {
            return false; // 设备不支持蓝牙
        }
        return bluetoothAdapter.isEnabled();
    }

    /**
     * 检查定位服务是否开启
     */
    private boolean isLocationEnabled(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            LocationManager locationManager = (LocationManager) context.getSystemService(LOCATION_SERVICE);
            // From API 28 the system service reports the location switch directly.
            return locationManager != null && locationManager.isLocationEnabled();
        } else {
            // Starts at OFF, so a setting that cannot be read counts as location disabled.
            int locationMode = Settings.Secure.LOCATION_MODE_OFF;
            try {
                locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
            return locationMode != Settings.Secure.LOCATION_MODE_OFF;
        }
    }

    /**
     * 检查蓝牙和定位状态，未开启时弹窗引导
     */
    private void checkBluetoothAndLocation() {
        // Bluetooth is checked first and location only when Bluetooth is on, so this call opens at
        // most one dialog.
        if (!isBluetoothEnabled()) {
            checkBluetoothStatus(); // 弹蓝牙开启弹窗
        } else if (!isLocationEnabled(this)) {
            checkLocationStatus(); // 弹定位开启弹窗
        }
    }

    /**
     * 检查蓝牙状态，未开启则显示弹窗
     */
    private void checkBluetoothStatus() {
        if (!isBluetoothEnabled() && !isBluetoothDialogShowing) {
            isBluetoothDialogShowing = true;
            new MessageDialog.Builder(this)
                    .setTitle("蓝牙未开启")
                    .setMessage("请开启蓝牙以使用相关功能")
                    .setConfirm("去开启")
                    .setCancel("取消")
                    .setCancelable(false)
                    .setListener(new MessageDialog.OnListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            // 请求系统开启蓝牙
                            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                            startActivity(intent);
                            isBluetoothDialogShowing = false;
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                            isBluetoothDialogShowing = false;
                            Toast.makeText(ScanActivity.this, "蓝牙未开启，无法扫描设备", Toast.LENGTH_SHORT).show();
                        }
                    })
                    .show();
        }
    }

    /**
     * 检查定位状态，未开启则显示弹窗
     */
    private void checkLocationStatus() {
        if (!isLocationEnabled(this) && !isLocationDialogShowing) {
            isLocationDialogShowing = true;
            new MessageDialog.Builder(this)
                    .setTitle("定位服务未开启")
                    .setMessage("请开启定位服务以使用相关功能")
                    .setConfirm("去开启")
                    .setCancel("取消")
                    .setCancelable(false)
                    .setListener(new MessageDialog.OnListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            // 跳转到定位设置页面
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(intent);
                            isLocationDialogShowing = false;
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                            isLocationDialogShowing = false;
                            Toast.makeText(ScanActivity.this, "定位未开启，无法扫描设备", Toast.LENGTH_SHORT).show();
                        }
                    })
                    .show();
        }
    }

    // -------------------------- 设备连接回调 --------------------------
    private final Smable3SimpleManager.ConnectionCallback deviceConnectCallback = new Smable3SimpleManager.ConnectionCallback() {
        @Override
        public void onDeviceConnecting(boolean isConnecting) {
        }

        @Override
        public void onSessionStateChange(boolean sessionState) {
            // On true the page is left for DeviceActivity. On false it stays here with the failure
            // text shown and the scan views back.
            if (sessionState) {
                // 连接成功，跳转到设备页面
                isConnecting = false;
                // finish() removes the scan page, so back from DeviceActivity does not return
                // here.
                startActivity(new Intent(ScanActivity.this, DeviceActivity.class));
                finish();
            } else {
                mTvCurrentStatus.setText("连接失败");
                isConnecting = false;
                // Brings back the scan button and hides the cancel button; the list keeps the
                // devices found before the attempt.
                setConnectStatus(false);
                btnScanDevice.setText("扫描");
            }
        }

        @Override
        public void onDeviceConnected(BluetoothDevice device) {
        }
    };
}
