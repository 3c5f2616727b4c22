/*
 * Encodes and decodes a single chat message packet sent over a BLE link. The packet holds three
 * type bytes, the sender and receiver ids and names in fixed widths, a time block, 9 reserved
 * bytes and a length-prefixed content string. The timestamp stays in mTime as milliseconds and is
 * converted through BleTime in both directions: ofLocal when writing and timeInMillis when
 * reading. decode must mirror the field order and widths used by encode exactly.
 */
package com.valrevia.smable3.entity

import com.bestmafen.baseble.data.BleReadable
import com.bestmafen.baseble.data.BleWritable
import java.nio.ByteOrder

data class BleChatMessage(
    var mType: Int = 0,
    var mMessageType: Int = 0,
    var mChatType: Int = 0,
    var mFromUserId: String = "",
    var mFromUserName: String = "",
    var mToUserId: String = "",
    var mToUserName: String = "",
    var mTime: Long = 0,
    var mContent: String = ""
) : BleWritable() {

    companion object {
        const val TYPE_WHATSAPP = 6
        const val TYPE_WECHAT = 15

        const val MESSAGE_TYPE_TEXT = 0
        const val MESSAGE_TYPE_VOICE = 1

        const val CONTACT_TYPE_USER = 0
        const val CONTACT_TYPE_GROUP = 0
        const val CONTACT_TYPE_OFFICIAL = 1
    }

    /**
     * The fixed part is 3 type bytes, 120 bytes of ids and names, the time block, 9 reserved bytes
     * and the 2-byte length, making 140; empty content yields exactly 140.
     */
    override val mLengthToWrite get() = 140 + mContent.toByteArray().size

    override fun encode() {
        super.encode()

        writeInt8(mType)
        writeInt8(mMessageType)
        writeInt8(mChatType)
        writeStringWithFix(mFromUserId, 24)
        writeStringWithFix(mFromUserName, 36)
        writeStringWithFix(mToUserId, 24)
        writeStringWithFix(mToUserName, 36)
        // Converts the millisecond value into a BleTime through ofLocal, then writes that object's
        // bytes into the packet.
        writeObject(BleTime.ofLocal(mTime))
        // The reserved bytes are written as zeros, and decode discards the matching 9 bytes.
        writeBytes(ByteArray(9))
        val stringBytes = mContent.toByteArray()
        // The UTF-8 byte count is written little-endian, and decode reads it back to size
        // mContent.
        writeInt16(stringBytes.size, ByteOrder.LITTLE_ENDIAN)
        writeStringWithFix(mContent, stringBytes.size)
    }

    override fun decode() {
        super.decode()

        mType = readInt8()
        mMessageType = readInt8()
        mChatType = readInt8()
        mFromUserId = readString(24)
        mFromUserName = readString(36)
        mToUserId = readString(24)
        mToUserName = readString(36)
        // 6-byte time block decoded into a BleTime
        val bleTime = BleTime::class.java.newInstance()
        // The instance is created by reflection, and its raw bytes must be set before decode can
        // parse them.
        bleTime.mBytes = readBytes(BleTime.ITEM_LENGTH)
        bleTime.decode()
        // Turns the parsed time fields back into milliseconds so mTime keeps one representation.
        mTime = BleTime.timeInMillis(bleTime)
        // Skips the reserved block so that the length field lines up.
        readBytes(9)
        val stringBytesSize = readInt16(ByteOrder.LITTLE_ENDIAN)
        mContent = readString(stringBytesSize)
    }

    override fun toString(): String {
        // mTime is shown through BleReadable.timeFormat rather than as raw milliseconds.
        return "BleChatMessage(mType=$mType, mMessageType=$mMessageType, mChatType=$mChatType, mFromUserId=$mFromUserId, mFromUserName=$mFromUserName, mToUserId=$mToUserId, mToUserName=$mToUserName, mTime=${BleReadable.timeFormat().format(mTime)}, mContent=$mContent)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BleChatMessage) return false

        if (mType != other.mType) return false
        if (mMessageType != other.mMessageType) return false
        if (mChatType != other.mChatType) return false
        if (mFromUserId != other.mFromUserId) return false
        if (mFromUserName != other.mFromUserName) return false
        if (mToUserId != other.mToUserId) return false
        if (mToUserName != other.mToUserName) return false
        if (mTime != other.mTime) return false
        if (mContent != other.mContent) return false

        return true
    }

    /**
     * Combines the same nine fields as equals, in the same order, using the multiplier 31.
     */
    override fun hashCode(): Int {
        var result = mType.hashCode()
        result = 31 * result + mMessageType.hashCode()
        result = 31 * result + mChatType.hashCode()
        result = 31 * result + mFromUserId.hashCode()
        result = 31 * result + mFromUserName.hashCode()
        result = 31 * result + mToUserId.hashCode()
        result = 31 * result + mToUserName.hashCode()
        result = 31 * result + mTime.hashCode()
        result = 31 * result + mContent.hashCode()
        return result
    }

}
