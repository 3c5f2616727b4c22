package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleIPCOTAState

/**
 * Delivers the wrapped IPC OTA state entity to the handler's update callback when invoked.
 */
class IpcOtaStateUpdate(private val state: BleIPCOTAState) : (BleHandleCallback) -> Unit {

    override fun invoke(it: BleHandleCallback) {
        it.onIPCOTAStateUpdate(state)
    }

}
