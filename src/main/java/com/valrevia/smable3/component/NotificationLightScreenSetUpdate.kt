/*
 * Invoking with a callback forwards the stored Int to onNotificationLightScreenSetUpdate.
 */
package com.valrevia.smable3.component

class NotificationLightScreenSetUpdate(private val value: Int) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) = it.onNotificationLightScreenSetUpdate(value)
}
