/*
 * Stores a BlePower2 value and hands it to onReadPower2 when invoked with a callback.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BlePower2

internal class Power2Read(private val power2: BlePower2) : (BleHandleCallback) -> Unit {

    override fun invoke(it: BleHandleCallback) {
        it.onReadPower2(power2)
    }
}
