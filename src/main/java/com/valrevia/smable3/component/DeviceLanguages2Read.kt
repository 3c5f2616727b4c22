/*
 * Holds a BleDeviceLanguages2 value and forwards it unchanged to onReadDeviceLanguages2 when
 * invoked with a callback.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleDeviceLanguages2

internal class DeviceLanguages2Read(private val deviceLanguages: BleDeviceLanguages2) : (BleHandleCallback) -> Unit {

    override fun invoke(it: BleHandleCallback) {
        it.onReadDeviceLanguages2(deviceLanguages)
    }
}
