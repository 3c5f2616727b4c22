/*
 * Encodes and decodes ECG settings as a time range followed by a one-byte interval, in the same
 * field order both ways.
 */
package com.valrevia.smable3.entity

import com.bestmafen.baseble.data.BleWritable
import kotlin.math.max

data class BleEcgSettings(
    var mBleTimeRange: BleTimeRange = BleTimeRange(),
    var mInterval: Int = 60
) : BleWritable() {
    companion object {
        const val ITEM_LENGTH = 6
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun encode() {
        super.encode()
        writeObject(mBleTimeRange)
        // Clamps the interval to at least 1, so a value of 0 or -5 is written as 1.
        writeInt8(max(mInterval, 1))
    }

    override fun decode() {
        super.decode()
        // The time range occupies the first 5 bytes
        val timeRange = BleTimeRange::class.java.newInstance()
        timeRange.mBytes = readBytes(BleTimeRange.ITEM_LENGTH)
        timeRange.decode()
        mBleTimeRange = timeRange
        mInterval = readUInt8()
    }
}
