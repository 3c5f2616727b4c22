/*
 * Wraps an integer ring value and forwards it to onReadIncomingCallRing.
 */
package com.valrevia.smable3.component

internal class IncomingCallRingCallback(private val value: Int) : (BleHandleCallback) -> Unit {
    override fun invoke(callback: BleHandleCallback) {
        callback.onReadIncomingCallRing(value)
    }

}
