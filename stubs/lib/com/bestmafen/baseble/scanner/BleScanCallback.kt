// Stand-in for the vendor BLE library's scan listener (com.bestmafen.baseble).
package com.bestmafen.baseble.scanner

interface BleScanCallback {
    fun onBluetoothDisabled()

    fun onScan(scan: Boolean)

    fun onDeviceFound(device: BleDevice)
}
