package com.valrevia.smable3.component

/**
 * Stateless singleton that only triggers the handler's AGPS prerequisite request callback.
 */
object RequestAgpsPrerequisite : (BleHandleCallback) -> Unit {

    override fun invoke(it: BleHandleCallback) {
        it.onRequestAgpsPrerequisite()
    }

}
