/*
 * Each invocation with a callback hands the stored BleNoDisturbSettings to onReadNoDisturb.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleNoDisturbSettings

class ReadNoDisturb(private val noDisturb: BleNoDisturbSettings) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) = it.onReadNoDisturb(noDisturb)
}
