/*
 * Holds a BleCoachingIds value and, when invoked on a handler, passes it to onReadCoachingIds.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleCoachingIds

internal class CoachingIdsCallback(private val coachingIds: BleCoachingIds) :
    (BleHandleCallback) -> Unit {
    override fun invoke(callback: BleHandleCallback) {
        callback.onReadCoachingIds(coachingIds)
    }

}
