/*
 * Holds the chip, camera and anti-shake sensor identification codes of a device, decoded from a
 * byte payload as seven consecutive unsigned bytes. Fields keep raw integer codes, and each nested
 * enum turns a code back into a named constant through its of function, falling back to UNKNOWN.
 */
package com.valrevia.smable3.entity

import com.bestmafen.baseble.data.BleReadable

/**
 * Each field defaults to the matching UNKNOWN code, 0, so an instance that was never decoded reads
 * as unidentified.
 */
data class BleIPCICInfo(
        // 通用Module相关
        var mManufacturer: Int = Manufacturer.UNKNOWN.value,
        var mModel: Int = Model.UNKNOWN.value,
        var mMotherboardModel: Int = Model.UNKNOWN.value,

        // 摄像头相关
        var mCameraManufacturer: Int = CameraManufacturer.UNKNOWN.value,
        var mCameraModel: Int = CameraModel.UNKNOWN.value,

        // 防抖传感器相关
        var mAntiShakeSensorManufacturer: Int = AntiShakeSensorManufacturer.UNKNOWN.value,
        var mAntiShakeSensorModel: Int = AntiShakeSensorModel.UNKNOWN.value,
) : BleReadable() {
    /**
     * Reads one unsigned byte per field in declaration order, so reordering these lines would
     * shift every field; mBytes must already hold the item, as BleIPCInfo arranges.
     */
    override fun decode() {
        super.decode()
        mManufacturer = readUInt8()
        mModel = readUInt8()
        // The motherboard code is looked up in the same Model table as the module model.
        mMotherboardModel = readUInt8()
        mCameraManufacturer = readUInt8()
        mCameraModel = readUInt8()
        mAntiShakeSensorManufacturer = readUInt8()
        mAntiShakeSensorModel = readUInt8()
    }

    enum class Manufacturer(val value: Int) {
        UNKNOWN(0),
        国科微(1),
        杰里(2),
        君正(3),
        全志(4);

        /**
         * Prints the code as two uppercase hex digits, an underscore, then the name, e.g.
         * 0x00_UNKNOWN.
         */
        override fun toString() = "0x%02X_".format(value) + name

        companion object {
            /**
             * Linear search over the constants; a code with no match, such as 9, maps to UNKNOWN
             * instead of throwing.
             */
            fun of(value: Int) = values().firstOrNull { it.value == value } ?: UNKNOWN
        }
    }

    enum class Model(val value: Int) {
        UNKNOWN(0),
        GK7202V330(1),
        JL7925C(2),
        T32(3);

        override fun toString() = "0x%02X_".format(value) + name

        companion object {
            fun of(value: Int) = values().firstOrNull { it.value == value } ?: UNKNOWN
        }
    }


    enum class CameraManufacturer(val value: Int) {
        UNKNOWN(0),
        格科微(1),
        OV(2);

        override fun toString() = "0x%02X_".format(value) + name

        companion object {
            fun of(value: Int) = values().firstOrNull { it.value == value } ?: UNKNOWN
        }
    }

    enum class CameraModel(val value: Int) {
        UNKNOWN(0),
        GC05A2(1),
        GC08A8(2),
        OV5670(3),
        GC1029(4);

        override fun toString() = "0x%02X_".format(value) + name

        companion object {
            fun of(value: Int) = values().firstOrNull { it.value == value } ?: UNKNOWN
        }
    }

    enum class AntiShakeSensorManufacturer(val value: Int) {
        UNKNOWN(0),
        ST(1);

        override fun toString() = "0x%02X_".format(value) + name

        companion object {
            fun of(value: Int) = values().firstOrNull { it.value == value } ?: UNKNOWN
        }
    }

    enum class AntiShakeSensorModel(val value: Int) {
        UNKNOWN(0),
        LIS2DOC(1);

        override fun toString() = "0x%02X_".format(value) + name

        companion object {
            fun of(value: Int) = values().firstOrNull { it.value == value } ?: UNKNOWN
        }
    }

    companion object {
        const val ITEM_LENGTH = 16
    }
}
