/*
 * Static helpers that route audio through a Bluetooth SCO link, so that a headset's microphone and
 * earpiece are used, and that switch between that link and the phone speaker. startBluetoothSco
 * runs a chain of guards: the adapter is present and enabled, the AudioManager is available, SCO
 * is usable outside calls, SCO is not already on, and an SCO device is listed. It returns silently
 * at the first guard that fails. stopBluetoothSco and setSpeakerphoneOn act only in certain SCO
 * and speaker states. No state is kept here; each call fetches the AudioManager from the given
 * context.
 */
package com.renralio.wrisound.other;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.Set;

public class BluetoothMicrophoneSco {

    /**
     *
     * 启动蓝牙
     * 蓝牙的耳机
     * 蓝牙的麦克风
     */
    public static void startBluetoothSco(final Context context){
        // 获取蓝牙适配器
        final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // 检查设备是否支持蓝牙
        if (bluetoothAdapter == null) {
            // 此设备不支持蓝牙
            Log.e("TAG", "设备不支持蓝牙");
            return;
        }
        // 检测蓝牙是否开启
        if (!bluetoothAdapter.isEnabled()) {
            // 蓝牙未开启，用户可以在设置中手动打开
            return;
        }
        // 获取到音频管理Manager
        final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // 监测获取失败问题
        if (audioManager == null) {
            return;
        }
        // isBluetoothScoAvailableOffCall reports whether SCO may carry audio when no phone call is
        // active, which recording through the headset needs.
        if (!audioManager.isBluetoothScoAvailableOffCall()) {
            // 系统不支持蓝牙录音
            Log.e("TAG", "系统不支持蓝牙录音");
            return;
        }

        // Returning when SCO is already on avoids sending a second start request.
        if(audioManager.isBluetoothScoOn()){
            return;
        }

        // 此处判断是否存在蓝牙SCO音频设备，否则不会走蓝牙录音
        if(!isScoDevicesConnected(audioManager)){
            return;
        }
        // 蓝牙SCO模式连接开启
        try {
            // 捕获启动蓝牙SCO时的空指针异常，避免崩溃
            audioManager.startBluetoothSco();
        }catch (NullPointerException e){
            e.printStackTrace();
        }


        // This log runs even when the start call threw, and startBluetoothSco is asynchronous, so
        // it only marks that a request was made.
        Log.e("TAG", "蓝牙模块已启用");
    }
    /**
     * 停止蓝牙
     */
    public static void stopBluetoothSco(final Context context){
        final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return;
        }
        // Stopping only when SCO is on makes repeated calls do nothing.
        if(!audioManager.isBluetoothScoOn()){
            return;
        }
        audioManager.stopBluetoothSco();
        Log.e("TAG", "蓝牙模块已关闭");
    }



    /**
     * 切换到扬声器
     * @param isChecked true 切换到扬声器，false 切回蓝牙SCO
     */
    public static void setSpeakerphoneOn(final Context context, final boolean isChecked) {
        final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return;
        }
        // Acts while SCO is on, and for false also while the speaker is on; true stops SCO before
        // turning on the speaker, false restarts SCO and turns the speaker off.
        if(!audioManager.isBluetoothScoOn() && (isChecked || !audioManager.isSpeakerphoneOn())){
            return;
        }
        if (isChecked) {
            audioManager.stopBluetoothSco();
        } else {
            audioManager.startBluetoothSco();
        }
        audioManager.setSpeakerphoneOn(isChecked);
    }

    /**
     * 是否存在任意一个蓝牙SCO类型的音频设备
     */
    private static boolean isScoDevicesConnected(final AudioManager audioManager){
        // 获取所有音频设备
        // GET_DEVICES_ALL covers both inputs and outputs; any device of SCO type counts.
        AudioDeviceInfo[] audioDeviceInfos = audioManager.getDevices(AudioManager.GET_DEVICES_ALL);
        // A null device array is treated as no SCO device.
        if (audioDeviceInfos == null) {
            return false;
        }

        // 遍历音频设备列表
        for (AudioDeviceInfo info : audioDeviceInfos) {
            if (info.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {

                return true;
            }
        }

        // An empty array, or one with no SCO-type entry, ends here with false.
        return false;
    }

    /**
     * 检测是否有已配对的蓝牙设备连接
     *
     * @return true: 有蓝牙设备连接；false: 无蓝牙设备连接
     */
    private static boolean hasBluetoothDeviceConnected() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        Set<BluetoothDevice> bondedDevices = bluetoothAdapter.getBondedDevices();

        for (BluetoothDevice device : bondedDevices) {
            try {
                Method method = BluetoothDevice.class.getDeclaredMethod("isConnected");
                method.setAccessible(true);
                try {
                    boolean isConnected = (Boolean) method.invoke(device);
                    if (isConnected) {
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        }

        return false;
    }



}
