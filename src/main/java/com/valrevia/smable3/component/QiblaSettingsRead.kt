/*
 * Keeps a BleQiblaSettings value and forwards it to onReadQiblaSettings when invoked with a
 * callback.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleQiblaSettings

internal class QiblaSettingsRead(private val settings: BleQiblaSettings) : (BleHandleCallback) -> Unit {

    override fun invoke(it: BleHandleCallback) {
        it.onReadQiblaSettings(settings)
    }
}
