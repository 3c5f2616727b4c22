/*
 * Captures a BleFindEarphone value and hands it to onFindEarphoneUpdate when invoked with a
 * callback.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleFindEarphone

internal class FindEarphoneUpdate(private val findEarphone: BleFindEarphone) : (BleHandleCallback) -> Unit {

    override fun invoke(it: BleHandleCallback) {
        it.onFindEarphoneUpdate(findEarphone)
    }
}
