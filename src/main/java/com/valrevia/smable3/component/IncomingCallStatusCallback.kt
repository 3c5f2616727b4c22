/*
 * Wraps an integer call status and passes it to onIncomingCallStatus.
 */
package com.valrevia.smable3.component

internal class IncomingCallStatusCallback(private val status: Int) : (BleHandleCallback) -> Unit {
    override fun invoke(callback: BleHandleCallback) {
        callback.onIncomingCallStatus(status)
    }

}
