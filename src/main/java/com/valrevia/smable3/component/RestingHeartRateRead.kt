package com.valrevia.smable3.component

/**
 * Passes the integer resting heart rate value to the handler's read callback.
 */
class RestingHeartRateRead(private val value: Int) : (BleHandleCallback) -> Unit {

    override fun invoke(it: BleHandleCallback) {
        it.onReadRestingHeartRate(value)
    }

}
