/*
 * Holds a BleEarphonePower and passes it to the given callback's onReadEarphonePower when invoked.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleEarphonePower

class ReadEarphonePower(private val earphonePower: BleEarphonePower) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) = it.onReadEarphonePower(earphonePower)
}
