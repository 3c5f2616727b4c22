/*
 * Captures a BleChatVoice and hands that stored reference to the listener's onChatVoiceUpdate
 * every time it is invoked.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleChatVoice

/**
 * 聊天语音更新回调
 * 用于封装聊天语音更新逻辑，回调给外部监听者
 * @param voice 聊天语音
 */
internal class ChatVoiceUpdateCallback(private val voice: BleChatVoice) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onChatVoiceUpdate(voice)
    }
}
