/*
 * Serializes and parses a chat message sent over BLE. encode writes a fixed 20-byte header
 * followed by the raw payload, and decode reads the same fields back in the same order, so the two
 * methods must change together.
 */
package com.valrevia.smable3.entity

import com.bestmafen.baseble.data.BleWritable
import java.nio.ByteOrder

data class BleCPChat(
    var mUser: Int = 0,
    var mTime: Long = 0,
    var mContentType: Int = 0,
    var mData: ByteArray = byteArrayOf()
) : BleWritable() {

    companion object {
        const val CONTENT_TYPE_TEXT = 0x0
        const val CONTENT_TYPE_IMAGE = 0x1
        const val CONTENT_TYPE_VIDEO = 0x2
        const val CONTENT_TYPE_EMOJI = 0x3
        const val CONTENT_TYPE_LOCATION = 0x4
        const val CONTENT_TYPE_OPUS = 0x5
        const val CONTENT_TYPE_AAC = 0x6
        const val CONTENT_TYPE_DELETE = 0x7
        const val CONTENT_TYPE_UNDO = 0x8
    }

    override val mLengthToWrite: Int get() {
        // The header is 1 user byte, 8 time bytes, 6 reserved bytes, 1 type byte and 4 length
        // bytes, which makes 20. A 5-byte payload therefore gives 25.
        return 20 + mData.size
    }

    override fun encode() {
        super.encode()

        writeInt8(mUser)
        writeLong(mTime, ByteOrder.LITTLE_ENDIAN)
        // These are six zero padding bytes, and decode skips the same six, so the type byte sits
        // at offset 15.
        writeBytes(ByteArray(6))
        writeInt8(mContentType)
        writeInt32(mData.size, ByteOrder.LITTLE_ENDIAN)
        writeBytes(mData)
    }

    override fun decode() {
        super.decode()

        mUser = readInt8()
        mTime = readInt64(ByteOrder.LITTLE_ENDIAN)
        readBytes(6)
        mContentType = readInt8()
        // The payload length comes from the 4-byte field just before it, not from the total buffer
        // size.
        mData = readBytes(readInt32(ByteOrder.LITTLE_ENDIAN))
    }

    override fun toString(): String {
        return "BleCPChat(mUser=$mUser, mTime=$mTime, mContentType=$mContentType, mData=${mData.size})"
    }

}
