/*
 * Holds a BleRingVibrationSettings and, each time it is invoked with a callback, passes it to
 * onRingVibrationSetUpdate.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleRingVibrationSettings

class RingVibrationSetUpdate(private val ringVibrationSettings: BleRingVibrationSettings) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) = it.onRingVibrationSetUpdate(ringVibrationSettings)
}
