/*
 * Holds a BleEarphoneState and passes it to the given callback's onEarphoneStateUpdate when
 * invoked.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleEarphoneState

class EarphoneStateUpdate(private val earphoneState: BleEarphoneState) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) = it.onEarphoneStateUpdate(earphoneState)
}
