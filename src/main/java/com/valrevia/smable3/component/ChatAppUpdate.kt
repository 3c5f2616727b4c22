/*
 * Function object that passes the stored chat app to the handler's update callback.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleChatApp

class ChatAppUpdate(private val chatApp: BleChatApp) : (BleHandleCallback) -> Unit {

    override fun invoke(it: BleHandleCallback) {
        it.onChatAppUpdate(chatApp)
    }

}
