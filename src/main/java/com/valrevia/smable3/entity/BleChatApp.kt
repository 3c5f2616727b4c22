/*
 * Encodes and decodes a chat-app login and session packet sent over a BLE link. The packet holds a
 * type byte, a command byte, fixed-width user id and user name fields, and 32 reserved bytes,
 * followed by a two-byte little-endian length and that many content bytes. decode reads the fields
 * in exactly the order and widths that encode writes them, so the two methods must change
 * together.
 */
package com.valrevia.smable3.entity

import com.bestmafen.baseble.data.BleWritable
import java.nio.ByteOrder

data class BleChatApp(
    var mType: Int = 0,
    var mCommand: Int = 0,
    var mUserId: String = "",
    var mUserName: String = "",
    var mContent: String = ""
) : BleWritable() {

    companion object {
        const val TYPE_WHATSAPP = 6
        const val TYPE_WECHAT = 15

        const val COMMAND_NONE = 0x00   // 无数据

        const val COMMAND_LOGIN_QRCODE = 0x01   // 请求二维码
        const val COMMAND_LOGIN_CANCEL = 0x02   // 取消登录
        const val COMMAND_LOGOUT = 0x03 // 注销登录
        const val COMMAND_LOGGING = 0x04    // 正在登录中
        const val COMMAND_LOGIN_SUCCESS = 0x05  // 登录成功
        const val COMMAND_LOGIN_FAILED = 0x06   // 登录失败

        const val COMMAND_LOGIN_CHECK = 0x07    // 检测是否在登录中
    }

    /**
     * The fixed part is 1+1+24+36+32+2 = 96 bytes, so content "hi" adds 2 UTF-8 bytes for a total
     * of 98.
     */
    override val mLengthToWrite get() = 96 + mContent.toByteArray().size

    override fun encode() {
        super.encode()

        writeInt8(mType)
        writeInt8(mCommand)
        writeStringWithFix(mUserId, 24)
        writeStringWithFix(mUserName, 36)
        // The reserved block is written as zeros, and decode skips the same 32 bytes.
        writeBytes(ByteArray(32))
        val stringBytes = mContent.toByteArray()
        // The length is the byte count, not the character count, so "你好" gives 6.
        writeInt16(stringBytes.size, ByteOrder.LITTLE_ENDIAN)
        writeStringWithFix(mContent, stringBytes.size)
    }

    override fun decode() {
        super.decode()

        mType = readInt8()
        mCommand = readInt8()
        mUserId = readString(24)
        mUserName = readString(36)
        readBytes(32)
        // This value alone decides how many trailing bytes become mContent.
        val stringBytesSize = readInt16(ByteOrder.LITTLE_ENDIAN)
        mContent = readString(stringBytesSize)
    }

    override fun toString(): String {
        return "BleChatApp(mType=$mType, mCommand=$mCommand, mUserId='$mUserId', mUserName='$mUserName', mContent='$mContent')"
    }

    /**
     * equals and hashCode use the same five fields, so equal packets always hash equally.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BleChatApp) return false

        if (mType != other.mType) return false
        if (mCommand != other.mCommand) return false
        if (mUserId != other.mUserId) return false
        if (mUserName != other.mUserName) return false
        if (mContent != other.mContent) return false

        return true
    }

    override fun hashCode(): Int {
        var result = mType.hashCode()
        result = 31 * result + mCommand.hashCode()
        result = 31 * result + mUserId.hashCode()
        result = 31 * result + mUserName.hashCode()
        result = 31 * result + mContent.hashCode()
        return result
    }
}
