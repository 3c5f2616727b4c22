/*
 * Wraps one BleEarphoneAncSettings so that invoking it with a callback hands it to
 * onReadEarphoneAncSettings.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleEarphoneAncSettings

class ReadEarphoneAncSettings(
    private val earphoneAncSettings: BleEarphoneAncSettings
) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) = it.onReadEarphoneAncSettings(earphoneAncSettings)
}
