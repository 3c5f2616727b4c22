/*
 * Stores a BleBacCalibration with its BleKeyFlag. Invoking it on a BleHandleCallback calls
 * onReadBacCalibration with both values, in that order.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.entity.BleBacCalibration

internal class BacCalibrationReadCallback(
    private val bac: BleBacCalibration,
    private val bleKeyFlag: BleKeyFlag
) :
    (BleHandleCallback) -> Unit {
    override fun invoke(callback: BleHandleCallback) {
        callback.onReadBacCalibration(bac, bleKeyFlag)
    }

}
