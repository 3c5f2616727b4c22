/*
 * Wraps a scanner from ScannerFactory and relays its scan-state, device-found and
 * Bluetooth-disabled events to an external ScannerCallback. The listener is held through a
 * WeakReference. The inner callback is installed once in init and looks up the listener on every
 * event, so events are dropped while none is set or after it has been collected. Configuration
 * setters return this for chaining, and release stops scanning, exits the scanner and drops the
 * listener.
 */
package com.renralio.wrisound.smable

import com.bestmafen.baseble.scanner.AbsBleScanner
import com.bestmafen.baseble.scanner.BleDevice
import com.bestmafen.baseble.scanner.BleScanCallback
import com.bestmafen.baseble.scanner.BleScanFilter
import com.bestmafen.baseble.scanner.ScannerFactory
import java.lang.ref.WeakReference

class BleScanner {
    private val scanner: AbsBleScanner = ScannerFactory.newInstance()
    private var scannerCallback: WeakReference<ScannerCallback>? = null

    init {
        // 设置内部扫描回调
        scanner.setBleScanCallback(object : BleScanCallback {
            override fun onBluetoothDisabled() {
                scannerCallback?.get()?.onBluetoothDisabled()
            }

            override fun onScan(scan: Boolean) {
                scannerCallback?.get()?.onScanStateChanged(scan)
            }

            override fun onDeviceFound(device: BleDevice) {
                scannerCallback?.get()?.onDeviceFound(device)
            }
        })
    }

    /**
     * 设置扫描时长（秒）
     */
    fun setScanDuration(seconds: Int): BleScanner {
        scanner.setScanDuration(seconds)
        return this
    }

    /**
     * 设置扫描过滤器
     */
    fun setScanFilter(filter: BleScanFilter): BleScanner {
        scanner.setScanFilter(filter)
        return this
    }

    /**
     * 设置外部回调
     */
    fun setScannerCallback(callback: ScannerCallback?) {
        // Only a weak reference is kept, so the caller must hold the listener strongly elsewhere
        // or events silently stop.
        scannerCallback = callback?.let { WeakReference(it) }
    }

    /**
     * 开始扫描
     */
    fun startScan() {
        // The isScanning check keeps repeated start or stop calls from toggling the underlying
        // scanner again.
        if (!scanner.isScanning()) {
            scanner.scan(true)
        }
    }

    /**
     * 停止扫描
     */
    fun stopScan() {
        if (scanner.isScanning()) {
            scanner.scan(false)
        }
    }

    /**
     * 释放资源
     */
    fun release() {
        stopScan()
        scanner.exit()
        scannerCallback?.clear()
        scannerCallback = null
    }

    /**
     * 扫描回调接口
     */
    interface ScannerCallback {
        fun onScanStateChanged(isScanning: Boolean)
        fun onDeviceFound(device: BleDevice)
        fun onBluetoothDisabled()
    }
}
