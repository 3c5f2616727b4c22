package com.valrevia.smable3.component

/**
 * 创建设备身份失败时回调
 */
internal object CreateIdentityDefaultRetry : (BleHandleCallback) -> Unit {
    /**
     * Always reports failure without device info, the same as CreateIdentityDefault.
     */
    override fun invoke(it: BleHandleCallback) {
        it.onIdentityCreate(false)
    }
}
