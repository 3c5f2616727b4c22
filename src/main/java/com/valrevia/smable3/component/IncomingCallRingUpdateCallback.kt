/*
 * Wraps an integer ring value and forwards it to onIncomingCallRingUpdate when invoked.
 */
package com.valrevia.smable3.component

internal class IncomingCallRingUpdateCallback(private val value: Int) : (BleHandleCallback) -> Unit {
    override fun invoke(callback: BleHandleCallback) {
        callback.onIncomingCallRingUpdate(value)
    }

}
