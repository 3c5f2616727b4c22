/*
 * Holds a BleGestureWake2 value and routes it to onGestureWake2Update, not the read callback, when
 * invoked.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleGestureWake2

internal class GestureWake2Update(private val gestureWake2: BleGestureWake2) : (BleHandleCallback) -> Unit {

    override fun invoke(it: BleHandleCallback) {
        it.onGestureWake2Update(gestureWake2)
    }
}
