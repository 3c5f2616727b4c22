/*
 * Captures an HID state integer and forwards it unchanged to the listener's onHIDState when
 * invoked.
 */
package com.valrevia.smable3.component

/**
 * HID状态回调
 * 用于封装HID状态逻辑，回调给外部监听者
 * @param state HID状态值
 */
internal class HidStateCallback(private val state: Int) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onHIDState(state)
    }
}
