package com.valrevia.smable3.component

/**
 * Uses the same hook as SleepRespiratoryRateRead; receivers cannot distinguish them.
 */
class SleepRespiratoryRateReadAlt(private val value: Int) : (BleHandleCallback) -> Unit {

    override fun invoke(it: BleHandleCallback) {
        it.onReadSleepRespiratoryRate(value)
    }

}
