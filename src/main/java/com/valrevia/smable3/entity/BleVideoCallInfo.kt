/*
 * Carries Wi-Fi credentials and video-call session strings to and from the device as a sequence of
 * type-length-value records. Each record is a one-byte type tag, a two-byte little-endian length
 * and that many UTF-8 bytes. encode writes one record per non-empty field in a fixed order.
 * mLengthToWrite sums the same record sizes, so the two must be changed together. decode reads
 * records until it meets a zero type byte.
 */
package com.valrevia.smable3.entity

import com.bestmafen.baseble.data.BleWritable
import java.nio.ByteOrder

data class BleVideoCallInfo(
    var mWifiName: String = "",
    var mWifiPassword: String = "",
    var mAppId: String = "",
    var mChannelName: String = "",
    var mToken: String = ""
) : BleWritable() {

    companion object {
        /**
         * Record type tags shared by decode and encode; zero is not a tag because it ends the
         * record list in decode.
         */
        const val TYPE_WIFI_NAME: Int = 0x01
        const val TYPE_WIFI_PASSWORD: Int = 0x02
        const val TYPE_APP_ID: Int = 0x03
        const val TYPE_CHANNEL: Int = 0x04
        const val TYPE_TOKEN: Int = 0x05
    }

    override fun decode() {
        super.decode()

        // A zero type byte stops the loop.
        var type = readUInt8()
        while (type > 0) {
            // The length counts UTF-8 bytes of the value that follows, not characters.
            val length = readInt16(ByteOrder.LITTLE_ENDIAN)
            when (type) {
                TYPE_WIFI_NAME -> {
                    mWifiName = readString(length, Charsets.UTF_8)
                }

                TYPE_WIFI_PASSWORD -> {
                    mWifiPassword = readString(length, Charsets.UTF_8)
                }

                TYPE_APP_ID -> {
                    mAppId = readString(length, Charsets.UTF_8)
                }

                TYPE_CHANNEL -> {
                    mChannelName = readString(length, Charsets.UTF_8)
                }

                TYPE_TOKEN -> {
                    mToken = readString(length, Charsets.UTF_8)
                }
            }

            type = readUInt8()
        }
    }

    /**
     * Each non-empty field costs 3 header bytes plus its UTF-8 size. For example, a Wi-Fi name
     * "home" adds 1 + 2 + 4 = 7, and empty fields add nothing.
     */
    override val mLengthToWrite: Int
        get() {
            var length = 0

            if (mWifiName.isNotEmpty()) {
                // type + 2 byte length
                length += 1 + 2
                val bytes = mWifiName.toByteArray(Charsets.UTF_8)
                length += bytes.size
            }

            if (mWifiPassword.isNotEmpty()) {
                // type + 2 byte length
                length += 1 + 2
                val bytes = mWifiPassword.toByteArray(Charsets.UTF_8)
                length += bytes.size
            }

            if (mAppId.isNotEmpty()) {
                // type + 2 byte length
                length += 1 + 2
                val bytes = mAppId.toByteArray(Charsets.UTF_8)
                length += bytes.size
            }

            if (mChannelName.isNotEmpty()) {
                // type + 2 byte length
                length += 1 + 2
                val bytes = mChannelName.toByteArray(Charsets.UTF_8)
                length += bytes.size
            }

            if (mToken.isNotEmpty()) {
                // type + 2 byte length
                length += 1 + 2
                val bytes = mToken.toByteArray(Charsets.UTF_8)
                length += bytes.size
            }

            return length
        }

    /**
     * Empty fields are skipped entirely, so a decoder leaves them at their empty defaults.
     */
    override fun encode() {
        super.encode()

        if (mWifiName.isNotEmpty()) {
            writeInt8(TYPE_WIFI_NAME)
            // Uses the UTF-8 byte count, so a name with multi-byte characters gets a length that
            // matches the bytes written next.
            writeInt16(mWifiName.toByteArray(Charsets.UTF_8).size, ByteOrder.LITTLE_ENDIAN)
            writeString(mWifiName, Charsets.UTF_8)
        }

        if (mWifiPassword.isNotEmpty()) {
            writeInt8(TYPE_WIFI_PASSWORD)
            writeInt16(mWifiPassword.toByteArray(Charsets.UTF_8).size, ByteOrder.LITTLE_ENDIAN)
            writeString(mWifiPassword, Charsets.UTF_8)
        }

        if (mAppId.isNotEmpty()) {
            writeInt8(TYPE_APP_ID)
            writeInt16(mAppId.toByteArray(Charsets.UTF_8).size, ByteOrder.LITTLE_ENDIAN)
            writeString(mAppId, Charsets.UTF_8)
        }

        if (mChannelName.isNotEmpty()) {
            writeInt8(TYPE_CHANNEL)
            writeInt16(mChannelName.toByteArray(Charsets.UTF_8).size, ByteOrder.LITTLE_ENDIAN)
            writeString(mChannelName, Charsets.UTF_8)
        }

        // The token is written last; the order matches the sum in mLengthToWrite.
        if (mToken.isNotEmpty()) {
            writeInt8(TYPE_TOKEN)
            writeInt16(mToken.toByteArray(Charsets.UTF_8).size, ByteOrder.LITTLE_ENDIAN)
            writeString(mToken, Charsets.UTF_8)
        }

    }
}
