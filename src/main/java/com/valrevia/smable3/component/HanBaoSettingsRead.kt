/*
 * Stores a BleHanBaoSettings value and passes it unchanged to onReadHanBaoSettings when invoked
 * with a callback.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleHanBaoSettings

internal class HanBaoSettingsRead(private val settings: BleHanBaoSettings) : (BleHandleCallback) -> Unit {

    override fun invoke(it: BleHandleCallback) {
        it.onReadHanBaoSettings(settings)
    }
}
