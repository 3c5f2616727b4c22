package com.valrevia.smable3.entity

import com.bestmafen.baseble.data.BleWritable
import java.nio.ByteOrder

/**
 * The bound watch: its id (Int32 little-endian, what login sends), BLE name and address
 * ("AA:BB:CC:DD:EE:FF") as fixed-width fields.
 */
data class BleDeviceInfo(
    var mId: Int = 0,
    var mBleName: String = "",
    var mBleAddress: String = ""
) : BleWritable() {

    override val mLengthToWrite = 4 + NAME_LENGTH + ADDRESS_LENGTH

    override fun encode() {
        super.encode()
        writeInt32(mId, ByteOrder.LITTLE_ENDIAN)
        writeStringWithFix(mBleName, NAME_LENGTH)
        writeStringWithFix(mBleAddress, ADDRESS_LENGTH)
    }

    override fun decode() {
        super.decode()
        mId = readInt32(ByteOrder.LITTLE_ENDIAN)
        mBleName = readString(NAME_LENGTH)
        mBleAddress = readString(ADDRESS_LENGTH)
    }

    companion object {
        const val NAME_LENGTH = 32
        const val ADDRESS_LENGTH = 17
    }
}
