/*
 * Bundles a key, its flag and a Boolean status, passing all three to onCommandReply when invoked
 * with a callback.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag

class CommandReply(private val bleKey: BleKey, private val bleKeyFlag: BleKeyFlag, private val status: Boolean) :
    (BleHandleCallback) -> Unit {

    override fun invoke(it: BleHandleCallback) {
        it.onCommandReply(bleKey, bleKeyFlag, status)
    }
}
