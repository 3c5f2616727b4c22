/*
 * Encodes a realtime weather record with a fixed write length of 324, writing after the base
 * encoding the time, the city name, the weather object and the tide name, in that order.
 */
package com.valrevia.smable3.entity

import com.bestmafen.baseble.data.BleWritable

data class BleWeatherRealtime3(
    var mTime: Int = 0,
    var mCityName: String = "",
    var mWeather: BleWeather3? = null,
    var mTideName: String = "",
) : BleWritable() {

    companion object {
        /**
         * Evaluates to 324, which is reported as the write length whatever the field contents are.
         */
        const val ITEM_LENGTH = 330 - 6
        const val NAME_LENGTH = 66
        const val TIDE_NAME_LENGTH = 66
        const val RESERVE_LENGTH = 66
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun encode() {
        super.encode()
        // Multiplying by 1000L makes the product a Long, so large mTime values do not overflow
        // Int.
        writeObject(BleTime.ofLocal(mTime * 1000L))
        writeStringWithFix(mCityName, NAME_LENGTH)
        writeObject(mWeather)
        writeStringWithFix(mTideName ,TIDE_NAME_LENGTH)
    }

    override fun toString(): String {
        return "BleWeatherRealtime3(mTime =$mTime , mCityName = $mCityName, mTideName = $mTideName , mWeather = $mWeather)"
    }


}
