/*
 * Singleton that, when invoked with a callback, calls its onWatchFaceIndexCreate with true.
 */
package com.valrevia.smable3.component

object WatchFaceIndexCreate : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onWatchFaceIndexCreate(true)
    }
}
