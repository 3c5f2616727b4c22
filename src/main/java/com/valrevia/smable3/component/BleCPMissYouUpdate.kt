/*
 * Holds a BleCPMissYou and, when invoked with a BleHandleCallback, passes it to onCPMissYouUpdate.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleCPMissYou

internal class BleCPMissYouUpdate(private val data: BleCPMissYou) : (BleHandleCallback) -> Unit {

    override fun invoke(callback: BleHandleCallback) {
        callback.onCPMissYouUpdate(data)
    }
}
