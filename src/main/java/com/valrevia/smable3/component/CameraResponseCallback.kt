/*
 * Keeps a response status and a camera state, and passes both to onCameraResponse when invoked.
 */
package com.valrevia.smable3.component

internal class CameraResponseCallback(private val status: Boolean, private val cameraState: Int) :
    (BleHandleCallback) -> Unit {
    override fun invoke(callback: BleHandleCallback) {
        callback.onCameraResponse(status, cameraState)
    }
}
