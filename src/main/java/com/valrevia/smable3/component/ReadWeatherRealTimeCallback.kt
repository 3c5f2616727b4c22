/*
 * Singleton that calls onReadWeatherRealTime with a constant true and carries no weather data of
 * its own.
 */
package com.valrevia.smable3.component

/**
 * 读取实时天气回调
 * 用于封装实时天气读取逻辑，回调给外部监听者
 */
internal object ReadWeatherRealTimeCallback : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onReadWeatherRealTime(true)
    }
}
