/*
 * Holds do-not-disturb settings and forwards them unchanged to onNoDisturbUpdate when invoked with
 * a callback.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleNoDisturbSettings

internal class NoDisturbUpdate(private val noDisturb: BleNoDisturbSettings) : (BleHandleCallback) -> Unit {

    override fun invoke(it: BleHandleCallback) {
        it.onNoDisturbUpdate(noDisturb)
    }
}
