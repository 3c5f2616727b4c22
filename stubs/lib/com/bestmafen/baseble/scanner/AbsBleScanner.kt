// Stand-in for the vendor BLE library's scanner base (com.bestmafen.baseble): settings, the timed stop
// and the dispatch of found devices; subclasses start and stop the platform scan.
package com.bestmafen.baseble.scanner

import android.os.Handler
import android.os.Looper

abstract class AbsBleScanner {
    private var mCallback: BleScanCallback? = null
    private var mFilter: BleScanFilter? = null
    private var mDuration = 10
    private var mScanning = false
    private val mHandler = Handler(Looper.getMainLooper())
    private val mStop = Runnable { scan(false) }

    fun setBleScanCallback(callback: BleScanCallback) {
        mCallback = callback
    }

    /** Seconds until a started scan stops by itself. */
    fun setScanDuration(seconds: Int) {
        mDuration = seconds
    }

    fun setScanFilter(filter: BleScanFilter) {
        mFilter = filter
    }

    fun isScanning() = mScanning

    fun scan(start: Boolean) {
        if (start == mScanning) return
        if (start) {
            if (!canScan()) {
                mCallback?.onBluetoothDisabled()
                return
            }
            mScanning = true
            mCallback?.onScan(true)
            startScan()
            if (mScanning) mHandler.postDelayed(mStop, mDuration * 1000L)
        } else {
            mHandler.removeCallbacks(mStop)
            mScanning = false
            stopScan()
            mCallback?.onScan(false)
        }
    }

    fun exit() {
        scan(false)
        mCallback = null
    }

    protected fun onDeviceFound(device: BleDevice) {
        if (mScanning && mFilter?.match(device) != false) mCallback?.onDeviceFound(device)
    }

    protected abstract fun canScan(): Boolean

    protected abstract fun startScan()

    protected abstract fun stopScan()
}
