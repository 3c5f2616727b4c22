/*
 * Wraps a BleCheckInEveryDay value and forwards it to onReadCheckInEveryDay when invoked with a
 * callback.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleCheckInEveryDay

internal class CheckInEveryDayRead(private val everyDay: BleCheckInEveryDay) : (BleHandleCallback) -> Unit {

    override fun invoke(it: BleHandleCallback) {
        it.onReadCheckInEveryDay(everyDay)
    }
}
