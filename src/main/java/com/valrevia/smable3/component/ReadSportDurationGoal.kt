/*
 * Invoking with a callback forwards the stored Int goal to onReadSportDurationGoal.
 */
package com.valrevia.smable3.component

class ReadSportDurationGoal(private val sportDurationGoal: Int) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) = it.onReadSportDurationGoal(sportDurationGoal)
}
