/*
 * Describes the fixed 64-byte little-endian header of a watch face binary and serializes it with
 * toByteArray; size and crc are the only fields that can change after construction.
 */
package com.valrevia.smable3.watchface

import java.nio.ByteBuffer
import java.nio.ByteOrder

data class WatchFaceHeader(
    val magic: ByteArray = "WFB".toByteArray() + 0x00.toByte(),
    val timestamp: Long = System.currentTimeMillis(),
    var size: Int = 0,
    var crc: Int = 0,
    val platform: Int = WatchFaceEnumUtil.McuPlatform.JL707N.value,
    val elementCount: Int = 1,
    val resDescCount: Int = 1,
    val version: Int = 0,
    val feature: Int = 0,
    val type: Int = 0,
    val reserved: ByteArray = ByteArray(43),
) {
    /**
     * Widths sum to 64 (4+4+4+2+1+1+2+1+1+1+43); wider values keep only their low bytes, so the
     * millisecond timestamp keeps 32 bits and crc 16. A magic under 4 bytes shifts every later
     * field and leaves zeros at the end.
     */
    fun toByteArray(): ByteArray {
        return ByteBuffer.allocate(64).apply {
            order(ByteOrder.LITTLE_ENDIAN)
            put(magic.take(4).toByteArray())
            putInt(timestamp.toInt())
            putInt(size)
            putShort(crc.toShort())
            put(platform.toByte())
            put(elementCount.toByte())
            putShort(resDescCount.toShort())
            put(version.toByte())
            put(feature.toByte())
            put(type.toByte())
            put(reserved.take(43).toByteArray())
        }.array()
    }

    override fun toString(): String {
        return "WatchFaceHeader{" +
                "size=$size" +
                ", crc=$crc" +
                "}, elementCount=$elementCount" +
                ", resDescCount=$resDescCount" +
                "}"
    }
}
