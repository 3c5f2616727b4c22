/*
 * Holds a list of BlePpgSHSY entries and, when invoked, passes the whole list to onReceivePpgSHSY.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BlePpgSHSY

internal class BleReceivePpgSHSY(private val raws: List<BlePpgSHSY>) : (BleHandleCallback) -> Unit {

    override fun invoke(callback: BleHandleCallback) {
        callback.onReceivePpgSHSY(raws)
    }
}
