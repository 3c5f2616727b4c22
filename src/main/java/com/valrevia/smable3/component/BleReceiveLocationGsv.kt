/*
 * Holds a list of BleLocationGsv entries and, when invoked with a callback, passes the whole list
 * to onReceiveLocationGsv.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleLocationGsv

internal class BleReceiveLocationGsv(private val gsv: List<BleLocationGsv>) : (BleHandleCallback) -> Unit {

    override fun invoke(callback: BleHandleCallback) {
        callback.onReceiveLocationGsv(gsv)
    }
}
