/*
 * Holds a list of BleHRRaw entries and, when invoked, passes the whole list to onReceiveHRRaw.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleHRRaw

internal class BleReceiveHRRaw(private val hrRaw: List<BleHRRaw>) : (BleHandleCallback) -> Unit {

    override fun invoke(callback: BleHandleCallback) {
        callback.onReceiveHRRaw(hrRaw)
    }
}
