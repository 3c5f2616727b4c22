/*
 * Wraps a BleIPCStoresInfo value and routes it to onIPCStoresInfoUpdate instead of the read
 * callback.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleIPCStoresInfo

internal class IPCStoresInfoUpdate(private val info: BleIPCStoresInfo) : (BleHandleCallback) -> Unit {

    override fun invoke(it: BleHandleCallback) {
        it.onIPCStoresInfoUpdate(info)
    }
}
