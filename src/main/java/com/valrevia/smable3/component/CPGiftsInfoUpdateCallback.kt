package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleCPGiftsInfo

/**
 * CP 礼物信息更新回调
 * 用于封装 CP 礼物信息更新逻辑，回调给外部监听者
 * @param info CP 礼物信息
 */
internal class CPGiftsInfoUpdateCallback(private val info: BleCPGiftsInfo) : (BleHandleCallback) -> Unit {
    /**
     * Forwards the gift info captured at construction to the listener.
     */
    override fun invoke(it: BleHandleCallback) {
        it.onCPGiftsInfoUpdate(info)
    }
}
