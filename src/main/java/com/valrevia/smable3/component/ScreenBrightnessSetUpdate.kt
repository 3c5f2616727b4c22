/*
 * Invoking with a callback forwards the stored Int to onScreenBrightnessSetUpdate.
 */
package com.valrevia.smable3.component

class ScreenBrightnessSetUpdate(private val value: Int) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) = it.onScreenBrightnessSetUpdate(value)
}
