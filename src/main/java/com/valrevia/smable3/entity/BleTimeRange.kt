/*
 * Encodes an enable flag plus start and end hour and minute as five single bytes, and decodes them
 * back in the same order.
 */
package com.valrevia.smable3.entity

import com.bestmafen.baseble.data.BleWritable

/**
 * Five bytes: enabled (1 on, 0 off), start hour, start minute, end hour, end minute.
 */
data class BleTimeRange(
    var mEnabled: Int = 0,
    var mStartHour: Int = 0,
    var mStartMinute: Int = 0,
    var mEndHour: Int = 0,
    var mEndMinute: Int = 0
) : BleWritable() {

    override val mLengthToWrite = ITEM_LENGTH

    override fun encode() {
        super.encode()
        // The order of this list is the wire order that decode reads back.
        listOf(mEnabled, mStartHour, mStartMinute, mEndHour, mEndMinute).forEach { writeInt8(it) }
    }

    override fun decode() {
        super.decode()
        mEnabled = readUInt8()
        mStartHour = readUInt8()
        mStartMinute = readUInt8()
        mEndHour = readUInt8()
        mEndMinute = readUInt8()
    }

    companion object {
        /**
         * Five single-byte fields; BleNoDisturbSettings uses this to size and slice its three
         * ranges.
         */
        const val ITEM_LENGTH = 5
    }
}
