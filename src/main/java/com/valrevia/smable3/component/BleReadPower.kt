package com.valrevia.smable3.component

import kotlin.jvm.internal.Ref

/**
 * The element is read at invoke time, so later writes to the ref are seen.
 */
internal class BleReadPower(private val power: Ref.IntRef) : (BleHandleCallback) -> Unit {

    override fun invoke(callback: BleHandleCallback) {
        callback.onReadPower(power.element)
    }
}
