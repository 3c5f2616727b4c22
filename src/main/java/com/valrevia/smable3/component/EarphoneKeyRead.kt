/*
 * Stores an earphone-key value and forwards it to onReadEarphoneKey when invoked with a callback.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleEarphoneKey

internal class EarphoneKeyRead(private val earphoneKey: BleEarphoneKey) : (BleHandleCallback) -> Unit {

    override fun invoke(it: BleHandleCallback) {
        it.onReadEarphoneKey(earphoneKey)
    }
}
