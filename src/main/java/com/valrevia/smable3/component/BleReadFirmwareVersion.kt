/*
 * Holds a version string and, when invoked, passes it unchanged to onReadFirmwareVersion.
 */
package com.valrevia.smable3.component

internal class BleReadFirmwareVersion(private val version: String) : (BleHandleCallback) -> Unit {

    override fun invoke(callback: BleHandleCallback) {
        callback.onReadFirmwareVersion(version)
    }
}
