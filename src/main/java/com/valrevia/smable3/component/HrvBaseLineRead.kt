package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleHrvBaseLine

/**
 * Delivers the stored HRV baseline entity to the handler through its read callback.
 */
class HrvBaseLineRead(private val hrvBaseLine: BleHrvBaseLine) : (BleHandleCallback) -> Unit {

    override fun invoke(it: BleHandleCallback) {
        it.onReadHrvBaseLine(hrvBaseLine)
    }

}
