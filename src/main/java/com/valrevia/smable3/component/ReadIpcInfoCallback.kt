package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleIPCInfo

/**
 * 回调设备 IPC 信息给应用层
 * @param info 设备返回的 IPC 信息
 */
internal class ReadIpcInfoCallback(private val info: BleIPCInfo) : (BleHandleCallback) -> Unit {
    /**
     * Passes the info captured at construction, unchanged, to the listener.
     */
    override fun invoke(it: BleHandleCallback) {
        it.onReadIPCInfo(info)
    }
}
