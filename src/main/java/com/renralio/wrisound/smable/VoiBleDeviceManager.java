/*
 * Keeps track of the connected BLE device and a history of past devices, which is saved to an
 * app-private file. The Smable3SimpleManager connection and data callbacks and the AuthService
 * callback drive the state changes, and each change is pushed to the registered
 * DeviceStateListeners. Once a session is ready, two main-looper tasks run: one asks for the
 * battery level every 10 s, the other checks every 5 s whether a reply has come in the last 30 s.
 * Callers must call init once before getInstance, and release clears the singleton so init can
 * build a new one.
 */
package com.renralio.wrisound.smable;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.valrevia.smable3.entity.BleDeviceInfo2;
import com.valrevia.smable3.entity.BleNoDisturbSettings;
import com.renralio.wrisound.other.AuthService;
import com.renralio.wrisound.utils.NotDisturbConfig;
import com.renralio.wrisound.utils.SnMacConverter;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 设备管理器
 */
public class VoiBleDeviceManager {
    private static final String TAG = "VoiBleDeviceManager";
    /**
     * Set by init and cleared by release; getInstance throws while it is null.
     */
    private static VoiBleDeviceManager instance;
    private VoiBleDevice currentVoiBleDevice;
    /**
     * Set in onDeviceConnected and promoted to current only once the session reports ready, so
     * those two callbacks must arrive in that order.
     */
    private VoiBleDevice tmpConnectDevice;//正在连接的设备
    /**
     * Kept sorted newest first by last connection time; equality and indexOf lookups use
     * VoiBleDevice.equals.
     */
    private List<VoiBleDevice> historyDevices;
    private Smable3SimpleManager.ConnectionCallback connectionCallback;
    private Smable3SimpleManager.DataReceivedCallback dataReceivedCallback;
    private AuthService.AuthCallback authCallback;
    private Context context;
    private static final String HISTORY_FILE = "ble_device_history.dat";
    /**
     * Copy-on-write, so a listener may register or unregister during a notification without
     * breaking the loop in progress.
     */
    private final CopyOnWriteArrayList<DeviceStateListener> deviceStateListeners = new CopyOnWriteArrayList<>();
    // 定时读取电量
    private Handler powerReadHandler;
    private Runnable powerReadRunnable;
    private static final long POWER_READ_INTERVAL = 10* 1000; // 10秒

    // 心跳检测相关
    private Handler heartbeatHandler;
    private Runnable heartbeatCheckRunnable;
    /**
     * Refreshed on session start and on each battery reply, so the battery replies double as the
     * heartbeat.
     */
    private long lastHeartbeatTime = 0;
    /**
     * With battery reads every 10 s, about three missed replies in a row exceed this limit.
     */
    private static final long HEARTBEAT_TIMEOUT = 30 * 1000; // 30秒超时
    private static final long HEARTBEAT_CHECK_INTERVAL = 5 * 1000; // 每5秒检查一次

    /**
     * Callbacks run on whichever thread delivered the triggering event; onDeviceStatusChanged may
     * receive null when authorization fails.
     */
    public interface DeviceStateListener {
        void onHistoryDevicesChanged(List<VoiBleDevice> devices);
        void onCurrentDeviceChanged(VoiBleDevice device);
        void onDeviceStatusChanged(VoiBleDevice device);
    }

    // 初始化定时器
    private void initPowerReadTimer() {
        powerReadHandler = new Handler(Looper.getMainLooper());
        powerReadRunnable = new Runnable() {
            @Override
            public void run() {
                // The task keeps rescheduling itself even with no current device; it only skips
                // the read.
                if (currentVoiBleDevice != null) {
                    Log.d(TAG, "定时读取设备电量...");
                    // 调用smable读取电量的方法
                    Smable3SimpleManager.INSTANCE.readPower();
                }
                // 重新调度下一次执行
                powerReadHandler.postDelayed(this, POWER_READ_INTERVAL);
            }
        };
    }

    // 初始化心跳检测器
    private void initHeartbeatChecker() {
        heartbeatHandler = new Handler(Looper.getMainLooper());
        heartbeatCheckRunnable = new Runnable() {
            @Override
            public void run() {
                checkHeartbeat();
                // Reposts itself, so one post from startHeartbeatCheck keeps the check running
                // until removeCallbacks is called.
                heartbeatHandler.postDelayed(this, HEARTBEAT_CHECK_INTERVAL);
            }
        };
    }

    /**
     * Compares the time since the last battery reply with the timeout and flips the device's
     * Bluetooth state. Example: last reply at 0 ms and a check at 35000 ms gives 35000 > 30000, so
     * the device is marked disconnected; a check at 20000 ms falls in the healthy branch.
     */
    private void checkHeartbeat() {
        if (currentVoiBleDevice == null) {
            return;
        }

        long now = System.currentTimeMillis();
        if (now - lastHeartbeatTime > HEARTBEAT_TIMEOUT) {
            Log.w(TAG, "心跳超时，主动断开连接");
            // Acts only when the state changes, so repeated timeouts call stopAuth and notify just
            // once.
            if (currentVoiBleDevice.getBluetoothState()) {
                AuthService.getInstance().stopAuth();
                currentVoiBleDevice.setBluetoothState(false);
                notifyCurrentDeviceChanged(currentVoiBleDevice);
            }
        } else {
            Log.d(TAG, "心跳正常");
            // Reached when replies resumed after a timeout; the state flag again limits this to
            // one pass per recovery.
            if (!currentVoiBleDevice.getBluetoothState()) {
                // 心跳恢复，尝试重新连接
                AuthService.getInstance().startAuth();
                currentVoiBleDevice.setBluetoothState(true);
                notifyCurrentDeviceChanged(currentVoiBleDevice);
                //连接后初始化设备
                boolean inComing = BleNotificationManager.getInstance().isIncomingCallNotificationEnabled();
                BleNotificationManager.getInstance().setIncomingCallNotificationEnabled(inComing);
                int isOn = NotDisturbConfig.getInstance().getIsEnabled();
                int startHour = NotDisturbConfig.getInstance().getStartHour();
                int startMinute = NotDisturbConfig.getInstance().getStartMinute();
                int endHour = NotDisturbConfig.getInstance().getEndHour();
                int endMinute = NotDisturbConfig.getInstance().getEndMinute();
                Smable3SimpleManager.INSTANCE.setNotDisturbTime(isOn,startHour,startMinute,endHour,endMinute);
            }
        }
    }

    private void updateHeartbeatTime() {
        lastHeartbeatTime = System.currentTimeMillis();
    }

    /**
     * Only the first call's context is used; later calls return the existing instance unchanged.
     */
    public static synchronized VoiBleDeviceManager init(Context context) {
        if (instance == null) {
            instance = new VoiBleDeviceManager(context);
        }
        return instance;
    }

    public static synchronized VoiBleDeviceManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("VoiBleDeviceManager is not initialized. Call init() first.");
        }
        return instance;
    }

    public void registerDeviceStateListener(DeviceStateListener listener) {
        // Null and duplicate listeners are ignored, so each listener is notified at most once per
        // event.
        if (listener != null && !deviceStateListeners.contains(listener)) {
            deviceStateListeners.add(listener);
        }
    }

    public void unregisterDeviceStateListener(DeviceStateListener listener) {
        deviceStateListeners.remove(listener);
    }

    private VoiBleDeviceManager(Context context) {
        // Keeps the application context rather than the caller's, so an Activity passed in is not
        // held for the singleton's lifetime.
        this.context = context.getApplicationContext();
        this.historyDevices = new ArrayList<>();
        // History is loaded before any callbacks are registered, so early callbacks see the stored
        // devices.
        loadHistoryFromStorage();
        initSmableCallback();
        initAuthListener();
        initPowerReadTimer();
        initHeartbeatChecker();
    }

    private void initSmableCallback() {
        // 连接回调
        connectionCallback = new Smable3SimpleManager.ConnectionCallback() {
            @Override
            public void onDeviceConnecting(boolean status) {
                Log.i(TAG, "设备连接中: " + status);
            }

            @Override
            public void onDeviceConnected(BluetoothDevice device) {
                if (device != null) {
                    Log.d(TAG, "设备已连接: " + device.getAddress() + ", 名称: " + device.getName());
                    // Reuses the stored object for a known MAC so history keeps one entry per
                    // device; a new device is not added to history until the session is ready.
                    tmpConnectDevice = findOrCreateDevice(device.getName(), device.getAddress());
                }
            }

            @Override
            public void onSessionStateChange(boolean status) {
                if (status) {
                    Log.d(TAG, "Smable会话已就绪");
                    // Depends on tmpConnectDevice having been set by onDeviceConnected for this
                    // connection.
                    setCurrentVoiBleDevice(tmpConnectDevice);
                    String mac = tmpConnectDevice.getMac();
                    // The serial for AuthService is derived from the device MAC rather than read
                    // from the device.
                    String sn = SnMacConverter.macToSn(mac);
                    Log.d(TAG, "mac: "+mac+",sn:"+sn);
                    AuthService.getInstance().setSerial(sn);
                    // 启动定时读取电量
                    startPowerReadTimer();
                    // 启动心跳检测
                    startHeartbeatCheck();
                    // 更新心跳时间
                    updateHeartbeatTime();
                } else {
                    Log.d(TAG, "Smable会话已断开");
                    // 停止定时读取电量
                    setCurrentVoiBleDevice(null);
                    stopPowerReadTimer();
                    // 停止心跳检测
                    stopHeartbeatCheck();
                }
            }
        };
        Smable3SimpleManager.INSTANCE.registerConnectionCallback(connectionCallback);

        // 数据回调（包括读取电量）
        dataReceivedCallback = new Smable3SimpleManager.DataReceivedCallback() {
            @Override
            public void onReadPower(int power) {
                if (currentVoiBleDevice != null) {
                    // Each reply updates the current device, notifies listeners and rewrites the
                    // history file, so this file write happens about every 10 s while connected.
                    currentVoiBleDevice.setBatteryLevel(power);
                    // 通知设备状态变化
                    notifyDeviceStatusChanged(currentVoiBleDevice);
                    // 更新历史记录中的电量
                    updateHistoryDevice(currentVoiBleDevice);
                    // 更新心跳时间
                    updateHeartbeatTime();
                }
            }

            @Override
            public void onReadBleAddress(String address) {
            }

            @Override
            public void onReadDeviceInfo2(BleDeviceInfo2 bleDeviceInfo2) {
            }

            @Override
            public void onReadFirmwareVersion(String version) {
            }

            @Override
            public void onReadNoDisturb(BleNoDisturbSettings bleNoDisturbSettings) {

            }
        };
        Smable3SimpleManager.INSTANCE.registerDataReceivedCallback(dataReceivedCallback);
    }

    private void initAuthListener() {
        authCallback = new AuthService.AuthCallback() {
            @Override
            public void onAuthStatusChanged(boolean authorized) {
                Log.d(TAG, "认证状态变化: " + authorized);
                // Only a successful result is stored on the device; any other result sends null to
                // status listeners.
                if (authorized && currentVoiBleDevice != null) {
                    currentVoiBleDevice.setAuthorized(authorized);
                    // 认证成功，通知设备状态变化
                    notifyDeviceStatusChanged(currentVoiBleDevice);
                    // 更新历史记录
                    updateHistoryDevice(currentVoiBleDevice);
                } else {
                    //通知认证状态失败
                    notifyDeviceStatusChanged(null);
                    // Returns at once because of the null check in updateHistoryDevice.
                    updateHistoryDevice(null);
                }
            }
        };
        AuthService.getInstance().addAuthCallback(authCallback);
    }

    private VoiBleDevice findOrCreateDevice(String name, String mac) {
        // 先查找是否已存在
        VoiBleDevice existingDevice = findDeviceByMac(mac);
        // Returns a new object that is not yet in history or current.
        if (existingDevice == null) {
            // 创建新设备
            return new VoiBleDevice(name, mac);
        }
        // Refreshes the stored name in case the device now reports a different one.
        existingDevice.setName(name);
        return existingDevice;
    }

    private void updateHistoryDevice(VoiBleDevice device) {
        if (device == null) return;

        // Devices not already in history are skipped, so only setCurrentVoiBleDevice adds new
        // entries.
        int index = historyDevices.indexOf(device);
        if (index != -1) {
            historyDevices.set(index, device);
            saveHistoryToStorage();
        }
    }

    public VoiBleDevice getCurrentVoiBleDevice() {
        return currentVoiBleDevice;
    }

    public void setCurrentVoiBleDevice(VoiBleDevice device) {
        if (device != null) {
            // Setting the time before sorting is what puts this device first.
            device.setLastConnectedTime();

            // 更新历史列表中的设备（如果已存在则移到第一位）
            int existingIndex = historyDevices.indexOf(device);
            if (existingIndex != -1) {
                historyDevices.set(existingIndex, device);
            } else {
                historyDevices.add(device);
            }

            // 按最后连接时间排序（最近连接的在前）
            sortHistoryByTime();
            saveHistoryToStorage();
            notifyHistoryDevicesChanged();
        }

        // The old device is compared by reference, so passing the same object again skips the
        // notifications; passing null clears the current device and only fires the change notices.
        VoiBleDevice oldDevice = this.currentVoiBleDevice;
        this.currentVoiBleDevice = device;

        if (oldDevice != device) {
            if (oldDevice != null) {
                oldDevice.setBluetoothState(false);
                notifyDeviceStatusChanged(oldDevice); // lists showing it follow
            }
            // 通知当前设备变化
            notifyCurrentDeviceChanged(device);
        }
    }

    public VoiBleDevice findDeviceByMac(String mac) {
        // Null or empty MACs never match anything.
        if (mac == null || mac.isEmpty()) {
            return null;
        }

        // 先检查当前设备
        if (currentVoiBleDevice != null && mac.equals(currentVoiBleDevice.getMac())) {
            return currentVoiBleDevice;
        }

        // 再检查历史设备
        for (VoiBleDevice device : historyDevices) {
            if (mac.equals(device.getMac())) {
                return device;
            }
        }

        return null;
    }

    public List<VoiBleDevice> getHistoryDevices() {
        // Returns a copy so callers and listeners cannot change the internal list.
        return new ArrayList<>(historyDevices);
    }

    private void sortHistoryByTime() {
        // The arguments are swapped to sort descending: times 200 and 100 sort as [200, 100].
        Collections.sort(historyDevices, (d1, d2) ->
            Long.compare(d2.getLastConnectedTime(), d1.getLastConnectedTime()));
    }

    public void saveHistoryToStorage() {
        try {
            // MODE_PRIVATE replaces the whole file each time, so the file always holds the full
            // list as one serialized object.
            FileOutputStream fos = context.openFileOutput(HISTORY_FILE, Context.MODE_PRIVATE);
            ObjectOutputStream oos = new ObjectOutputStream(fos);
            oos.writeObject(historyDevices);
            oos.close();
            fos.close();
            Log.d(TAG, "历史设备记录已保存，共 " + historyDevices.size() + " 条");
        } catch (IOException e) {
            // Failures are only logged; the in-memory list stays as it is.
            Log.e(TAG, "保存历史设备记录失败: " + e.getMessage());
        }
    }

    private void loadHistoryFromStorage() {
        try {
            FileInputStream fis = context.openFileInput(HISTORY_FILE);
            ObjectInputStream ois = new ObjectInputStream(fis);
            // Replaces the list created in the constructor with the deserialized one.
            historyDevices = (List<VoiBleDevice>) ois.readObject();
            for (VoiBleDevice device : historyDevices) {
                //app启动初始化为未连接
                device.setBluetoothState(false);
            }
            ois.close();
            fis.close();

            // 按时间排序
            sortHistoryByTime();
            Log.d(TAG, "已加载历史设备记录，共 " + historyDevices.size() + " 条");
            // 通知历史设备变化
            notifyHistoryDevicesChanged();
        } catch (IOException | ClassNotFoundException e) {
            Log.d(TAG, "加载历史设备记录失败或无记录: " + e.getMessage());
            // A missing or unreadable file means starting with an empty history rather than
            // failing construction.
            historyDevices = new ArrayList<>();
        }
    }

    public void clearHistory() {
        historyDevices.clear();
        saveHistoryToStorage();
        notifyHistoryDevicesChanged();
    }

    public boolean removeFromHistory(VoiBleDevice device) {
        boolean removed = historyDevices.remove(device);
        if (removed) {
            // Removing the device in use also clears it and stops both timers, the same as a
            // session disconnect.
            if (device.equals(currentVoiBleDevice)) {
                setCurrentVoiBleDevice(null);
                // 断开currentVoiBleDevice时需要取消所有监听
                stopPowerReadTimer();
                stopHeartbeatCheck();
            }
            saveHistoryToStorage();
            // 通知历史设备变化
            notifyHistoryDevicesChanged();
        }
        return removed;
    }

    private void notifyCurrentDeviceChanged(VoiBleDevice device) {
        // Each listener gets its own try/catch so one failing listener does not block the others.
        for (DeviceStateListener listener : deviceStateListeners) {
            try {
                listener.onCurrentDeviceChanged(device);
            } catch (Exception e) {
                Log.e(TAG, "通知当前设备变化失败: " + e.getMessage());
            }
        }
    }

    private void notifyHistoryDevicesChanged() {
        // All listeners get the same copy taken at notification time.
        List<VoiBleDevice> devices = getHistoryDevices();
        for (DeviceStateListener listener : deviceStateListeners) {
            try {
                listener.onHistoryDevicesChanged(devices);
            } catch (Exception e) {
                Log.e(TAG, "通知历史设备变化失败: " + e.getMessage());
            }
        }
    }

    private void notifyDeviceStatusChanged(VoiBleDevice device) {
        for (DeviceStateListener listener : deviceStateListeners) {
            try {
                listener.onDeviceStatusChanged(device);
            } catch (Exception e) {
                Log.e(TAG, "通知设备电量变化失败: " + e.getMessage());
            }
        }
    }

    // 启动定时读取电量
    private void startPowerReadTimer() {
        // Removing first keeps two copies of the self-reposting task from running side by side.
        stopPowerReadTimer(); // 先停止已有的
        // post runs the first read right away; later reads follow every 10 s.
        powerReadHandler.post(powerReadRunnable);
    }

    // 停止定时读取电量
    private void stopPowerReadTimer() {
        if (powerReadHandler != null) {
            powerReadHandler.removeCallbacks(powerReadRunnable);
        }
    }

    // 启动心跳检测
    private void startHeartbeatCheck() {
        // Same as the power timer: stop first so only one check chain exists.
        stopHeartbeatCheck();
        heartbeatHandler.post(heartbeatCheckRunnable);
    }

    // 停止心跳检测
    private void stopHeartbeatCheck() {
        if (heartbeatHandler != null) {
            heartbeatHandler.removeCallbacks(heartbeatCheckRunnable);
        }
    }

    /**
     * 释放VoiBleDeviceManager实例及所有相关资源
     * <p>
     * 注意：这个方法会释放所有资源并重置单例实例，之后需要重新调用init()初始化
     */
    public void release() {
        Log.d(TAG, "开始释放VoiBleDeviceManager资源");

        // 停止定时任务
        stopPowerReadTimer();
        if (powerReadHandler != null) {
            // Removes any other pending messages on this main-looper handler as well.
            powerReadHandler.removeCallbacksAndMessages(null);
            powerReadHandler = null;
        }
        powerReadRunnable = null;

        // 停止心跳检测
        stopHeartbeatCheck();
        if (heartbeatHandler != null) {
            heartbeatHandler.removeCallbacksAndMessages(null);
            heartbeatHandler = null;
        }
        heartbeatCheckRunnable = null;

        // 取消注册回调
        if (connectionCallback != null) {
            Smable3SimpleManager.INSTANCE.unregisterConnectionCallback(connectionCallback);
            connectionCallback = null;
        }
        if (dataReceivedCallback != null) {
            Smable3SimpleManager.INSTANCE.unregisterDataReceivedCallback(dataReceivedCallback);
            dataReceivedCallback = null;
        }
        if (authCallback != null) {
            AuthService.getInstance().removeAuthCallback(authCallback);
            authCallback = null;
        }

        // 清空监听器
        deviceStateListeners.clear();

        // 清空数据
        historyDevices.clear();
        currentVoiBleDevice = null;
        tmpConnectDevice = null;
        context = null;

        // 重置单例实例
        instance = null;
        Log.d(TAG, "VoiBleDeviceManager资源释放完成");
    }


}
