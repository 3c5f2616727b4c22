/*
 * Holds an Int and, when invoked, passes it unchanged to the callback's onVibrationUpdateV2.
 */
package com.valrevia.smable3.component

internal class BleVibrationUpdateV2(private val value: Int) : (BleHandleCallback) -> Unit {

    override fun invoke(callback: BleHandleCallback) {
        callback.onVibrationUpdateV2(value)
    }
}
