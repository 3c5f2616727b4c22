package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleSGKeywordAwake

/**
 * Delivers the stored SG keyword-awake entity to the handler's read callback when invoked.
 */
class ReadSgKeywordAwake(private val keyword: BleSGKeywordAwake) : (BleHandleCallback) -> Unit {

    override fun invoke(it: BleHandleCallback) {
        it.onReadSGKeywordAwake(keyword)
    }

}
