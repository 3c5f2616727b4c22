/*
 * Packs two image byte arrays for writing, with both 4-byte little-endian sizes first and then the
 * two payloads back to back.
 */
package com.valrevia.smable3.entity

import com.bestmafen.baseble.data.BleWritable
import java.nio.ByteOrder

data class BleCPAvatar(
    var mMeImageData: ByteArray = byteArrayOf(),
    var mCPImageData: ByteArray = byteArrayOf()
) : BleWritable() {

    /**
     * For 1000- and 500-byte images this gives 4+4+1000+500 = 1508 bytes.
     */
    override val mLengthToWrite: Int
        get() = 4 + 4 + mMeImageData.size + mCPImageData.size

    override fun encode() {
        super.encode()
        writeInt32(mMeImageData.size, ByteOrder.LITTLE_ENDIAN)
        writeInt32(mCPImageData.size, ByteOrder.LITTLE_ENDIAN)
        writeBytes(mMeImageData)
        writeBytes(mCPImageData)
    }

    /**
     * Shows only the array sizes, not their bytes.
     */
    override fun toString(): String {
        return "BleCPAvatar(mMeImageData=${mMeImageData.size}, mCPImageData=${mCPImageData.size})"
    }

}
