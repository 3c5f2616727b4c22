package com.valrevia.smable3.component

import android.content.Context
import android.content.SharedPreferences
import com.bestmafen.baseble.data.BleReadable
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.entity.BleDeviceInfo

/**
 * What the connector remembers. Once init() has a context, the bound device lives in
 * SharedPreferences and outlasts a restart.
 */
object BleCache {
    private var mPrefs: SharedPreferences? = null

    var mAGpsFileUrl = ""

    /** The bound device, null when none. */
    var mDeviceInfo: BleDeviceInfo? = null
        set(value) {
            field = value
            // ISO-8859-1 maps each byte to one char and back
            mPrefs?.edit()?.putString(DEVICE_INFO, value?.toByteArray()?.toString(Charsets.ISO_8859_1))?.apply()
        }

    fun init(context: Context) {
        mPrefs = context.getSharedPreferences("ble_cache", Context.MODE_PRIVATE)
        mDeviceInfo = mPrefs!!.getString(DEVICE_INFO, null)?.let { BleReadable.of(it.toByteArray(Charsets.ISO_8859_1)) }
    }

    fun getBoolean(bleKey: BleKey, default: Boolean, bleKeyFlag: BleKeyFlag): Boolean =
        mPrefs?.getBoolean("${bleKey}_$bleKeyFlag", default) ?: default

    fun putBoolean(bleKey: BleKey, value: Boolean, bleKeyFlag: BleKeyFlag) {
        mPrefs?.edit()?.putBoolean("${bleKey}_$bleKeyFlag", value)?.apply()
    }

    private const val DEVICE_INFO = "device_info"
}
