/*
 * Invoking with a callback forwards the stored Int goal to onStepGoalUpdate.
 */
package com.valrevia.smable3.component

class StepGoalUpdate(private val stepGoal: Int) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) = it.onStepGoalUpdate(stepGoal)
}
