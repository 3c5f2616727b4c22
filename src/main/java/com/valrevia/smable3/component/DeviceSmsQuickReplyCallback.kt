/*
 * Stores a BleSMSQuickReply and, when invoked on a BleHandleCallback, delivers it through
 * onDeviceSMSQuickReply.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleSMSQuickReply

internal class DeviceSmsQuickReplyCallback(private val bleSMSQuickReply: BleSMSQuickReply) :
    (BleHandleCallback) -> Unit {
    override fun invoke(callback: BleHandleCallback) {
        callback.onDeviceSMSQuickReply(bleSMSQuickReply)
    }

}
