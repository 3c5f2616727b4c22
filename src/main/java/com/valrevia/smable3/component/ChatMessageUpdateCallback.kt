/*
 * Holds one received chat message and passes that same instance to onChatMessageUpdate on
 * whichever listener it is invoked with.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleChatMessage

/**
 * 更新聊天消息回调
 * 用于封装聊天消息更新逻辑，回调给外部监听者
 * @param chatMessage 收到的聊天消息
 */
internal class ChatMessageUpdateCallback(private val chatMessage: BleChatMessage) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onChatMessageUpdate(chatMessage)
    }
}
