/*
 * A field-less singleton that calls onFollowSystemLanguage with true each time it is invoked.
 */
package com.valrevia.smable3.component

internal object BleFollowSystemLanguage : (BleHandleCallback) -> Unit {

    override fun invoke(callback: BleHandleCallback) {
        callback.onFollowSystemLanguage(true)
    }
}
