// Stand-in for the vendor BLE library's com.bestmafen.baseble.util.BleLog.
package com.bestmafen.baseble.util

object BleLog {
    /** (priority, tag, message) -> true when it handled the line; the app sets it. */
    var mInterceptor: (Int, String, String) -> Boolean = { _, _, _ -> false }
}
