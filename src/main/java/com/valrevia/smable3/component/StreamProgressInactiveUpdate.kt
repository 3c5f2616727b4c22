/*
 * Singleton that reports inactive progress with -1, reading BleConnector's total and completed
 * counts at each call.
 */
package com.valrevia.smable3.component

object StreamProgressInactiveUpdate : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onStreamProgress(false, -1, BleConnector.mStreamProgressTotal, BleConnector.mStreamProgressCompleted)
    }
}
