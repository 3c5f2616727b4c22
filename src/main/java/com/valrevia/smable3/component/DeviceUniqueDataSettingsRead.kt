/*
 * Keeps a BleDeviceUniqueDataSettings value and passes it to onReadDeviceUniqueDataSettings
 * whenever invoked with a callback.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleDeviceUniqueDataSettings

internal class DeviceUniqueDataSettingsRead(private val settings: BleDeviceUniqueDataSettings) : (BleHandleCallback) -> Unit {

    override fun invoke(it: BleHandleCallback) {
        it.onReadDeviceUniqueDataSettings(settings)
    }
}
