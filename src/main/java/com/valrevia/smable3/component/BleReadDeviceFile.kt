/*
 * Holds a BleDeviceFile and, when invoked with a BleHandleCallback, passes it unchanged to
 * onReadDeviceFile.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleDeviceFile

internal class BleReadDeviceFile(private val deviceFile: BleDeviceFile) : (BleHandleCallback) -> Unit {

    override fun invoke(callback: BleHandleCallback) {
        callback.onReadDeviceFile(deviceFile)
    }
}
