/*
 * Carries a BAC calibration and its BleKeyFlag, forwarding both to onReadBacCalibration when
 * invoked. It calls the same handler method as BacCalibrationReadCallback.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.entity.BleBacCalibration

internal class BacCalibrationCallback(
    private val bac: BleBacCalibration,
    private val bleKeyFlag: BleKeyFlag
) : (BleHandleCallback) -> Unit {
    override fun invoke(callback: BleHandleCallback) {
        callback.onReadBacCalibration(bac, bleKeyFlag)
    }

}
