package com.valrevia.smable3.entity

import com.bestmafen.baseble.data.BleWritable
import java.nio.ByteOrder

/**
 * The watch's own notification switches, one bit each (Int64 little-endian).
 */
data class BleNotificationSettings2(var mBits: Long = 0) : BleWritable() {

    override val mLengthToWrite = 8

    override fun encode() {
        super.encode()
        writeLong(mBits, ByteOrder.LITTLE_ENDIAN)
    }

    override fun decode() {
        super.decode()
        mBits = readInt64(ByteOrder.LITTLE_ENDIAN)
    }
}
