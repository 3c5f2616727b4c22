/*
 * Decodes one voice chat record from a BLE buffer: a timestamp, payload length, status, mode, type
 * and chat type, four fixed-width user id and name strings, a 32-byte gap, then the voice payload.
 * Each read moves forward through the bytes, so the read order must match the record layout
 * exactly.
 */
package com.valrevia.smable3.entity

import com.bestmafen.baseble.data.BleReadable
import java.nio.ByteOrder

data class BleChatVoice(
    var mTime: Long = 0,
    var mLength: Int = 0,
    var mStatus: Int = 0,
    var mMode: Int = 0,
    var mType: Int = 0,
    var mChatType: Int = 0,
    var mFromUserId: String = "",
    var mFromUserName: String = "",
    var mToUserId: String = "",
    var mToUserName: String = "",
    var mPacket: ByteArray = byteArrayOf()
) : BleReadable() {

    override fun decode() {
        super.decode()
        // The time is read as BleTime.ITEM_LENGTH bytes, decoded, then turned into epoch
        // milliseconds.
        mTime = BleTime().also {
            it.mBytes = readBytes(BleTime.ITEM_LENGTH)
            it.decode()
        }.let {
            BleTime.timeInMillis(it)
        }
        mLength = readUInt16(ByteOrder.LITTLE_ENDIAN)
        mStatus = readUInt8()
        mMode = readUInt8()
        mType = readInt8()
        mChatType = readInt8()
        mFromUserId = readString(24)
        mFromUserName = readString(36)
        mToUserId = readString(24)
        mToUserName = readString(36)
        // skip 32 bytes not used here
        readBytes(32)
        // The payload size comes from mLength, read earlier; a length of 0 gives an empty packet.
        mPacket = readBytes(mLength)
    }

    override fun toString(): String {
        // The packet is logged by size only, not by content.
        return "BleChatVoice(mTime=${timeFormat().format(mTime)}, mLength=$mLength, mStatus=$mStatus, mMode=$mMode, " +
                "mType=$mType, mChatType=$mChatType, mFromUserId=$mFromUserId, mFromUserName=$mFromUserName, " +
                "mToUserId=$mToUserId, mToUserName=$mToUserName, mPacket=${mPacket.size})"
    }

    companion object {
        /**
         * Values expected in mStatus for the stages of a chunked transfer.
         */
        const val TRANSFER_STATUS_START = 0
        const val TRANSFER_STATUS_GO_ON = 1
        const val TRANSFER_STATUS_END = 2
        const val TRANSFER_STATUS_SUSPEND = 3

        const val MODE_NORMAL = 0
        const val MODE_TO_TEXT = 1

        const val TYPE_WHATSAPP = 6
        const val TYPE_WECHAT = 15
    }
}
