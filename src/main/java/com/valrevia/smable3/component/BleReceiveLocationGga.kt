/*
 * Holds one BleLocationGga value and, when invoked with a BleHandleCallback, passes it unchanged
 * to onReceiveLocationGga.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleLocationGga

internal class BleReceiveLocationGga(private val locationGga: BleLocationGga) : (BleHandleCallback) -> Unit {

    override fun invoke(callback: BleHandleCallback) {
        callback.onReceiveLocationGga(locationGga)
    }
}
