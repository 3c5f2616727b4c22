/*
 * Forwards an integer high anti-assist value to the handler's change callback.
 */
package com.valrevia.smable3.component

class HighAntiAssistChange(private val value: Int) : (BleHandleCallback) -> Unit {

    override fun invoke(it: BleHandleCallback) {
        it.onHighAntiAssistChange(value)
    }

}
