/*
 * Wraps a start flag and passes it to onFindPhone when invoked.
 */
package com.valrevia.smable3.component

internal class FindPhoneCallback(private val start: Boolean) : (BleHandleCallback) -> Unit {
    override fun invoke(callback: BleHandleCallback) {
        callback.onFindPhone(start)
    }

}
