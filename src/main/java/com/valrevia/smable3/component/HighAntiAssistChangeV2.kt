/*
 * Reports its value through the same handler method that HighAntiAssistChange uses.
 */
package com.valrevia.smable3.component

class HighAntiAssistChangeV2(private val value: Int) : (BleHandleCallback) -> Unit {

    override fun invoke(it: BleHandleCallback) {
        it.onHighAntiAssistChange(value)
    }

}
