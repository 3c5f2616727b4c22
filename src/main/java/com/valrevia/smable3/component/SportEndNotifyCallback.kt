/*
 * Wraps an integer value and forwards it to onSportEndNotifyUpdate.
 */
package com.valrevia.smable3.component

internal class SportEndNotifyCallback(private val value: Int) : (BleHandleCallback) -> Unit {
    override fun invoke(callback: BleHandleCallback) {
        callback.onSportEndNotifyUpdate(value)
    }

}
