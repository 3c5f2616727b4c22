// Stand-in for the vendor BLE library's com.bestmafen.baseble.data.BleWritable: writes an entity's
// fields into mBytes. Multi-byte writes are big-endian unless given an order.
package com.bestmafen.baseble.data

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.Charset

open class BleWritable : BleReadable() {
    /** Bytes encode() starts with (zeros); writes past it lengthen mBytes. */
    open val mLengthToWrite: Int
        get() = 0

    /** Subclasses call this first, then write their fields in wire order. */
    open fun encode() {
        mBytes = ByteArray(mLengthToWrite)
        mPosition = 0
    }

    /** Encodes and gives the bytes to send. */
    fun toByteArray(): ByteArray {
        encode()
        return mBytes!!
    }

    private fun put(n: Int, order: ByteOrder = ByteOrder.BIG_ENDIAN): ByteBuffer {
        mPosition += n
        if (mPosition > mBytes!!.size) mBytes = mBytes!!.copyOf(mPosition)
        return ByteBuffer.wrap(mBytes!!, mPosition - n, n).order(order)
    }

    fun writeInt8(v: Int) { put(1).put(v.toByte()) }
    fun writeInt16(v: Int, order: ByteOrder) { put(2, order).putShort(v.toShort()) }
    fun writeInt32(v: Int, order: ByteOrder = ByteOrder.BIG_ENDIAN) { put(4, order).putInt(v) }
    fun writeLong(v: Long, order: ByteOrder) { put(8, order).putLong(v) }
    fun writeFloat(v: Float, order: ByteOrder) { put(4, order).putFloat(v) }
    fun writeBytes(b: ByteArray) { put(b.size).put(b) }
    fun writeString(s: String, charset: Charset) = writeBytes(s.toByteArray(charset))

    /** s in UTF-8, cut or zero-padded to exactly length bytes. */
    fun writeStringWithFix(s: String, length: Int) = writeBytes(s.toByteArray().copyOf(length))
    fun writeStringWithMax(s: String, max: Int) = writeStringWithFix(s, max)

    /** A null object writes nothing. */
    fun writeObject(obj: BleWritable?) { obj?.let { writeBytes(it.toByteArray()) } }
    fun writeList(list: List<BleWritable>) = list.forEach { writeObject(it) }
}
