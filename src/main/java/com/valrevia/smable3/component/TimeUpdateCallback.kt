/*
 * A stateless singleton that calls onTimeUpdate, with no arguments, when invoked.
 */
package com.valrevia.smable3.component

internal object TimeUpdateCallback : (BleHandleCallback) -> Unit {
    override fun invoke(callback: BleHandleCallback) {
        callback.onTimeUpdate()
    }

}
