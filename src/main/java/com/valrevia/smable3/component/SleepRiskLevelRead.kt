package com.valrevia.smable3.component

/**
 * Passes the integer sleep risk level to the handler's read callback.
 */
class SleepRiskLevelRead(private val value: Int) : (BleHandleCallback) -> Unit {

    override fun invoke(it: BleHandleCallback) {
        it.onReadSleepRiskLevel(value)
    }

}
