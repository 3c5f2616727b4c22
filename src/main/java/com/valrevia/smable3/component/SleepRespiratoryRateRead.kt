package com.valrevia.smable3.component

/**
 * Passes the integer sleep respiratory rate to the handler's read callback.
 */
class SleepRespiratoryRateRead(private val value: Int) : (BleHandleCallback) -> Unit {

    override fun invoke(it: BleHandleCallback) {
        it.onReadSleepRespiratoryRate(value)
    }

}
