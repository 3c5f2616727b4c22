/*
 * Holds a BleThirdPartyData value and, when invoked with a BleHandleCallback, passes it unchanged
 * to onBleThirdPartyDataUpdate.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleThirdPartyData

internal class BleThirdPartyDataUpdate(private val thirdPartyData: BleThirdPartyData) : (BleHandleCallback) -> Unit {

    override fun invoke(callback: BleHandleCallback) {
        callback.onBleThirdPartyDataUpdate(thirdPartyData)
    }
}
