/*
 * Forwards the blood pressure list to onReadBloodPressure exactly as constructed, with no
 * filtering, so an empty list is delivered as well.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleBloodPressure

/**
 * 读取血压数据回调
 * 用于封装血压数据读取逻辑，回调给外部监听者
 * @param bloodPressures 设备返回的血压数据列表
 */
internal class ReadBloodPressureCallback(private val bloodPressures: List<BleBloodPressure>) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onReadBloodPressure(bloodPressures)
    }
}
