/*
 * Wraps an integer classic Bluetooth state and forwards it to onReadClassicBluetoothState when
 * invoked.
 */
package com.valrevia.smable3.component

internal class ClassicBluetoothStateReadCallback(private val state: Int) :
    (BleHandleCallback) -> Unit {
    override fun invoke(callback: BleHandleCallback) {
        callback.onReadClassicBluetoothState(state)
    }
}
