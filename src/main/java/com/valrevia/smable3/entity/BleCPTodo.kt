/*
 * Serializes a to-do entry into a fixed-order binary record and parses it back: encode writes and
 * decode reads the same field sequence, with multi-byte numbers in little-endian order and the
 * content and audio each preceded by their own length field. mLengthToWrite must match the bytes
 * encode produces.
 */
package com.valrevia.smable3.entity

import com.bestmafen.baseble.data.BleReadable
import com.bestmafen.baseble.data.BleWritable
import java.nio.ByteOrder
import kotlin.math.min

data class BleCPTodo(
    var mTime: Long = 0,
    var mType: Int = 0,
    var mUser: Int = 0,
    var mReminder: Int = 0,
    var mReminderTime: Long = 0,
    var mContent: String = "",
    var mAudioType: Int = 0,
    var mAudioData: ByteArray = byteArrayOf()
) : BleWritable() {

    companion object {
        const val TYPE_CREATE = 0
        const val TYPE_UPDATE = 1
        const val TYPE_DELETE = 2

        const val CONTENT_MAX_LENGTH = 96
    }

    /**
     * The fixed fields total 25 bytes; for example, content "hi" with no audio gives 25 + 2 = 27,
     * and 120-byte content is counted as 96.
     */
    override val mLengthToWrite: Int get() {
        val contentLength = mContent.toByteArray().size
        return 8 + 1 + 1 + 1 + 8 + 1 + min(contentLength, CONTENT_MAX_LENGTH) + 1 + 4 + mAudioData.size
    }

    override fun encode() {
        super.encode()
        writeLong(mTime, ByteOrder.LITTLE_ENDIAN)
        writeInt8(mType)
        writeInt8(mUser)
        writeInt8(mReminder)
        writeLong(mReminderTime, ByteOrder.LITTLE_ENDIAN)
        val contentBytes = mContent.toByteArray()
        // Clamping here keeps the length byte in agreement with mLengthToWrite.
        val contentLength = min(contentBytes.size, CONTENT_MAX_LENGTH)
        writeInt8(contentLength)
        writeStringWithFix(mContent, contentLength)
        writeInt8(mAudioType)
        writeInt32(mAudioData.size, ByteOrder.LITTLE_ENDIAN)
        writeBytes(mAudioData)
    }

    override fun decode() {
        super.decode()
        mTime = readInt64(ByteOrder.LITTLE_ENDIAN)
        mType = readInt8()
        mUser = readInt8()
        mReminder = readInt8()
        mReminderTime = readInt64(ByteOrder.LITTLE_ENDIAN)
        // A zero length reads no content bytes.
        val contentLength = readInt8()
        if (contentLength > 0) {
            mContent = readString(contentLength)
        }
        mAudioType = readInt8()
        // This 4-byte length sets how many audio bytes are read.
        val audioDataLength = readInt32(ByteOrder.LITTLE_ENDIAN)
        mAudioData = readBytes(audioDataLength)
    }

    override fun toString(): String {
        return "BleCPTodo(mTime=$mTime, mType=$mType, mUser=$mUser, mReminder=$mReminder, mReminderTime=$mReminderTime, mContent='$mContent', mAudioType=$mAudioType, mAudioData=${mAudioData.size})"
    }
}
