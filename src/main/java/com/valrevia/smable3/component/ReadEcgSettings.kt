/*
 * Each invocation with a callback hands the stored BleEcgSettings to its onReadEcgSettings.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleEcgSettings

class ReadEcgSettings(private val ecgSettings: BleEcgSettings) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) = it.onReadEcgSettings(ecgSettings)
}
