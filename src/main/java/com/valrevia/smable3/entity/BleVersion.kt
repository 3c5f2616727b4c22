/*
 * Joins the received bytes as unsigned numbers with dots, so bytes 0x01, 0x0A become "1.10".
 */
package com.valrevia.smable3.entity

import com.bestmafen.baseble.data.BleReadable

data class BleVersion(var mVersion: String = "") : BleReadable() {

    companion object {
        const val ITEM_LENGTH = 3
    }

    override fun decode() {
        super.decode()
        mVersion = mBytes?.joinToString(".") { (it.toInt() and 0xFF).toString() } ?: ""
    }
}
