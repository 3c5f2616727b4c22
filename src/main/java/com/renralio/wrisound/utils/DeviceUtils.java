package com.renralio.wrisound.utils;

import android.content.Context;

import com.renralio.wrisound.smable.VoiBleDevice;
import com.renralio.wrisound.smable.VoiBleDeviceManager;

import java.util.List;

public class DeviceUtils {
    /**
     * The 14-digit serial of the current earphone, else of the last one bound; "" when none.
     */
    public static String getDeviceSerialNumber(Context context) {
        VoiBleDevice device = VoiBleDeviceManager.getInstance().getCurrentVoiBleDevice();
        if (device == null) {
            List<VoiBleDevice> history = VoiBleDeviceManager.getInstance().getHistoryDevices();
            if (history.isEmpty()) return "";
            device = history.get(0);
        }
        return SnMacConverter.macToSn(device.getMac());
    }
}
