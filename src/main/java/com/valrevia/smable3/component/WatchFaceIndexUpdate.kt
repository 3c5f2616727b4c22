/*
 * Captures a BleWatchFaceIndex value and forwards it unchanged to onWatchFaceIndexUpdate when
 * invoked with a callback.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleWatchFaceIndex

internal class WatchFaceIndexUpdate(private val watchfaceIndex: BleWatchFaceIndex) : (BleHandleCallback) -> Unit {

    override fun invoke(it: BleHandleCallback) {
        it.onWatchFaceIndexUpdate(watchfaceIndex)
    }
}
