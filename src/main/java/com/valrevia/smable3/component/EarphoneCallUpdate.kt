/*
 * Invoking with a callback forwards the stored Int to its onEarphoneCallUpdate.
 */
package com.valrevia.smable3.component

class EarphoneCallUpdate(private val value: Int) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) = it.onEarphoneCallUpdate(value)
}
