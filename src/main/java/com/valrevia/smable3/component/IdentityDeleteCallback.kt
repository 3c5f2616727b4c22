/*
 * Carries a deletion status flag and passes it unchanged to the listener's onIdentityDelete when
 * invoked.
 */
package com.valrevia.smable3.component

/**
 * 身份删除回调
 * 将身份删除结果回调给外部监听者
 * @param status 删除状态
 */
internal class IdentityDeleteCallback(private val status: Boolean) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onIdentityDelete(status)
    }
}
