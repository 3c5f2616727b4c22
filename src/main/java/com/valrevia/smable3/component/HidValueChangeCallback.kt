/*
 * Captures the changed HID value and forwards it unchanged to onHIDValueChange on the given
 * listener.
 */
package com.valrevia.smable3.component

/**
 * HID值变化回调
 * 用于封装HID值变化逻辑，回调给外部监听者
 * @param value 变化后的值
 */
internal class HidValueChangeCallback(private val value: Int) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onHIDValueChange(value)
    }
}
