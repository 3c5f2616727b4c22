/*
 * Delivers the BleActivity list to onReadActivity exactly as given to the constructor, without
 * checks, so an empty list is passed through too.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleActivity

/**
 * 读取运动数据回调
 * 用于封装运动数据读取逻辑，回调给外部监听者
 * @param activities 设备返回的运动数据列表
 */
internal class ReadActivityCallback(private val activities: List<BleActivity>) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onReadActivity(activities)
    }
}
