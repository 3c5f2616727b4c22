/*
 * Decodes a device's camera-module information from type-length-value items, handing recognised
 * items to BleIPCICInfo or BleIPCSupport and skipping the rest.
 */
package com.valrevia.smable3.entity

import com.bestmafen.baseble.data.BleReadable

data class BleIPCInfo(
        var mIPCICInfo: BleIPCICInfo = BleIPCICInfo(),
        var mIPCSupport: BleIPCSupport = BleIPCSupport()
) : BleReadable() {
    override fun decode() {
        super.decode()

        // Type-length-value items, terminated by a zero type
        var type = readUInt8()
        // A type of 0 ends the loop; e.g. bytes 01 07, seven payload bytes, then 00 fill
        // mIPCICInfo and stop.
        while (type > 0) {
            val length = readUInt8()
            when (type) {
                TYPE_IPC_IC_INFO -> {
                    mIPCICInfo = BleIPCICInfo::class.java.newInstance().also {
                        it.mBytes = readBytes(length)
                        it.decode()
                    }
                }
                TYPE_SUPPORT -> {
                    mIPCSupport = BleIPCSupport::class.java.newInstance().also {
                        it.mBytes = readBytes(length)
                        it.decode()
                    }
                }
                else -> readBytes(length)
            }
            type = readUInt8()
        }
    }

    companion object {
        const val TYPE_IPC_IC_INFO = 1
        const val TYPE_SUPPORT = 2
    }
}
