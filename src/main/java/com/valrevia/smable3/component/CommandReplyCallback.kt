/*
 * Reports a command reply for the captured key and flag. The third argument is fixed at true, so
 * this function can only signal success.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag

/**
 * 命令回复回调
 * 以成功状态回调命令回复
 * @param bleKey 发送的命令键
 * @param bleKeyFlag 发送的命令标志
 */
internal class CommandReplyCallback(
    private val bleKey: BleKey,
    private val bleKeyFlag: BleKeyFlag
) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onCommandReply(bleKey, bleKeyFlag, true)
    }
}
