/*
 * Holds a BleRingVibrationSettings and, when invoked with a callback, passes it to
 * onReadRingVibrationSet.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleRingVibrationSettings

class ReadRingVibrationSet(private val ringVibrationSettings: BleRingVibrationSettings) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) = it.onReadRingVibrationSet(ringVibrationSettings)
}
