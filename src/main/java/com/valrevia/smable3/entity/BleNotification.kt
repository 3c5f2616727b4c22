/*
 * Encodes one phone notification as a fixed-size record: a category byte, an 8-byte little-endian
 * time, then package, title and content in fixed-width text fields. Decode reads the same five
 * fields in the same order, so the two stay in step only while both keep this order.
 */
package com.valrevia.smable3.entity

import com.bestmafen.baseble.data.BleWritable
import java.nio.ByteOrder

/**
 * A phone notification: category (1 call, 127 app), time (ms, Int64 little-endian), then package,
 * title and content as fixed-width UTF-8 fields, cut to fit.
 */
data class BleNotification(
    var mCategory: Int = 0,
    var mTime: Long = 0,
    var mPackage: String = "",
    var mTitle: String = "",
    var mContent: String = ""
) : BleWritable() {

    /**
     * Every notification takes the full record, however short its texts.
     */
    override val mLengthToWrite = ITEM_LENGTH

    override fun encode() {
        super.encode()
        writeInt8(mCategory)
        writeLong(mTime, ByteOrder.LITTLE_ENDIAN)
        writeStringWithFix(mPackage, PACKAGE_LENGTH)
        writeStringWithFix(mTitle, TITLE_LENGTH)
        writeStringWithFix(mContent, CONTENT_LENGTH)
    }

    override fun decode() {
        super.decode()
        // The category is read back unsigned, so a written 127 decodes as 127 and never as a
        // negative value.
        mCategory = readUInt8()
        mTime = readInt64(ByteOrder.LITTLE_ENDIAN)
        mPackage = readString(PACKAGE_LENGTH)
        mTitle = readString(TITLE_LENGTH)
        mContent = readString(CONTENT_LENGTH)
    }

    companion object {
        const val PACKAGE_LENGTH = 64
        const val TITLE_LENGTH = 64
        const val CONTENT_LENGTH = 256
        /**
         * 1 + 8 + 64 + 64 + 256 = 393 bytes per notification.
         */
        const val ITEM_LENGTH = 1 + 8 + PACKAGE_LENGTH + TITLE_LENGTH + CONTENT_LENGTH
    }
}
