/*
 * Hands the handler BleCache's AGPS file URL, read fresh on each invocation.
 */
package com.valrevia.smable3.component

object AGpsFileRequest : (BleHandleCallback) -> Unit {

    override fun invoke(it: BleHandleCallback) {
        it.onDeviceRequestAGpsFile(BleCache.mAGpsFileUrl)
    }

}
