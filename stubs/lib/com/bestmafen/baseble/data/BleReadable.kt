// Stand-in for the vendor BLE library's com.bestmafen.baseble.data.BleReadable: reads an entity's
// fields from mBytes. Multi-byte reads are big-endian unless given an order.
package com.bestmafen.baseble.data

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.Charset
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

open class BleReadable : BleBuffer() {
    // bits of mBytes[mPosition] already taken by readIntN; a byte read skips the rest
    private var mBit = 0

    /** Subclasses call this first, then read their fields in wire order. */
    open fun decode() {
        mPosition = 0
        mBit = 0
    }

    private fun take(n: Int): Int {
        if (mBit > 0) { mPosition++; mBit = 0 }
        mPosition += n
        return mPosition - n
    }

    private fun buf(n: Int, order: ByteOrder) = ByteBuffer.wrap(mBytes!!, take(n), n).order(order)

    fun readInt8(): Int = mBytes!![take(1)].toInt()
    fun readUInt8(): Int = readInt8() and 0xFF
    fun readInt16(order: ByteOrder = ByteOrder.BIG_ENDIAN): Int = buf(2, order).short.toInt()
    fun readUInt16(order: ByteOrder): Int = readInt16(order) and 0xFFFF
    fun readInt32(order: ByteOrder = ByteOrder.BIG_ENDIAN): Int = buf(4, order).int
    fun readInt64(order: ByteOrder): Long = buf(8, order).long
    fun readFloat(order: ByteOrder): Float = buf(4, order).float
    fun readBytes(n: Int): ByteArray = take(n).let { mBytes!!.copyOfRange(it, it + n) }

    /** The next n bits, most significant first: 0x23 gives readIntN(4) = 2, then 3. */
    fun readIntN(n: Int): Int {
        var v = 0
        repeat(n) {
            v = (v shl 1) or ((mBytes!![mPosition].toInt() shr (7 - mBit)) and 1)
            if (++mBit == 8) { mBit = 0; mPosition++ }
        }
        return v
    }

    /** A fixed-width field of length bytes; the text ends at the first zero byte. */
    fun readString(length: Int, charset: Charset = Charsets.UTF_8): String =
        String(readBytes(length).takeWhile { it != 0.toByte() }.toByteArray(), charset)

    companion object {
        fun timeFormat(): DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)

        /** A T decoded from bytes, e.g. of<BleTime>(bytes). */
        inline fun <reified T : BleReadable> of(bytes: ByteArray?): T =
            T::class.java.getDeclaredConstructor().newInstance().also { it.mBytes = bytes; it.decode() }
    }
}
