// Stand-in for the vendor BLE library's scanned device (com.bestmafen.baseble): what a scan found.
package com.bestmafen.baseble.scanner

import android.bluetooth.BluetoothDevice

class BleDevice(val mBluetoothDevice: BluetoothDevice, val mName: String, val mRssi: Int) {
    val mAddress: String = mBluetoothDevice.address

    override fun equals(other: Any?) = other is BleDevice && other.mAddress == mAddress

    override fun hashCode() = mAddress.hashCode()
}
