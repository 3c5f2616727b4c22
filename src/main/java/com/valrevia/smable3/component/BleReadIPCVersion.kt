/*
 * Holds a version string and, when invoked, passes it unchanged to onReadIPCVersion.
 */
package com.valrevia.smable3.component

internal class BleReadIPCVersion(private val version: String) : (BleHandleCallback) -> Unit {

    override fun invoke(callback: BleHandleCallback) {
        callback.onReadIPCVersion(version)
    }
}
