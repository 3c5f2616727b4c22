/*
 * Holds a nullable BleAppSportState and hands it to onUpdateAppSportState when invoked. A null
 * value is forwarded as null.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleAppSportState

internal class AppSportStateCallback(private val appSportState: BleAppSportState?) :
    (BleHandleCallback) -> Unit {
    override fun invoke(callback: BleHandleCallback) {
        callback.onUpdateAppSportState(appSportState)
    }

}
