/*
 * Turns a stream progress entity and its BleKey into one onStreamProgress call, unpacking the
 * entity's fields into separate arguments.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.BleKey
import com.valrevia.smable3.entity.BleStreamProgress

class StreamProgressReport(
    private val streamProgress: BleStreamProgress,
    private val bleKey: BleKey,
) : (BleHandleCallback) -> Unit {

    /**
     * Any non-zero status reports failure; error code, total and completed pass through unchanged.
     */
    override fun invoke(it: BleHandleCallback) {
        // a status of 0 means the stream succeeded
        it.onStreamProgress(
            streamProgress.mStatus == 0,
            streamProgress.mErrorCode,
            streamProgress.mTotal,
            streamProgress.mCompleted,
            bleKey,
        )
    }

}
