/*
 * Holds a BleGoMoreSettings and passes it to the given callback's onReadGoMoreSettings when
 * invoked.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleGoMoreSettings

class ReadGoMoreSettings(private val goMoreSettings: BleGoMoreSettings) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) = it.onReadGoMoreSettings(goMoreSettings)
}
