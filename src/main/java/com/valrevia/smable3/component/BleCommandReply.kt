/*
 * Holds a BleKey and BleKeyFlag, and invoking it reports both to onCommandReply with a fixed true
 * third argument.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag

internal class BleCommandReply(private val bleKey: BleKey, private val bleKeyFlag: BleKeyFlag) : (BleHandleCallback) -> Unit {

    override fun invoke(callback: BleHandleCallback) {
        callback.onCommandReply(bleKey, bleKeyFlag, true)
    }
}
