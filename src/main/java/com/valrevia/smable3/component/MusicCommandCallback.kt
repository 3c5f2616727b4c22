/*
 * Captures a MusicCommand returned by the device and forwards that stored instance to the
 * listener's onReceiveMusicCommand.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.MusicCommand

/**
 * 音乐命令回调
 * 用于封装音乐命令逻辑，回调给外部监听者
 * @param musicCommand 设备返回的音乐命令
 */
internal class MusicCommandCallback(private val musicCommand: MusicCommand) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onReceiveMusicCommand(musicCommand)
    }
}
