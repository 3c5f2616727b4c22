/*
 * Holds a calendar date and time and converts it to and from six bytes. It also converts to and
 * from epoch milliseconds, each time through Calendar.getInstance, so in the phone's default time
 * zone.
 */
package com.valrevia.smable3.entity

import com.bestmafen.baseble.data.BleWritable
import java.util.Calendar

/**
 * A local date and time, one byte each: year - 2000, month (1-12), day, hour, minute, second.
 */
data class BleTime(
    var mYear: Int = 2000,
    var mMonth: Int = 1,
    var mDay: Int = 1,
    var mHour: Int = 0,
    var mMinute: Int = 0,
    var mSecond: Int = 0
) : BleWritable() {

    override val mLengthToWrite = ITEM_LENGTH

    override fun encode() {
        super.encode()
        // The year goes out as an offset from 2000, so one byte covers years 2000 to 2255.
        listOf(mYear - 2000, mMonth, mDay, mHour, mMinute, mSecond).forEach { writeInt8(it) }
    }

    override fun decode() {
        super.decode()
        // Byte n gives year 2000 + n.
        mYear = 2000 + readUInt8()
        mMonth = readUInt8()
        mDay = readUInt8()
        mHour = readUInt8()
        mMinute = readUInt8()
        mSecond = readUInt8()
    }

    companion object {
        const val ITEM_LENGTH = 6

        fun local(): BleTime = ofLocal(System.currentTimeMillis())

        fun ofLocal(millis: Long): BleTime = Calendar.getInstance().run {
            timeInMillis = millis
            // Calendar.MONTH counts from 0, hence + 1 here and - 1 in timeInMillis.
            BleTime(get(Calendar.YEAR), get(Calendar.MONTH) + 1, get(Calendar.DAY_OF_MONTH),
                get(Calendar.HOUR_OF_DAY), get(Calendar.MINUTE), get(Calendar.SECOND))
        }

        fun timeInMillis(time: BleTime): Long = Calendar.getInstance().run {
            // clear() zeroes the millisecond field, which set() below leaves alone; without it the
            // current milliseconds would be added to the result.
            clear()
            set(time.mYear, time.mMonth - 1, time.mDay, time.mHour, time.mMinute, time.mSecond)
            timeInMillis
        }
    }
}
