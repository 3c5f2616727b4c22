package com.valrevia.smable3.entity

import com.bestmafen.baseble.data.BleWritable
import java.nio.ByteOrder

/**
 * Up to 32 plan days as bits of an Int32 (little-endian): bit i is set when mList[i] is not 0.
 */
data class BleWeekPlanTimeV2(var mList: MutableList<Int> = mutableListOf()) : BleWritable() {

    override val mLengthToWrite = 4

    override fun encode() {
        super.encode()
        writeInt32(mList.take(32).foldIndexed(0) { i, bits, day -> if (day != 0) bits or (1 shl i) else bits }, ByteOrder.LITTLE_ENDIAN)
    }

    companion object {
        fun ofPlanTime(list: MutableList<Int>) = BleWeekPlanTimeV2(list)
    }
}
