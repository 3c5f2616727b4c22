// Stand-in for the vendor BLE library's scanner factory (com.bestmafen.baseble): a scanner over Android's
// BluetoothLeScanner (the three-argument startScan, which Robolectric's ShadowBluetoothLeScanner answers).
package com.bestmafen.baseble.scanner

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings

object ScannerFactory {
    fun newInstance(): AbsBleScanner = LeScanner()
}

@SuppressLint("MissingPermission")
private class LeScanner : AbsBleScanner() {
    private fun leScanner() = BluetoothAdapter.getDefaultAdapter()?.takeIf { it.isEnabled }?.bluetoothLeScanner

    private val mLeCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            val name = result.scanRecord?.deviceName ?: result.device.name ?: ""
            onDeviceFound(BleDevice(result.device, name, result.rssi))
        }

        override fun onScanFailed(errorCode: Int) = scan(false)
    }

    override fun canScan() = leScanner() != null

    override fun startScan() = leScanner()!!.startScan(null, ScanSettings.Builder().build(), mLeCallback)

    override fun stopScan() {
        leScanner()?.stopScan(mLeCallback)
    }
}
