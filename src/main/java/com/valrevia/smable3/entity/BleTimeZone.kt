package com.valrevia.smable3.entity

import com.bestmafen.baseble.data.BleWritable
import java.nio.ByteOrder
import java.util.TimeZone

/**
 * The phone's offset from UTC now, daylight saving included, in minutes (Int16 little-endian).
 */
data class BleTimeZone(
    var mOffset: Int = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000
) : BleWritable() {

    override val mLengthToWrite = 2

    override fun encode() {
        super.encode()
        writeInt16(mOffset, ByteOrder.LITTLE_ENDIAN)
    }

    override fun decode() {
        super.decode()
        mOffset = readInt16(ByteOrder.LITTLE_ENDIAN)
    }
}
