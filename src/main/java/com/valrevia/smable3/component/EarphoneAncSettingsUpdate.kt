/*
 * Wraps one BleEarphoneAncSettings so that invoking it with a callback hands it to
 * onEarphoneAncSettingsUpdate.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleEarphoneAncSettings

class EarphoneAncSettingsUpdate(
    private val earphoneAncSettings: BleEarphoneAncSettings
) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) = it.onEarphoneAncSettingsUpdate(earphoneAncSettings)
}
