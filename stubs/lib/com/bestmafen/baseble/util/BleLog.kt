// Stand-in for the vendor BLE library's com.bestmafen.baseble.util.BleLog: logs to logcat unless
// mInterceptor takes the line.
package com.bestmafen.baseble.util

import android.util.Log

object BleLog {
    /** (priority, tag, message) -> true when it handled the line, so logcat does not get it. */
    var mInterceptor: (Int, String, String) -> Boolean = { _, _, _ -> false }

    fun d(msg: String) {
        if (!mInterceptor(Log.DEBUG, "BleLog", msg)) Log.d("BleLog", msg)
    }
}
