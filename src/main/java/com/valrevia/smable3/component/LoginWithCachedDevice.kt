/*
 * Logs in through BleConnector using the cached device's id. BleCache.mDeviceInfo must be set
 * before invocation.
 */
package com.valrevia.smable3.component

/**
 * 使用缓存的设备ID登录
 * 从缓存中获取设备信息，然后使用设备ID进行登录
 */
internal object LoginWithCachedDevice : () -> Unit {
    override fun invoke() {
        BleConnector.login(BleCache.mDeviceInfo!!.mId)
    }
}
