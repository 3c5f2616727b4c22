/*
 * Holds a BleBloodPressureCalibration and, each time it is invoked with a callback, passes it on
 * to onReadBloodPressureCalibration.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleBloodPressureCalibration

class ReadBloodPressureCalibration(
    private val bloodPressureCalibration: BleBloodPressureCalibration
) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onReadBloodPressureCalibration(bloodPressureCalibration)
    }
}
