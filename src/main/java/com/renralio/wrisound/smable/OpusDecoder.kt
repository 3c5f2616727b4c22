/*
 * Drives an OpusManager stream decoder. startDecoding opens a decode stream, decodeFrame writes
 * Opus frames into it, and decoded PCM comes back through the stream callback and is relayed to
 * one DecodeCallback. isDecoding becomes true only in the stream's onStart. It is cleared by
 * onError, onComplete, stopDecoding or a failed start, so frames written before onStart are
 * dropped. The OpusManager is created lazily and reused across sessions until release sets it to
 * null.
 */
package com.renralio.wrisound.smable

import android.util.Log
import com.jieli.jl_audio_decode.callback.OnDecodeStreamCallback
import com.jieli.jl_audio_decode.opus.OpusManager

class OpusDecoder {
    interface DecodeCallback {
        fun onDecodeStart()
        fun onDecodeComplete(message: String?)
        fun onDecodeError(code: Int, message: String?)
        fun onPcmData(pcmData: ByteArray)
    }

    private var callback: DecodeCallback? = null
    private var opusManager: OpusManager? = null
    private var isDecoding = false

    fun setCallback(callback: DecodeCallback) {
        this.callback = callback
    }

    fun startDecoding() {
        // While a session is marked active, this returns without opening another stream.
        if (isDecoding) {
            Log.w(TAG, "Decoding already in progress")
            return
        }
        try {
            // 仅在尚无实例时创建 `OpusManager`，之后复用
            if (opusManager == null) {
                opusManager = OpusManager()
            }

            opusManager?.startDecodeStream(object : OnDecodeStreamCallback {
                override fun onDecodeStream(pcmData: ByteArray?) {
                    // Null PCM buffers are skipped without notifying the callback.
                    pcmData?.let {
                        callback?.onPcmData(it)
                        Log.d(TAG, "Decoded PCM data: ${it.size} bytes")
                    }
                }

                override fun onError(code: Int, message: String?) {
                    callback?.onDecodeError(code, message)
                    // An error ends the session, so decodeFrame drops frames until startDecoding
                    // is called again.
                    resetState()
                    Log.e(TAG, "Decoding error: $code - $message")
                }

                override fun onStart() {
                    isDecoding = true
                    callback?.onDecodeStart()
                    Log.d(TAG, "Decoding started")
                }

                override fun onComplete(message: String?) {
                    callback?.onDecodeComplete(message)
                    resetState()
                    Log.d(TAG, "Decoding completed: $message")
                }
            })
        } catch (e: Exception) {
            // A failure while starting is only logged; the DecodeCallback is not told.
            Log.e(TAG, "Start decoding failed: ${e.message}")
            resetState()
        }
    }

    fun decodeFrame(opusData: ByteArray) {
        if (!isDecoding) {
            Log.w(TAG, "Not decoding, ignoring frame")
            return
        }
        try {
            // Write failures are only logged and leave the session active.
            opusManager?.writeAudioStream(opusData)
            Log.d(TAG, "Frame decoded: ${opusData.size} bytes")
        } catch (e: Exception) {
            Log.e(TAG, "Decode frame failed: ${e.message}")
        }
    }

    fun stopDecoding() {
        // This is a no-op when no session is active, so release after an explicit stop does not
        // stop twice.
        if (!isDecoding) {
            return
        }
        try {
            opusManager?.stopDecodeStream()
            Log.d(TAG, "Decoding stopped")
        } catch (e: Exception) {
            Log.e(TAG, "Stop decoding failed: ${e.message}")
        } finally {
            // Runs in finally so the flag clears even if stopDecodeStream throws.
            resetState()
        }
    }

    fun release() {
        stopDecoding()
        try {
            opusManager?.release()
            // The reference is cleared only if release succeeds; after that, startDecoding creates
            // a fresh manager.
            opusManager = null
            Log.d(TAG, "Resources released")
        } catch (e: Exception) {
            Log.e(TAG, "Release failed: ${e.message}")
        }
    }

    private fun resetState() {
        isDecoding = false
    }

    companion object {
        private const val TAG = "OpusDecoder"
    }
}
