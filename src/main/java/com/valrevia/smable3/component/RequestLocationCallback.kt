/*
 * Wraps an integer workout state and hands it to onRequestLocation.
 */
package com.valrevia.smable3.component

internal class RequestLocationCallback(private val workoutState: Int) : (BleHandleCallback) -> Unit {
    override fun invoke(callback: BleHandleCallback) {
        callback.onRequestLocation(workoutState)
    }
}
