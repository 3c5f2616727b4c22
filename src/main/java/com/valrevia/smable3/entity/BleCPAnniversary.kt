/*
 * Writes an anniversary record as a fixed-size little-endian buffer and reads it back in the same
 * order. The order is a one-byte user, two 8-byte times, 8 reserved bytes, then the title and the
 * content, each as a 2-byte length followed by its field. encode and decode must list the fields
 * in the same order, or every later field shifts.
 */
package com.valrevia.smable3.entity

import com.bestmafen.baseble.data.BleReadable
import com.bestmafen.baseble.data.BleWritable
import java.nio.ByteOrder

data class BleCPAnniversary(
    var mUser: Int = 0,
    var mTime: Long = 0,
    var mAnniversaryTime: Long = 0,
    var mTitle: String = "",
    var mContent: String = ""
) : BleWritable() {

    companion object {
        const val CONTENT_MAX_LENGTH = 300
        const val TITLE_MAX_LENGTH = 40
    }

    /**
     * The sum is 1+8+8+8+2+40+2+300 = 369 bytes whatever the string lengths, so it assumes both
     * text fields take their full width.
     */
    override val mLengthToWrite: Int
        get() = 1 + 8 + 8 + 8 + 2 + TITLE_MAX_LENGTH + 2 + CONTENT_MAX_LENGTH

    override fun encode() {
        super.encode()
        writeInt8(mUser)
        writeLong(mTime, ByteOrder.LITTLE_ENDIAN)
        writeLong(mAnniversaryTime, ByteOrder.LITTLE_ENDIAN)
        // 8 reserved bytes
        writeBytes(ByteArray(8))
        // The prefix counts UTF-8 bytes, not characters, and no more than the field holds.
        writeInt16(minOf(mTitle.toByteArray().size, TITLE_MAX_LENGTH), ByteOrder.LITTLE_ENDIAN)
        writeStringWithMax(mTitle, TITLE_MAX_LENGTH)
        writeInt16(minOf(mContent.toByteArray().size, CONTENT_MAX_LENGTH), ByteOrder.LITTLE_ENDIAN)
        writeStringWithMax(mContent, CONTENT_MAX_LENGTH)
    }

    override fun decode() {
        super.decode()
        mUser = readInt8()
        mTime = readInt64(ByteOrder.LITTLE_ENDIAN)
        mAnniversaryTime = readInt64(ByteOrder.LITTLE_ENDIAN)
        // 8 reserved bytes
        readBytes(8)
        // The stored title length is read past and not used, and the title comes from the whole
        // 40-byte field.
        readInt16(ByteOrder.LITTLE_ENDIAN)
        mTitle = readString(TITLE_MAX_LENGTH)
        readInt16(ByteOrder.LITTLE_ENDIAN)
        mContent = readString(CONTENT_MAX_LENGTH)
    }

    override fun toString(): String {
        return "BleCPAnniversary(mUser=$mUser, mTime=$mTime, mAnniversaryTime=$mAnniversaryTime, mTitle='$mTitle', mContent='$mContent')"
    }

}
