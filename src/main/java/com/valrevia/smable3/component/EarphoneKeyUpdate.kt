/*
 * Stores an earphone-key value and routes it to onEarphoneKeyUpdate, the update callback, when
 * invoked.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleEarphoneKey

internal class EarphoneKeyUpdate(private val earphoneKey: BleEarphoneKey) : (BleHandleCallback) -> Unit {

    override fun invoke(it: BleHandleCallback) {
        it.onEarphoneKeyUpdate(earphoneKey)
    }
}
