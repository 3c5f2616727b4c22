/*
 * Wraps a BleIPCStoresInfo value and forwards it to onReadIPCStoresInfo when invoked with a
 * callback.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleIPCStoresInfo

internal class IPCStoresInfoRead(private val info: BleIPCStoresInfo) : (BleHandleCallback) -> Unit {

    override fun invoke(it: BleHandleCallback) {
        it.onReadIPCStoresInfo(info)
    }
}
