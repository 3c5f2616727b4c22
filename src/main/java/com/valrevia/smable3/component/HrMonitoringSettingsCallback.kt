/*
 * Keeps BleHrMonitoringSettings and, when invoked as a function on a BleHandleCallback, delivers
 * them through onReadHrMonitoringSettings.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleHrMonitoringSettings

internal class HrMonitoringSettingsCallback(private val hrMonitoringSettings: BleHrMonitoringSettings) :
    (BleHandleCallback) -> Unit {
    override fun invoke(callback: BleHandleCallback) {
        callback.onReadHrMonitoringSettings(hrMonitoringSettings)
    }
}
