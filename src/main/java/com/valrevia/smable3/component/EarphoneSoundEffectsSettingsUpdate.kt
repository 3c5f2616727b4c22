/*
 * Holds one BleEarphoneSoundEffectsSettings and, each time it is invoked with a callback, hands it
 * to onEarphoneSoundEffectsSettingsUpdate.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleEarphoneSoundEffectsSettings

class EarphoneSoundEffectsSettingsUpdate(
    private val earphoneSoundEffectsSettings: BleEarphoneSoundEffectsSettings
) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) =
        it.onEarphoneSoundEffectsSettingsUpdate(earphoneSoundEffectsSettings)
}
