package com.valrevia.smable3.component

/**
 * 闹钟删除回调
 * 用于封装闹钟删除逻辑，回调给外部监听者
 * @param id 已删除的闹钟ID
 */
internal class AlarmDeleteCallback(private val id: Int) : (BleHandleCallback) -> Unit {
    /**
     * Reports only the id of the deleted alarm, not its data.
     */
    override fun invoke(it: BleHandleCallback) {
        it.onAlarmDelete(id)
    }
}
