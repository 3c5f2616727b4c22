/*
 * Hands the stored heart rate list reference to onReadHeartRate with no filtering or checks, so an
 * empty list is delivered too.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleHeartRate

/**
 * 读取心率数据回调
 * 用于封装心率数据读取逻辑，回调给外部监听者
 * @param heartRates 设备返回的心率数据列表
 */
internal class ReadHeartRateCallback(private val heartRates: List<BleHeartRate>) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onReadHeartRate(heartRates)
    }
}
