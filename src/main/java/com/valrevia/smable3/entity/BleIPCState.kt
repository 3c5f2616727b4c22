/*
 * Carries the IPC state that is sent to and read from a BLE device, packed as three one-byte
 * fields whose values come from the constants below. encode and decode use the same field order,
 * so a decoded object re-encodes to the same three leading bytes.
 */
package com.valrevia.smable3.entity

import com.bestmafen.baseble.data.BleWritable

data class BleIPCState(
    var mState: Int = 0,
    var mOpenMode: Int = 0,
    var mOpenPurposes: Int = 0
) : BleWritable() {
    companion object {
        const val ITEM_LENGTH = 8

        const val STATE_IPC_CLOSE = 0           // 关闭
        const val STATE_IPC_OPEN = 1            // 打开
        const val STATE_IPC_EXPORT_DONE = 4     // 导出任务完成
        const val STATE_IPC_EXPORT_HEARTBEATS = 0x10    // 导出任务日志心跳
        const val STATE_IPC_OTA_HEARTBEATS = 0x11      // OTA升级心跳

        const val OPEN_MODE_AP = 0      // 直连AP模式
        const val OPEN_MODE_P2P = 1     // P2P模式
        const val OPEN_MODE_STA = 2     // 连接路由模式

        const val OPEN_PURPOSES_EXPORT = 1      // 导出日志
        const val OPEN_PURPOSES_OTA = 2         // OTA升级
        const val OPEN_PURPOSES_PREVIEW = 3     // 预览
    }

    override val mLengthToWrite = ITEM_LENGTH

    /**
     * Writes state, open mode, then purposes, so the reading side must expect this order.
     */
    override fun encode() {
        super.encode()
        writeInt8(mState)
        writeInt8(mOpenMode)
        writeInt8(mOpenPurposes)
    }

    override fun decode() {
        super.decode()
        mState = readInt8()
        mOpenMode = readInt8()
        mOpenPurposes = readInt8()
    }

    /**
     * State is shown as two-digit hex, for example 0x10 for the export heartbeat, while mode and
     * purposes stay decimal.
     */
    override fun toString() = "BleIPCState(mState=${String.format("0x%02X", mState)}, mOpenMode=$mOpenMode, mOpenPurposes=$mOpenPurposes)"
}
