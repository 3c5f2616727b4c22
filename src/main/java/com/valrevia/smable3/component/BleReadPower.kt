package com.valrevia.smable3.component

/**
 * The battery level the earphone reported, forwarded as it is.
 */
internal class BleReadPower(private val power: Int) : (BleHandleCallback) -> Unit {

    override fun invoke(callback: BleHandleCallback) {
        callback.onReadPower(power)
    }
}
