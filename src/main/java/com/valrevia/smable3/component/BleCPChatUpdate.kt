/*
 * Holds a BleCPChat and, when invoked with a BleHandleCallback, passes it to onCPChatUpdate.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleCPChat

internal class BleCPChatUpdate(private val data: BleCPChat) : (BleHandleCallback) -> Unit {

    override fun invoke(callback: BleHandleCallback) {
        callback.onCPChatUpdate(data)
    }
}
