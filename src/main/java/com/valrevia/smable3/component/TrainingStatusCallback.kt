/*
 * Holds a list of BleTrainingStatus records and, when invoked, passes the whole list to
 * onReadTrainingStatus.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleTrainingStatus

internal class TrainingStatusCallback(private val status: List<BleTrainingStatus>) :
    (BleHandleCallback) -> Unit {
    override fun invoke(callback: BleHandleCallback) {
        callback.onReadTrainingStatus(status)
    }

}
