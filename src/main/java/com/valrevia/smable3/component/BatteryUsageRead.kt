/*
 * Holds one battery-usage value and forwards it unchanged to onReadBatteryUsage when invoked with
 * a callback.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleBatteryUsage

internal class BatteryUsageRead(private val data: BleBatteryUsage) : (BleHandleCallback) -> Unit {

    override fun invoke(it: BleHandleCallback) {
        it.onReadBatteryUsage(data)
    }
}
