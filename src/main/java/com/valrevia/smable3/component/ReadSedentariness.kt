/*
 * Holds a BleSedentarinessSettings and, when invoked with a callback, passes it to its
 * onReadSedentariness.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleSedentarinessSettings

class ReadSedentariness(private val sedentariness: BleSedentarinessSettings) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) = it.onReadSedentariness(sedentariness)
}
