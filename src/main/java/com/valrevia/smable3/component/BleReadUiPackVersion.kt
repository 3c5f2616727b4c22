/*
 * Holds a version string and, when invoked, passes it unchanged to onReadUiPackVersion.
 */
package com.valrevia.smable3.component

internal class BleReadUiPackVersion(private val version: String) : (BleHandleCallback) -> Unit {

    override fun invoke(callback: BleHandleCallback) {
        callback.onReadUiPackVersion(version)
    }
}
