package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleOptionalMapAuthInfo

/**
 * Delivers the optional map authorization info entity to the handler's read callback when invoked.
 */
class OptionalMapAuthInfoRead(private val authInfo: BleOptionalMapAuthInfo) : (BleHandleCallback) -> Unit {

    override fun invoke(it: BleHandleCallback) {
        it.onReadOptionalMapAuthInfo(authInfo)
    }

}
