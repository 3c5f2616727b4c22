/*
 * Holds a list of BlePhysicalPower records and hands the whole list to onReadDailyPower when
 * invoked.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BlePhysicalPower

internal class DailyPowerCallback(private val dailyPower: List<BlePhysicalPower>) :
    (BleHandleCallback) -> Unit {
    override fun invoke(callback: BleHandleCallback) {
        callback.onReadDailyPower(dailyPower)
    }

}
