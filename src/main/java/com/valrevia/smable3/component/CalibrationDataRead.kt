/*
 * Stores one calibration-data value and delivers it unchanged to onReadCalibrationData when
 * invoked with a callback.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleCalibrationData

internal class CalibrationDataRead(private val datas: BleCalibrationData) : (BleHandleCallback) -> Unit {

    override fun invoke(it: BleHandleCallback) {
        it.onReadCalibrationData(datas)
    }
}
