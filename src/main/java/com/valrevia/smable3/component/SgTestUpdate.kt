package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleSGTest

/**
 * Delivers the stored SG test info to the handler's update callback when invoked.
 */
class SgTestUpdate(private val info: BleSGTest) : (BleHandleCallback) -> Unit {

    override fun invoke(it: BleHandleCallback) {
        it.onSGTestUpdate(info)
    }

}
