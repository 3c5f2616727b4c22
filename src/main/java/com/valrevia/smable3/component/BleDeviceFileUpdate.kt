/*
 * Holds a BleDeviceFile and, when invoked with a BleHandleCallback, passes it unchanged to
 * onDeviceFileUpdate.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleDeviceFile

internal class BleDeviceFileUpdate(private val deviceFile: BleDeviceFile) : (BleHandleCallback) -> Unit {

    override fun invoke(callback: BleHandleCallback) {
        callback.onDeviceFileUpdate(deviceFile)
    }
}
