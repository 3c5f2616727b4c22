package com.valrevia.smable3.entity

import com.bestmafen.baseble.data.BleWritable
import java.nio.ByteOrder

/**
 * Recorded audio from the watch: status (0 start, 1 data, 2 stop), the packet's length (UInt16
 * little-endian), then the packet.
 */
data class BleRecordPacket(
    var mStatus: Int = 0,
    var mPacket: ByteArray = byteArrayOf()
) : BleWritable() {

    override fun encode() {
        super.encode()
        writeInt8(mStatus)
        writeInt16(mPacket.size, ByteOrder.LITTLE_ENDIAN)
        writeBytes(mPacket)
    }

    override fun decode() {
        super.decode()
        mStatus = readUInt8()
        mPacket = readBytes(readUInt16(ByteOrder.LITTLE_ENDIAN))
    }
}
