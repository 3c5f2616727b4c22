/*
 * Keeps a BleGirlCareMonthly value and forwards it to onReadGirlCareMonthly when invoked with a
 * callback.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleGirlCareMonthly

internal class GirlCareMonthlyRead(private val girlCareMonthly: BleGirlCareMonthly) : (BleHandleCallback) -> Unit {

    override fun invoke(it: BleHandleCallback) {
        it.onReadGirlCareMonthly(girlCareMonthly)
    }
}
