/*
 * Singleton listener action that reports a failed identity creation by passing only false.
 */
package com.valrevia.smable3.component

/**
 * 创建设备身份失败时回调
 */
internal object CreateIdentityDefault : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onIdentityCreate(false)
    }
}
