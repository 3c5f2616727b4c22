/*
 * Reads one ECG sample from raw bytes: a 32-bit time first, then an unsigned 8-bit value.
 */
package com.valrevia.smable3.entity

import com.bestmafen.baseble.data.BleReadable

data class BleEcg(var mTime: Int = 0, var mValue: Int = 0) : BleReadable() {

    companion object {
        const val ITEM_LENGTH = 6
    }

    override fun decode() {
        super.decode()
        mTime = readInt32()
        mValue = readUInt8()
    }
}
