/*
 * Holds an Int and, when invoked, passes it unchanged to the callback's onReadWatchFaceSwitch.
 */
package com.valrevia.smable3.component

internal class BleReadWatchFaceSwitch(private val value: Int) : (BleHandleCallback) -> Unit {

    override fun invoke(callback: BleHandleCallback) {
        callback.onReadWatchFaceSwitch(value)
    }
}
