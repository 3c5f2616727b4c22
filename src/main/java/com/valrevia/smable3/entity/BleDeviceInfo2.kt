/*
 * Encodes two address strings as back-to-back fixed-width fields, reusing BleDeviceInfo's 17-byte
 * address width, and decodes them in the same order.
 */
package com.valrevia.smable3.entity

import com.bestmafen.baseble.data.BleWritable
import com.valrevia.smable3.entity.BleDeviceInfo.Companion.ADDRESS_LENGTH

/**
 * The watch's BLE and classic Bluetooth addresses, fixed-width like BleDeviceInfo's.
 */
data class BleDeviceInfo2(
    var mBleAddress: String = "",
    var mClassicAddress: String = ""
) : BleWritable() {

    /**
     * 2 × 17 = 34 bytes, the two fixed-width fields that encode writes.
     */
    override val mLengthToWrite = 2 * ADDRESS_LENGTH

    override fun encode() {
        super.encode()
        writeStringWithFix(mBleAddress, ADDRESS_LENGTH)
        writeStringWithFix(mClassicAddress, ADDRESS_LENGTH)
    }

    /**
     * Reads the BLE address first, as encode writes it first.
     */
    override fun decode() {
        super.decode()
        mBleAddress = readString(ADDRESS_LENGTH)
        mClassicAddress = readString(ADDRESS_LENGTH)
    }
}
