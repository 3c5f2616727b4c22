/*
 * Encodes and decodes a gift record for BLE. The layout is a time, a type and an id, then 8
 * reserved bytes, then a length-prefixed name capped at NAME_MAX_LENGTH bytes. After that come a
 * one-byte image count, all the images' 4-byte sizes, and finally all the image bytes.
 * mLengthToWrite sums the same pieces that encode writes, and decode walks them in the same order.
 */
package com.valrevia.smable3.entity

import com.bestmafen.baseble.data.BleReadable
import com.bestmafen.baseble.data.BleWritable
import java.nio.ByteOrder
import kotlin.math.min

data class BleCPGifts(
    var mTime: Long = 0,            //time(8byte)
    var mGiftsType: Int = 0,        //礼物类型(1byte)
    var mGiftsId: Int = 0,          //礼物id(2byte)
    var mGiftsName: String = "",
    var mImageBuffers: Array<ByteArray> = arrayOf()
) : BleWritable() {

    companion object {
        /**
         * This caps the name's byte count, so the written length byte never exceeds 18.
         */
        internal const val NAME_MAX_LENGTH = 18
    }

    override val mLengthToWrite: Int get() {
        // This counts encoded bytes, not characters. A 30-byte name counts as 18.
        val giftsNameUTFLength = mGiftsName.toByteArray().let { min(it.size, NAME_MAX_LENGTH) }
        return 8         //time(8byte)
            .plus(1)    //类型(1byte)
            .plus(2)    //礼物id
            .plus(8)    //预留
            .plus(1)    //礼物名字长度
            .plus(giftsNameUTFLength)    //礼物名字
            .plus(1)    //数量
            .plus(mImageBuffers.size * 4)   //图片具体尺寸
            .plus(getImageBufferSize()) //图片的字节数据
    }

    private fun getImageBufferSize(): Int {
        var sum = 0
        mImageBuffers.forEach {
            sum += it.size
        }
        return sum
    }

    override fun encode() {
        super.encode()


        writeLong(mTime, order = ByteOrder.LITTLE_ENDIAN)
        writeInt8(mGiftsType)
        writeInt16(mGiftsId, order = ByteOrder.LITTLE_ENDIAN)
        writeBytes(ByteArray(8))
        // This must equal the capped length used in mLengthToWrite, or the buffer size would not
        // match the bytes written.
        val giftsNameUTFLength = mGiftsName.toByteArray().let { min(it.size, NAME_MAX_LENGTH) }
        writeInt8(giftsNameUTFLength)
        if (giftsNameUTFLength > 0) {
            writeStringWithMax(mGiftsName, giftsNameUTFLength)
        }
        writeInt8(mImageBuffers.size)
        if (mImageBuffers.isNotEmpty()) {
            // Every size is written before any image bytes. map is used here only for its side
            // effect.
            mImageBuffers.map { writeInt32(it.size, order = ByteOrder.LITTLE_ENDIAN) }
            mImageBuffers.forEach {
                writeBytes(it)
            }
        }
    }

    override fun decode() {
        super.decode()
        mTime = readInt64(order = ByteOrder.LITTLE_ENDIAN)
        mGiftsType = readInt8()
        mGiftsId = readInt16(order = ByteOrder.LITTLE_ENDIAN)
        readBytes(8) // reserve 8 byte
        val giftsNameUTFLength = readInt8()
        // A zero length leaves mGiftsName at its current value rather than clearing it.
        if (giftsNameUTFLength > 0) {
            mGiftsName = readString(giftsNameUTFLength)
        }
        val size  = readInt8()
        // Sizes are collected first because the layout puts every size ahead of every image. With
        // a count of 0, mImageBuffers keeps its previous value.
        if (size > 0) {
            val imageSize = mutableListOf<Int>()
            repeat(size) {
                imageSize.add(readInt32(order = ByteOrder.LITTLE_ENDIAN))
            }
            val imageBufs = mutableListOf<ByteArray>()
            imageSize.forEach {
                imageBufs.add(readBytes(it))
            }
            mImageBuffers = imageBufs.toTypedArray()
        }
    }

    override fun toString(): String {
        return "BleCPGifts(mTime=$mTime, mGiftsId=$mGiftsId, mGiftsName='$mGiftsName', mImageBuffers=${mImageBuffers.size})"
    }

}
