/*
 * Holds a BleDrinkWaterSettings value and, when invoked with a BleHandleCallback, passes it to
 * onReadDrinkWater.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleDrinkWaterSettings

internal class BleReadDrinkWater(private val drinkWater: BleDrinkWaterSettings) : (BleHandleCallback) -> Unit {

    override fun invoke(callback: BleHandleCallback) {
        callback.onReadDrinkWater(drinkWater)
    }
}
