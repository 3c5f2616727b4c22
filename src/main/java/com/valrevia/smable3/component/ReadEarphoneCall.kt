/*
 * Invoking with a callback forwards the stored Int to its onReadEarphoneCall.
 */
package com.valrevia.smable3.component

class ReadEarphoneCall(private val value: Int) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) = it.onReadEarphoneCall(value)
}
