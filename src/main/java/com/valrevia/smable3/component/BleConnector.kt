// Signature-only placeholder so the components and the app compile; the [connector] issue (3)
// replaces it with the real connector. Nothing here talks to a device.
package com.valrevia.smable3.component

import android.content.Context
import com.bestmafen.baseble.data.BleBuffer
import com.bestmafen.baseble.scanner.BleDevice
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag

object BleConnector {
    var mStreamProgressTotal = 0
    var mStreamProgressCompleted = 0

    class Builder(private val context: Context) {
        fun supportLauncher(support: Boolean) = this
        fun supportFilterEmpty(filter: Boolean) = this
        fun build(): BleConnector = BleConnector.also { BleCache.init(context) }
    }

    fun addHandleCallback(callback: BleHandleCallback) {}
    fun removeHandleCallback(callback: BleHandleCallback) {}
    fun setBleDevice(device: BleDevice) = this
    fun connect(connect: Boolean) {}
    fun connectClassic() {}
    fun unbind() {}
    fun isAvailable() = false
    fun login(id: Int) {}
    fun sendData(bleKey: BleKey, flag: BleKeyFlag, data: ByteArray? = null) = false
    fun sendObject(bleKey: BleKey, flag: BleKeyFlag, obj: BleBuffer?, reply: Boolean = false, nack: Boolean = false) = false
    fun sendBoolean(bleKey: BleKey, flag: BleKeyFlag, value: Boolean, reply: Boolean = false, nack: Boolean = false) = false
    fun sendInt8(bleKey: BleKey, flag: BleKeyFlag, value: Int) = false
}
