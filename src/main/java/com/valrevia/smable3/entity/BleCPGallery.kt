/*
 * Packs a timestamp, a thumbnail and a full image into one BLE payload. Only encode exists, and
 * its write order must match the sizes summed in mLengthToWrite.
 */
package com.valrevia.smable3.entity

import com.bestmafen.baseble.data.BleWritable
import java.nio.ByteOrder

data class BleCPGallery(
    var mTime: Long = 0,
    var mThumbData: ByteArray = byteArrayOf(),
    var mImageData: ByteArray = byteArrayOf()
) : BleWritable() {

    override val mLengthToWrite: Int get() {
        // This is the 8-byte time plus two 4-byte sizes. A 100-byte thumbnail and a 2000-byte
        // image give 2116.
        return 8 + 4 + 4 + mThumbData.size + mImageData.size
    }

    override fun encode() {
        super.encode()

        writeLong(mTime, order = ByteOrder.LITTLE_ENDIAN)
        writeInt32(mThumbData.size, order = ByteOrder.LITTLE_ENDIAN)
        // Both sizes come before both arrays, so a reader can split the tail: the first
        // thumbnail-size bytes are the thumbnail.
        writeInt32(mImageData.size, order = ByteOrder.LITTLE_ENDIAN)
        writeBytes(mThumbData)
        writeBytes(mImageData)
    }

    override fun toString(): String {
        return "BleCPGallery(mTime=$mTime, mThumbData=${mThumbData.size}, mImageData=${mImageData.size})"
    }

}
