package com.valrevia.smable3.component

/**
 * Passes the integer sleep monitoring mode to the handler's read callback.
 */
class SleepMonitoringModeRead(private val value: Int) : (BleHandleCallback) -> Unit {

    override fun invoke(it: BleHandleCallback) {
        it.onReadSleepMonitoringMode(value)
    }

}
