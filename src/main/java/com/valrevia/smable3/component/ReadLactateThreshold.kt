package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleLactateThreshold

/**
 * Holds a list of lactate threshold entries and hands the whole list to the handler.
 */
class ReadLactateThreshold(private val list: List<BleLactateThreshold>) : (BleHandleCallback) -> Unit {

    override fun invoke(it: BleHandleCallback) {
        it.onReadLactateThreshold(list)
    }

}
