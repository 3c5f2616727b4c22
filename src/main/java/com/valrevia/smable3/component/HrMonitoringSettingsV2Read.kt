package com.valrevia.smable3.component

/**
 * Passes the integer HR monitoring settings value to the handler's V2 read callback.
 */
class HrMonitoringSettingsV2Read(private val value: Int) : (BleHandleCallback) -> Unit {

    override fun invoke(it: BleHandleCallback) {
        it.onReadHrMonitoringSettingsV2(value)
    }

}
