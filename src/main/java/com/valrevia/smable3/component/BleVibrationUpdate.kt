/*
 * Holds an Int and, when invoked, passes it unchanged to the callback's onVibrationUpdate.
 */
package com.valrevia.smable3.component

internal class BleVibrationUpdate(private val value: Int) : (BleHandleCallback) -> Unit {

    override fun invoke(callback: BleHandleCallback) {
        callback.onVibrationUpdate(value)
    }
}
