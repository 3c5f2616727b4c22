/*
 * Wraps an integer camera state and delivers it to onCameraStateChange when invoked.
 */
package com.valrevia.smable3.component

internal class CameraStateCallback(private val cameraState: Int) : (BleHandleCallback) -> Unit {
    override fun invoke(callback: BleHandleCallback) {
        callback.onCameraStateChange(cameraState)
    }
}
