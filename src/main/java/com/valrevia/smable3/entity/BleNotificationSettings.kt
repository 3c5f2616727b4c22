package com.valrevia.smable3.entity

import com.bestmafen.baseble.data.BleWritable
import java.nio.ByteOrder

/**
 * Which notifications the watch shows: bit i (Int32 little-endian) for PACKAGES[i].
 */
data class BleNotificationSettings(var mBits: Int = 0) : BleWritable() {

    override val mLengthToWrite = 4

    fun enable(pkg: String) {
        mBits = mBits or bit(pkg)
    }

    fun disable(pkg: String) {
        mBits = mBits and bit(pkg).inv()
    }

    // an unknown package has no bit
    private fun bit(pkg: String) = PACKAGES.indexOf(pkg).let { if (it < 0) 0 else 1 shl it }

    override fun encode() {
        super.encode()
        writeInt32(mBits, ByteOrder.LITTLE_ENDIAN)
    }

    override fun decode() {
        super.decode()
        mBits = readInt32(ByteOrder.LITTLE_ENDIAN)
    }

    companion object {
        /** Incoming calls. */
        const val MIRROR_PHONE = "tel"
        val PACKAGES = listOf(MIRROR_PHONE)
    }
}
