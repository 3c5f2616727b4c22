package com.valrevia.smable3.entity

import com.bestmafen.baseble.data.BleReadable

/**
 * Plan days as bits, lowest bit of each byte first: mList[i] is 1 when bit i is set.
 */
data class BleWeekPlanTime(var mList: List<Int> = listOf()) : BleReadable() {

    override fun decode() {
        super.decode()
        mList = mBytes!!.flatMap { b -> (0..7).map { (b.toInt() shr it) and 1 } }
    }
}
