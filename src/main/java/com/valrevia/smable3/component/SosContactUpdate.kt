/*
 * Stores an SOS contact and routes it to onSosContactUpdate rather than the read callback.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleSosContact

internal class SosContactUpdate(private val sos: BleSosContact) : (BleHandleCallback) -> Unit {

    override fun invoke(it: BleHandleCallback) {
        it.onSosContactUpdate(sos)
    }
}
