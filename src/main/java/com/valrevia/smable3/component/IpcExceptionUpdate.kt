package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleIPCException

/**
 * Delivers the wrapped IPC exception entity to the handler's update callback when invoked.
 */
class IpcExceptionUpdate(private val exception: BleIPCException) : (BleHandleCallback) -> Unit {

    override fun invoke(it: BleHandleCallback) {
        it.onIPCExceptionUpdate(exception)
    }

}
