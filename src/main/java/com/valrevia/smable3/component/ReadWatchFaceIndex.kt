/*
 * Holds a BleWatchFaceIndex and passes it to the given callback's onReadWatchFaceIndex when
 * invoked.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleWatchFaceIndex

class ReadWatchFaceIndex(private val watchfaceIndex: BleWatchFaceIndex) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) = it.onReadWatchFaceIndex(watchfaceIndex)
}
