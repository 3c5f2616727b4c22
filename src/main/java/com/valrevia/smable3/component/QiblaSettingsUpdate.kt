/*
 * A single shared instance carrying no data; invoking it just calls onQiblaSettingsUpdate.
 */
package com.valrevia.smable3.component

internal object QiblaSettingsUpdate : (BleHandleCallback) -> Unit {

    override fun invoke(it: BleHandleCallback) {
        it.onQiblaSettingsUpdate()
    }
}
