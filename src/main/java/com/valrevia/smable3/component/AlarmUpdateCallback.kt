/*
 * Holds one updated BleAlarm and passes that same instance to the listener's onAlarmUpdate each
 * time it is invoked.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleAlarm

/**
 * 闹钟更新回调
 * 用于封装闹钟更新逻辑，回调给外部监听者
 * @param alarm 已更新的闹钟
 */
internal class AlarmUpdateCallback(private val alarm: BleAlarm) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onAlarmUpdate(alarm)
    }
}
