/*
 * Captures an alarm list and hands it to onReadAlarm when invoked with a callback.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleAlarm

internal class AlarmsRead(private val alarms: List<BleAlarm>) : (BleHandleCallback) -> Unit {

    override fun invoke(it: BleHandleCallback) {
        it.onReadAlarm(alarms)
    }
}
