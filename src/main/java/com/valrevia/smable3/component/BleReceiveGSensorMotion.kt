/*
 * Holds a list of BleGSensorMotion entries and, when invoked with a BleHandleCallback, passes the
 * whole list to onReceiveGSensorMotion.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleGSensorMotion

internal class BleReceiveGSensorMotion(private val motions: List<BleGSensorMotion>) : (BleHandleCallback) -> Unit {

    override fun invoke(callback: BleHandleCallback) {
        callback.onReceiveGSensorMotion(motions)
    }
}
