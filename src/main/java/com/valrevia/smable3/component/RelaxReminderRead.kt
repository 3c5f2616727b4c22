/*
 * Holds a BleRelaxReminder value and forwards it unchanged to onReadRelaxReminder when invoked
 * with a callback.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleRelaxReminder

internal class RelaxReminderRead(private val relaxReminder: BleRelaxReminder) : (BleHandleCallback) -> Unit {

    override fun invoke(it: BleHandleCallback) {
        it.onReadRelaxReminder(relaxReminder)
    }
}
