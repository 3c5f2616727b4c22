/*
 * Invoking with a callback forwards the stored Int to onReadScreenBrightnessSet.
 */
package com.valrevia.smable3.component

class ReadScreenBrightnessSet(private val value: Int) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) = it.onReadScreenBrightnessSet(value)
}
