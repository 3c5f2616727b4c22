/*
 * Holds a BleEarphoneInfo and passes it to the given callback's onReadEarphoneInfo when invoked.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleEarphoneInfo

class ReadEarphoneInfo(private val earphoneInfo: BleEarphoneInfo) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) = it.onReadEarphoneInfo(earphoneInfo)
}
