/*
 * Holds a BleAppInfoList and, when invoked on a BleHandleCallback, passes it to onReadAppInfoList.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleAppInfoList

internal class AppInfoListCallback(private val appInfoList: BleAppInfoList) :
    (BleHandleCallback) -> Unit {
    override fun invoke(callback: BleHandleCallback) {
        callback.onReadAppInfoList(appInfoList)
    }

}
