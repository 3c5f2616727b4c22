/*
 * Holds BleDoubleScreenSettings and passes them to onReadDoubleScreenSettings when invoked. The
 * update variant calls onDoubleScreenSettingsUpdate instead.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleDoubleScreenSettings

internal class DoubleScreenSettingsReadCallback(private val doubleScreen: BleDoubleScreenSettings) :
    (BleHandleCallback) -> Unit {
    override fun invoke(callback: BleHandleCallback) {
        callback.onReadDoubleScreenSettings(doubleScreen)
    }

}
