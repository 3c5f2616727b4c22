/*
 * Singleton that always reports onSessionStateChange(true), so it cannot signal a false session
 * state.
 */
package com.valrevia.smable3.component

/**
 * 会话状态变更回调
 * 用于封装会话状态变更逻辑，回调给外部监听者
 */
internal object SessionStateChangeCallback : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onSessionStateChange(true)
    }
}
