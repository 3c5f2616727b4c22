/*
 * Forwards an identity deletion status to onIdentityDeleteByDevice, separately from
 * IdentityDeleteCallback, which calls onIdentityDelete.
 */
package com.valrevia.smable3.component

/**
 * 设备主动删除身份回调
 * 当收到设备删除身份时，回调给外部监听者
 * @param status 删除状态
 */
internal class IdentityDeleteByDeviceCallback(private val status: Boolean) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onIdentityDeleteByDevice(status)
    }
}
