package com.valrevia.smable3.entity

import com.bestmafen.baseble.data.BleWritable
import java.nio.ByteOrder

/**
 * Recognised text for the watch: type, time (ms, Int64), status (0 final, 2 partial), then the
 * text's UTF-8 length (UInt16) and bytes. Little-endian.
 */
data class BleVoice(
    var mType: Int = 0,
    var mTime: Long = 0,
    var mText: String = "",
    var mStatus: Int = 0
) : BleWritable() {

    override fun encode() {
        super.encode()
        writeInt8(mType)
        writeLong(mTime, ByteOrder.LITTLE_ENDIAN)
        writeInt8(mStatus)
        val text = mText.toByteArray()
        writeInt16(text.size, ByteOrder.LITTLE_ENDIAN)
        writeBytes(text)
    }

    override fun decode() {
        super.decode()
        mType = readUInt8()
        mTime = readInt64(ByteOrder.LITTLE_ENDIAN)
        mStatus = readUInt8()
        mText = readString(readUInt16(ByteOrder.LITTLE_ENDIAN))
    }
}
