/*
 * Wraps an integer classic Bluetooth state and forwards it to onClassicBluetoothStateChange when
 * invoked.
 */
package com.valrevia.smable3.component

internal class ClassicBluetoothStateChangeCallback(private val state: Int) :
    (BleHandleCallback) -> Unit {
    override fun invoke(callback: BleHandleCallback) {
        callback.onClassicBluetoothStateChange(state)
    }
}
