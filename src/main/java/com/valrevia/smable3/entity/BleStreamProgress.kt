package com.valrevia.smable3.entity

import com.bestmafen.baseble.data.BleReadable
import java.nio.ByteOrder

/**
 * Progress of a stream: status (0 ok), error code, then total and completed (Int32
 * little-endian).
 */
data class BleStreamProgress(
    var mStatus: Int = 0,
    var mErrorCode: Int = 0,
    var mTotal: Int = 0,
    var mCompleted: Int = 0
) : BleReadable() {

    override fun decode() {
        super.decode()
        mStatus = readUInt8()
        mErrorCode = readUInt8()
        mTotal = readInt32(ByteOrder.LITTLE_ENDIAN)
        mCompleted = readInt32(ByteOrder.LITTLE_ENDIAN)
    }
}
