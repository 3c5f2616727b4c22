/*
 * Passes the captured BleDeviceInfo to a listener's onReadDeviceInfo every time it is applied to a
 * listener.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleDeviceInfo

/**
 * 读取设备信息回调
 * 用于封装设备信息读取逻辑，回调给外部监听者
 * @param deviceInfo 设备返回的基本信息
 */
internal class ReadDeviceInfoCallback(private val deviceInfo: BleDeviceInfo) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onReadDeviceInfo(deviceInfo)
    }
}
