package com.valrevia.smable3.entity

import com.bestmafen.baseble.data.BleReadable

data class BleVersion2(var mVersion: String = "") : BleReadable() {

    companion object {
        const val ITEM_LENGTH = 3
    }

    override fun decode() {
        super.decode()
        // The reads follow the byte layout. Revision is read before patch, so swapping these lines
        // swaps the two values.
        val majorVersion = readInt8() and 0xFF // Major version byte
        val minorVersion = readInt8() and 0xFF // Minor version byte
        val revision = readIntN(4) // Revision value, appended as a letter (1 -> 'A')
        val patch = readIntN(4) // Patch number

        // A revision of 0 adds no suffix. For example, 1, 2, revision 2, patch 3 gives "1.2.3.B".
        mVersion = "${majorVersion}.${minorVersion}.${patch}${if (revision > 0) ".${'A' + revision - 1}" else ""}"
    }
}
