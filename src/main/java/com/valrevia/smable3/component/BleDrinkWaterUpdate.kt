/*
 * Holds a BleDrinkWaterSettings value and, when invoked with a BleHandleCallback, passes it
 * unchanged to onDrinkWaterUpdate.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleDrinkWaterSettings

internal class BleDrinkWaterUpdate(private val drinkWater: BleDrinkWaterSettings) : (BleHandleCallback) -> Unit {

    override fun invoke(callback: BleHandleCallback) {
        callback.onDrinkWaterUpdate(drinkWater)
    }
}
