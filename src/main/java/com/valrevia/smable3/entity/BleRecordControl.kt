package com.valrevia.smable3.entity

import com.bestmafen.baseble.data.BleWritable

/**
 * One byte: 1 turns the watch's microphone on, 0 off.
 */
data class BleRecordControl(var mControl: Int = 0) : BleWritable() {

    override val mLengthToWrite = 1

    override fun encode() {
        super.encode()
        writeInt8(mControl)
    }

    override fun decode() {
        super.decode()
        mControl = readUInt8()
    }
}
