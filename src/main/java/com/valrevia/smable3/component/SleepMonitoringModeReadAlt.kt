package com.valrevia.smable3.component

/**
 * Shares onReadSleepMonitoringMode with SleepMonitoringModeRead, so receivers see identical calls.
 */
class SleepMonitoringModeReadAlt(private val value: Int) : (BleHandleCallback) -> Unit {

    override fun invoke(it: BleHandleCallback) {
        it.onReadSleepMonitoringMode(value)
    }

}
