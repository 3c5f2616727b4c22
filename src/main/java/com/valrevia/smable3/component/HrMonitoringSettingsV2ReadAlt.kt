package com.valrevia.smable3.component

/**
 * Uses the same hook as HrMonitoringSettingsV2Read, so callbacks cannot tell them apart.
 */
class HrMonitoringSettingsV2ReadAlt(private val value: Int) : (BleHandleCallback) -> Unit {

    override fun invoke(it: BleHandleCallback) {
        it.onReadHrMonitoringSettingsV2(value)
    }

}
