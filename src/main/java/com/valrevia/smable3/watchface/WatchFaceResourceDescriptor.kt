/*
 * Serializes a watch-face resource descriptor into a fixed 32-byte little-endian record. The
 * record holds a word packing type and size, then the data offset, then, for type 0, a 24-byte
 * image descriptor. Any bytes not written stay zero.
 */
package com.valrevia.smable3.watchface

import java.nio.ByteBuffer
import java.nio.ByteOrder

data class WatchFaceResourceDescriptor(
    val type: Byte = 0,
    var dataSize: Int,
    val dataOffset: Int,
    val imageDesc: ImageDesc? = null,
) {
    fun toByteArray() = ByteBuffer.allocate(32).order(ByteOrder.LITTLE_ENDIAN).run {
        // Type fills the low 8 bits and dataSize the upper 24. For example, dataSize 0x1234 with
        // type 0 gives 0x00123400, written as bytes 00 34 12 00. Size bits above 24 are lost.
        putInt((dataSize shl 8) or (type.toInt() and 0xFF))
        putInt(dataOffset)
        // For a non-zero type or a missing imageDesc, bytes 8 to 31 stay zero.
        if (type.toInt() == 0 && imageDesc != null) {
            put(imageDesc.toByteArray())
        }
        array()
    }

    override fun toString(): String {
        return "WatchFaceResourceDescriptor{type=$type, dataSize=$dataSize}, dataOffset=$dataOffset, imageDesc=$imageDesc}"
    }

    data class ImageDesc(
        val colorFormat: Int = WatchFaceEnumUtil.ImageType.LV_COLOR_FORMAT_ARGB8888.value.toInt(),
        val paletteFormat: Int,
        val compressMode: Int,
        val reservedTop: Int = 0,
        val width: Int,
        val height: Int,
        val reserved: ByteArray = ByteArray(16),
    ) {
        fun toByteArray() = ByteBuffer.allocate(24).order(ByteOrder.LITTLE_ENDIAN).run {
            // Fields are ORed without masking, so each value must fit its slot. colorFormat uses
            // bits 0–7, paletteFormat bits 8–10, compressMode bits 11–15 and reservedTop from bit
            // 16.
            putInt(colorFormat or (paletteFormat shl 8) or (compressMode shl 11) or (reservedTop shl 16))
            // Width and height are truncated to 16 bits each.
            putShort(width.toShort())
            putShort(height.toShort())
            // A longer reserved array is cut to 16 bytes and a shorter one leaves trailing zeros,
            // keeping the total at 4+2+2+16 = 24 bytes.
            put(reserved.take(16).toByteArray())
            array()
        }

        override fun toString(): String {
            return "ImageDesc{colorFormat=$colorFormat, paletteFormat=$paletteFormat, compressMode=$compressMode, reservedTop=$reservedTop, width=$width, height=$height}"
        }
    }
}
