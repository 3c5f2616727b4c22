/*
 * Wraps a CP listener and delivers it to the handler's onCPListenerUpdate callback when invoked.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleCPListener

class CpListenerUpdate(private val listener: BleCPListener) : (BleHandleCallback) -> Unit {

    override fun invoke(it: BleHandleCallback) {
        it.onCPListenerUpdate(listener)
    }

}
