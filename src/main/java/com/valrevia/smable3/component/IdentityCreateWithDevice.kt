/*
 * Reports a successful identity creation with whatever BleCache.mDeviceInfo holds at the moment of
 * invocation.
 */
package com.valrevia.smable3.component

/**
 * 设备身份创建操作
 * 身份创建成功时，将缓存的设备信息回调给外部监听者
 */
internal object IdentityCreateWithDevice : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onIdentityCreate(true, BleCache.mDeviceInfo)
    }
}
