/*
 * Holds a list of BleRespiratoryRate records and passes the whole list to onReadRespiratoryRate
 * when invoked.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleRespiratoryRate

internal class RespiratoryRateCallback(private val rate: List<BleRespiratoryRate>) :
    (BleHandleCallback) -> Unit {
    override fun invoke(callback: BleHandleCallback) {
        callback.onReadRespiratoryRate(rate)
    }

}
