/*
 * Holds a BleGestureWake2 value and forwards it unchanged to onReadGestureWake2 when invoked with
 * a callback.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleGestureWake2

internal class GestureWake2Read(private val gestureWake2: BleGestureWake2) : (BleHandleCallback) -> Unit {

    override fun invoke(it: BleHandleCallback) {
        it.onReadGestureWake2(gestureWake2)
    }
}
