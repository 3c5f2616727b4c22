/*
 * Holds a list of BleVitality records and hands the whole list to onReadVitalityValue when
 * invoked.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleVitality

internal class VitalityCallback(private val vitality: List<BleVitality>) :
    (BleHandleCallback) -> Unit {
    override fun invoke(callback: BleHandleCallback) {
        callback.onReadVitalityValue(vitality)
    }

}
