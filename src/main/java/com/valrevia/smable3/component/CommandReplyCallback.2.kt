package com.valrevia.smable3.component

import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag

internal class CommandReplyCallback(private val bleKey: BleKey, private val bleKeyFlag: BleKeyFlag) :
    (BleHandleCallback) -> Unit {
    override fun invoke(p1: BleHandleCallback) {
        // Every reply built by this class passes true as the third argument.
        p1.onCommandReply(bleKey, bleKeyFlag, true)
    }
}
