/*
 * Stores a BleFactoryTest result and forwards it to onFactoryTestUpdate when invoked on a handler.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleFactoryTest

internal class FactoryTestCallback(private val factoryTest: BleFactoryTest) :
    (BleHandleCallback) -> Unit {
    override fun invoke(callback: BleHandleCallback) {
        callback.onFactoryTestUpdate(factoryTest)
    }

}
