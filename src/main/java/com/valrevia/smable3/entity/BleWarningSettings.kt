/*
 * Holds on/off switches and thresholds for BO-low, stress-high and temperature-high warnings, and
 * converts them to and from bytes through BleWritable, with encode and decode using the same field
 * order.
 */
package com.valrevia.smable3.entity

import com.bestmafen.baseble.data.BleWritable
import java.nio.ByteOrder

data class BleWarningSettings(
    // 0: 关闭  1: 开启
    var mBOLowSwitch: Int = 0,

    var mBOLowValue: Int = 0,

    var mStressHighSwitch: Int = 0,

    var mStressHighValue: Int = 0,

    var mTemperatureHighSwitch: Int = 0,

    var mTemperatureHighValue: Int = 0,

) : BleWritable() {

    companion object {
        const val ITEM_LENGTH = 24
    }

    /**
     * Fields go out in declaration order, one byte each, except the temperature value, which takes
     * two little-endian bytes; 370 is written as 0x72 0x01.
     */
    override fun encode() {
        super.encode()
        writeInt8(mBOLowSwitch)
        writeInt8(mBOLowValue)
        writeInt8(mStressHighSwitch)
        writeInt8(mStressHighValue)
        writeInt8(mTemperatureHighSwitch)
        writeInt16(mTemperatureHighValue, ByteOrder.LITTLE_ENDIAN)
    }

    /**
     * The order and widths must match encode; the two BO fields are read signed and the rest
     * unsigned.
     */
    override fun decode() {
        super.decode()
        mBOLowSwitch = readInt8()
        mBOLowValue = readInt8()
        mStressHighSwitch = readUInt8()
        mStressHighValue = readUInt8()
        mTemperatureHighSwitch = readUInt8()
        mTemperatureHighValue = readUInt16(ByteOrder.LITTLE_ENDIAN)
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH
}
