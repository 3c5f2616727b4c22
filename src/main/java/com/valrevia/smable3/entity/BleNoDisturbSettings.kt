/*
 * Packs three time ranges back to back, range 1 first. Decode takes three 5-byte blocks off the
 * input in that same order and builds each range from its block.
 */
package com.valrevia.smable3.entity

import com.bestmafen.baseble.data.BleWritable

/**
 * Three do-not-disturb time ranges, five bytes each.
 */
data class BleNoDisturbSettings(
    var mBleTimeRange1: BleTimeRange = BleTimeRange(),
    var mBleTimeRange2: BleTimeRange = BleTimeRange(),
    var mBleTimeRange3: BleTimeRange = BleTimeRange()
) : BleWritable() {

    /**
     * 3 × 5 = 15 bytes.
     */
    override val mLengthToWrite = 3 * BleTimeRange.ITEM_LENGTH

    override fun encode() {
        super.encode()
        writeList(listOf(mBleTimeRange1, mBleTimeRange2, mBleTimeRange3))
    }

    override fun decode() {
        super.decode()
        // Reading order must match the order writeList is given in encode, or the ranges swap
        // places.
        mBleTimeRange1 = of(readBytes(BleTimeRange.ITEM_LENGTH))
        mBleTimeRange2 = of(readBytes(BleTimeRange.ITEM_LENGTH))
        mBleTimeRange3 = of(readBytes(BleTimeRange.ITEM_LENGTH))
    }
}
