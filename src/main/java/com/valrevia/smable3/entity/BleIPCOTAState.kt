/*
 * Holds an OTA update report read from a BLE payload: decode fills the state, progress and code
 * fields from consecutive bytes, and toString prints them for logging.
 */
package com.valrevia.smable3.entity

import com.bestmafen.baseble.data.BleReadable

data class BleIPCOTAState(
    var mState: Int = 0,
    var mProgress: Int = 0,
    var mCode: Int = 0
) : BleReadable() {
    companion object {
        const val ITEM_LENGTH = 8

        const val STATE_OTA_START = 0x01     // 进入准备状态
        const val STATE_OTA_PROGRESS = 0x02  // 升级中
        const val STATE_OTA_DONE = 0x03      // 升级成功
        const val STATE_OTA_FAILED = 0x04    // 升级失败
    }

    /**
     * Field order matters: state, progress, then code, one byte each.
     */
    override fun decode() {
        super.decode()
        mState = readInt8()
        mProgress = readInt8()
        mCode = readInt8()
    }

    override fun toString() = "BleIPCOTAState(mState=${String.format("0x%02X", mState)}, mProgress=$mProgress, mCode=${String.format("0x%02X", mCode)})"
}
