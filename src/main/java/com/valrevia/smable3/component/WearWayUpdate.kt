/*
 * Passes the integer wear-way state to the handler's update callback.
 */
package com.valrevia.smable3.component

class WearWayUpdate(private val state: Int) : (BleHandleCallback) -> Unit {

    override fun invoke(it: BleHandleCallback) {
        it.onWearWayUpdate(state)
    }

}
