package com.valrevia.smable3.component

import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag

/**
 * Bundles key, flag and success status so a reply reaches callbacks later.
 */
class CommandReply(
    private val bleKey: BleKey,
    private val bleKeyFlag: BleKeyFlag,
    private val status: Boolean
) : (BleHandleCallback) -> Unit {

    override fun invoke(it: BleHandleCallback) {
        it.onCommandReply(bleKey, bleKeyFlag, status)
    }

}
