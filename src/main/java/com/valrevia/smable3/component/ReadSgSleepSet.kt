package com.valrevia.smable3.component

/**
 * Passes the integer SG sleep setting to the handler's read callback.
 */
class ReadSgSleepSet(private val value: Int) : (BleHandleCallback) -> Unit {

    override fun invoke(it: BleHandleCallback) {
        it.onReadSGSleepSet(value)
    }

}
