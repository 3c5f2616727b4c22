/*
 * Singleton that reports active progress with 0, reading BleConnector's total and completed counts
 * at each call.
 */
package com.valrevia.smable3.component

object StreamProgressActiveUpdate : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onStreamProgress(true, 0, BleConnector.mStreamProgressTotal, BleConnector.mStreamProgressCompleted)
    }
}
