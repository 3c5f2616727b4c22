/*
 * Reads the device's IPC capabilities from a BLE payload: two unsigned bytes, then a 64-bit
 * little-endian mask that VideoResolution.fromMask turns into the list of supported resolutions.
 * ITEM_LENGTH of 10 matches those 1 + 1 + 8 bytes.
 */
package com.valrevia.smable3.entity

import com.bestmafen.baseble.data.BleReadable
import java.nio.ByteOrder

data class BleIPCSupport(
    var mSupportP2P: Int = 0,
    var mSupportOrientation: Int = 0,
    var SupportedVideoResolution: List<VideoResolution> = emptyList(),
) : BleReadable() {

    enum class VideoResolution(val value: Int, val label: String) {
        VR_100WP25(0, "100WP25"),
        VR_100WP30(1, "100WP30"),
        VR_200WP20(2, "200WP20"),
        VR_200WP30(3, "200WP30"),
        VR_500WP20(4, "500WP20"),
        VR_500WP30(5, "500WP30"),
        VR_800WP20(6, "800WP20"),
        VR_800WP30(7, "800WP30"),
        VR_1300WP20(8, "1300WP20"),
        VR_1300WP30(9, "1300WP30");

        /**
         * For example, a mask of 5 (bits 0 and 2) yields VR_100WP25 and VR_200WP20, and bits above
         * 9 match no entry and are dropped.
         */
        companion object {
            // Each bit of the mask at position `value` marks a supported resolution
            fun fromMask(mask: Long) =
                entries.filter { (mask and (1L shl it.value)) != 0L }

            /**
             * Unknown values fall back to VR_100WP25 rather than returning null.
             */
            fun of(value: Int) = entries.find { it.value == value } ?: VR_100WP25
        }
    }


    companion object {
        const val ITEM_LENGTH = 10
    }

    override fun decode() {
        super.decode()
        mSupportP2P = readUInt8()
        mSupportOrientation = readUInt8()
        SupportedVideoResolution = VideoResolution.fromMask(readInt64(ByteOrder.LITTLE_ENDIAN))
    }

    override fun toString() = "BleIPCSupport(mSupportP2P=$mSupportP2P, mSupportOrientation=$mSupportOrientation, SupportedVideoResolution=$SupportedVideoResolution)"

}
