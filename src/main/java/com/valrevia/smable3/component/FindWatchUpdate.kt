/*
 * Invoking with a callback forwards the stored Int to its onFindWatchUpdate.
 */
package com.valrevia.smable3.component

class FindWatchUpdate(private val value: Int) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) = it.onFindWatchUpdate(value)
}
