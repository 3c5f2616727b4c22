/*
 * Carries heart rate zones and delivers them to the handler's read callback.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleHeartRateZones

class HeartRateZonesRead(private val zones: BleHeartRateZones) : (BleHandleCallback) -> Unit {

    override fun invoke(it: BleHandleCallback) {
        it.onReadHeartRateZones(zones)
    }

}
