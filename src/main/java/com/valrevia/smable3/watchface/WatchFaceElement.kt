/*
 * Packs one watch face element into a fixed 64-byte little-endian record. The record starts with a
 * common header: type, resource descriptor count and index, click action, alignment, x/y offsets
 * and reserved bytes. A payload then follows, and the element's type picks which nested data class
 * supplies it. Payload classes that don't match the type keep their defaults and are never
 * written.
 */
package com.valrevia.smable3.watchface

import com.valrevia.smable3.watchface.WatchFaceEnumUtil.AlignType
import com.valrevia.smable3.watchface.WatchFaceEnumUtil.ClickType
import com.valrevia.smable3.watchface.WatchFaceEnumUtil.ElementType
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Defaults describe a preview element with no click action, centre alignment and zero offsets, so
 * callers usually pass only the resource descriptor fields.
 */
data class WatchFaceElement(
    val type: Byte = ElementType.PREVIEW.value,
    val resDescCount: Int,
    val resDescIndex: Int,
    val action: Byte = ClickType.NONE.value,
    val align: Int = AlignType.LV_ALIGN_MM.value,
    val xOffset: Int = 0,
    val yOffset: Int = 0,
    val reserved: ByteArray = ByteArray(6),
    val pointerData: PointerData = PointerData(),
    val timeDigitData: TimeDigitData = TimeDigitData(),
    val dateDigitData: DateDigitData = DateDigitData(),
    val frameData: FrameData = FrameData(),
    val animData: AnimData = AnimData(),
    val particleData: ParticleData = ParticleData()
) {

    data class PointerData(
        val pivotX: Int = 0,
        val pivotY: Int = 0
    )

    data class TimeDigitData(
        val flag: Byte = 0
    )

    data class DateDigitData(
        val flag: Byte = 0
    )

    data class FrameData(
        val mode: Byte = 0,
        val interval: Byte = 0,
    )

    data class AnimData(
        val px: Short = 0,
        val py: Short = 0,
        val mode: Int = 0,
        val duration: Int = 0,
        val byX: Short = 0,
        val byY: Short = 0,
        val rotation: Int = 0,
        val scaleX: Short = 0,
        val scaleY: Short = 0,
        val alpha: Byte = 0
    )

    data class ParticleData(
        val color: Int = 0
    )

    fun toByteArray(): ByteArray {
        /**
         * allocate zero-fills, so any bytes not written below, including all payload space for
         * unmatched types, are sent as zero.
         */
        val buffer = ByteBuffer.allocate(0x40)
        buffer.order(ByteOrder.LITTLE_ENDIAN)
        buffer.put(type)
        /**
         * Narrowing keeps only the low bits. A count of 300 is stored as 44, and the index keeps
         * only its low 16 bits.
         */
        buffer.put(resDescCount.toByte())
        buffer.putShort(resDescIndex.toShort())
        buffer.put(action)
        /**
         * Alignment is likewise cut to its low byte.
         */
        buffer.put(align.toByte())
        buffer.putShort(xOffset.toShort())
        buffer.putShort(yOffset.toShort())
        /**
         * At most 6 bytes are written here. The payload starts at offset 16 only when reserved
         * holds at least 6.
         */
        buffer.put(reserved.take(6).toByteArray())
        // Type-specific payload follows the common header
        if (type == ElementType.POINTER_H.value || type == ElementType.POINTER_M.value || type == ElementType.POINTER_S.value) {
            // The two pivot shorts fill offsets 16 to 19 when the header is a full 16 bytes.
            buffer.putShort(pointerData.pivotX.toShort())
            buffer.putShort(pointerData.pivotY.toShort())
        } else if (type == ElementType.TIME_DIGIT.value || type == ElementType.HOUR_TENS.value ||
            type == ElementType.HOUR_ONES.value || type == ElementType.MINUTES_TENS.value || type == ElementType.MINUTES_ONES.value
        ) {
            buffer.put(timeDigitData.flag)
        } else if (type == ElementType.DATE_DIGIT.value) {
            buffer.put(dateDigitData.flag)
        } else if (type == ElementType.FRAMES.value) {
            buffer.put(frameData.mode)
            buffer.put(frameData.interval)
        } else if (type == ElementType.ANIM.value) {
            // This 25-byte payload ends at offset 41, well inside the 64-byte buffer.
            buffer.putShort(animData.px)
            buffer.putShort(animData.py)
            buffer.putInt(animData.mode)
            buffer.putInt(animData.duration)
            buffer.putShort(animData.byX)
            buffer.putShort(animData.byY)
            buffer.putInt(animData.rotation)
            buffer.putShort(animData.scaleX)
            buffer.putShort(animData.scaleY)
            buffer.put(animData.alpha)
        }
        /**
         * array() returns the whole backing array, all 64 bytes, whatever the buffer position.
         */
        return buffer.array()
    }
}
