/*
 * Holds BleDoubleScreenSettings and passes them to onDoubleScreenSettingsUpdate when invoked. The
 * read variant calls onReadDoubleScreenSettings instead.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleDoubleScreenSettings

internal class DoubleScreenSettingsUpdateCallback(private val doubleScreen: BleDoubleScreenSettings) :
    (BleHandleCallback) -> Unit {
    override fun invoke(callback: BleHandleCallback) {
        callback.onDoubleScreenSettingsUpdate(doubleScreen)
    }

}
