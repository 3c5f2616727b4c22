/*
 * Holds an Int and, when invoked, passes it unchanged to the callback's onReadTemperatureUnit.
 */
package com.valrevia.smable3.component

internal class BleReadTemperatureUnit(private val value: Int) : (BleHandleCallback) -> Unit {

    override fun invoke(callback: BleHandleCallback) {
        callback.onReadTemperatureUnit(value)
    }
}
