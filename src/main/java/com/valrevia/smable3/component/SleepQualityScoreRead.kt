/*
 * Forwards a captured Int, unchanged and unchecked, to onReadSleepQualityScore when invoked with a
 * callback.
 */
package com.valrevia.smable3.component

internal class SleepQualityScoreRead(private val value: Int) : (BleHandleCallback) -> Unit {

    override fun invoke(it: BleHandleCallback) {
        it.onReadSleepQualityScore(value)
    }
}
