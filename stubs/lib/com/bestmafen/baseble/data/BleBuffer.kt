// Stand-in for the vendor BLE library's com.bestmafen.baseble.data (no registry serves it):
// the bytes of one entity, which BleReadable reads and BleWritable writes.
package com.bestmafen.baseble.data

open class BleBuffer {
    /** What decode() reads and encode() fills. */
    var mBytes: ByteArray? = null

    /** Where the next read or write goes in mBytes. */
    protected var mPosition = 0
}
