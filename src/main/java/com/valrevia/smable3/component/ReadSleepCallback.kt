/*
 * Forwards the sleep record list to the listener's onReadSleep, unmodified and possibly empty.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleSleep

/**
 * 读取睡眠数据回调
 * 用于封装睡眠数据读取逻辑，回调给外部监听者
 * @param sleeps 设备返回的睡眠数据列表
 */
internal class ReadSleepCallback(private val sleeps: List<BleSleep>) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onReadSleep(sleeps)
    }
}
