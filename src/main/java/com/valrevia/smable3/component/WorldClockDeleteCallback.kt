/*
 * Reports the id of a deleted world clock to the listener's onWorldClockDelete each time it is
 * invoked.
 */
package com.valrevia.smable3.component

/**
 * 世界时钟删除回调
 * 用于封装世界时钟删除逻辑，回调给外部监听者
 * @param id 已删除的世界时钟ID
 */
internal class WorldClockDeleteCallback(private val id: Int) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onWorldClockDelete(id)
    }
}
