/*
 * Holds a BleLoveTap and, when invoked on a handler, passes it to onLoveTapUpdate.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleLoveTap

internal class LoveTapCallback(private val bleLoveTap: BleLoveTap) : (BleHandleCallback) -> Unit {
    override fun invoke(callback: BleHandleCallback) {
        callback.onLoveTapUpdate(bleLoveTap)
    }

}
