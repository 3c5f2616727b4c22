/*
 * Holds raw G-sensor samples and passes the whole list to the handler unchanged.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleGSensorRaw

class GSensorRawReceive(private val raws: List<BleGSensorRaw>) : (BleHandleCallback) -> Unit {

    override fun invoke(it: BleHandleCallback) {
        it.onReceiveGSensorRaw(raws)
    }

}
