/*
 * Holds G-sensor SHSY samples and passes the whole list to the handler unchanged.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleGSensorSHSY

class GSensorSHSYReceive(private val raws: List<BleGSensorSHSY>) : (BleHandleCallback) -> Unit {

    override fun invoke(it: BleHandleCallback) {
        it.onReceiveGSensorSHSY(raws)
    }

}
