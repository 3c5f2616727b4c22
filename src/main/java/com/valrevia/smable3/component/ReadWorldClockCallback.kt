/*
 * Forwards the world clock list to onReadWorldClock as given to the constructor, unchanged and
 * possibly empty.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleWorldClock

/**
 * 读取世界时钟回调
 * 用于封装世界时钟读取逻辑，回调给外部监听者
 * @param clocks 设备返回的世界时钟列表
 */
internal class ReadWorldClockCallback(private val clocks: List<BleWorldClock>) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onReadWorldClock(clocks)
    }
}
