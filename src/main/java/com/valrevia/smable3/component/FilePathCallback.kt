/*
 * Holds a BleAppAudioBookList and, when invoked, passes it to the handler's onReadFilePath method.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleAppAudioBookList

internal class FilePathCallback(private val audioBookList: BleAppAudioBookList) :
    (BleHandleCallback) -> Unit {
    override fun invoke(callback: BleHandleCallback) {
        callback.onReadFilePath(audioBookList)
    }

}
