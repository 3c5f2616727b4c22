/*
 * Wraps a BleCheckInEveryDay value but routes it to onCheckInEveryDayUpdate rather than the read
 * callback.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleCheckInEveryDay

internal class CheckInEveryDayUpdate(private val everyDay: BleCheckInEveryDay) : (BleHandleCallback) -> Unit {

    override fun invoke(it: BleHandleCallback) {
        it.onCheckInEveryDayUpdate(everyDay)
    }
}
