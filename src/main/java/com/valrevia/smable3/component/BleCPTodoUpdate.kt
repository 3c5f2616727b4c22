/*
 * Holds a BleCPTodo and, when invoked with a BleHandleCallback, passes it to onCPTodoUpdate.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleCPTodo

internal class BleCPTodoUpdate(private val data: BleCPTodo) : (BleHandleCallback) -> Unit {

    override fun invoke(callback: BleHandleCallback) {
        callback.onCPTodoUpdate(data)
    }
}
