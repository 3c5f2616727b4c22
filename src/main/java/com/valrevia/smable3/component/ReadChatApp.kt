package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleChatApp

/**
 * Passes the stored chat app to the handler's read callback, not its update callback.
 */
class ReadChatApp(private val chatApp: BleChatApp): (BleHandleCallback) -> Unit {

    override fun invoke(it: BleHandleCallback) {
        it.onReadChatApp(chatApp)
    }

}
