package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleHrMonitoringSettings

/**
 * Forwards the held monitoring settings to onReadHrMonitoringSettings on each invoke.
 */
internal class HrMonitoringSettingsCallback(private val hrMonitoringSettings: BleHrMonitoringSettings) :
    (BleHandleCallback) -> Unit {
    override fun invoke(p1: BleHandleCallback) {
        p1.onReadHrMonitoringSettings(hrMonitoringSettings)
    }
}
