/*
 * Routes a BLE device's recording packets through start, data and stop handling, and passes raw
 * Opus frames and decoder output to one registered RecordCallback. setDecoder wires the decoder's
 * callback to relay PCM data, completion and errors to that same callback. handleRecordPacket and
 * release run under one lock. The isRecording flag decides whether data packets are accepted, and
 * it makes repeated start or stop packets harmless. After release the callback is null, so later
 * decoder events are dropped.
 */
package com.renralio.wrisound.smable

import android.util.Log
import com.valrevia.smable3.entity.BleRecordPacket
import java.util.concurrent.atomic.AtomicBoolean

class BleRecorder {
    companion object {
        private const val TAG = "BleRecorder"
        /**
         * These codes are only for failures detected here; errors coming from the decoder keep the
         * decoder's own codes.
         */
        const val ERROR_NULL_PACKET = 1001
        const val ERROR_NO_DECODER = 1002
        const val ERROR_DECODE_EXCEPTION = 1003
    }

    interface RecordCallback {
        fun onRecordStart()
        fun onRecordStop()
        fun onOpusData(opusData: ByteArray)
        fun onPcmData(pcmData: ByteArray)
        fun onDecodeError(code: Int, message: String?)
        fun onDecodeComplete(message: String?)
    }

    private var callback: RecordCallback? = null
    private var opusDecoder: OpusDecoder? = null
    private val isRecording = AtomicBoolean(false)

    private val lock = Any()

    fun setCallback(callback: RecordCallback) {
        this.callback = callback
    }

    fun setDecoder(decoder: OpusDecoder?) {
        this.opusDecoder = decoder
        // The relay reads `callback` when each event fires, so a callback set after the decoder
        // still receives events; onDecodeStart is only logged, not forwarded.
        decoder?.setCallback(object : OpusDecoder.DecodeCallback {
            override fun onDecodeStart() {
                Log.d(TAG, "Decoding started")
            }

            override fun onDecodeComplete(message: String?) {
                Log.d(TAG, "Decoding completed: $message")
                callback?.onDecodeComplete(message)
            }

            override fun onDecodeError(code: Int, message: String?) {
                Log.e(TAG, "Decoding error: $code - $message")
                callback?.onDecodeError(code, message)
            }

            override fun onPcmData(pcmData: ByteArray) {
                callback?.onPcmData(pcmData)
            }
        })
    }

    fun handleRecordPacket(packet: BleRecordPacket) {
        synchronized(lock) {
            // 0: start, 1: data, 2: stop
            when (packet.mStatus) {
                0 -> {
                    // compareAndSet turns a second start packet into a no-op, so startDecoding
                    // runs once per start and stop pair.
                    if (isRecording.compareAndSet(false, true)) {
                        opusDecoder?.startDecoding()
                        callback?.onRecordStart()
                        Log.d(TAG, "Recording started")
                    } else {
                        Log.w(TAG, "Recording already started, ignoring start packet")
                    }
                }

                1 -> {
                    if (!isRecording.get()) {
                        Log.w(TAG, "Not recording, ignoring packet")
                        return
                    }

                    val opusData = packet.mPacket
                    // An empty payload is reported as ERROR_NULL_PACKET and is neither forwarded
                    // nor decoded.
                    if (opusData.isEmpty()) {
                        Log.e(TAG, "Received null opus data packet")
                        callback?.onDecodeError(ERROR_NULL_PACKET, "Null opus data packet")
                        return
                    }

                    // The raw frame is forwarded before decoding, so the listener gets it even
                    // when decoding throws or no decoder is set.
                    callback?.onOpusData(opusData)

                    opusDecoder?.let {
                        try {
                            it.decodeFrame(opusData)
                        } catch (e: Exception) {
                            Log.e(TAG, "Decode frame error: ${e.message}", e)
                            callback?.onDecodeError(ERROR_DECODE_EXCEPTION, e.message)
                        }
                    } ?: run {
                        // Each data packet that arrives while recording without a decoder reports
                        // ERROR_NO_DECODER again.
                        Log.w(TAG, "No decoder set, ignoring packet")
                        callback?.onDecodeError(ERROR_NO_DECODER, "No decoder set")
                    }
                }

                2 -> {
                    // Only a true-to-false transition stops the decoder, so a stop packet without
                    // a prior start does nothing.
                    if (isRecording.compareAndSet(true, false)) {
                        opusDecoder?.stopDecoding()
                        callback?.onRecordStop()
                        Log.d(TAG, "Recording stopped")
                    } else {
                        Log.w(TAG, "Recording not active, ignoring stop packet")
                    }
                }

                else -> {
                    Log.w(TAG, "Unknown record status: ${packet.mStatus}")
                }
            }
        }
    }

    /**
     * An active recording is stopped and announced with onRecordStop before the decoder is
     * released.
     */
    fun release() {
        synchronized(lock) {
            if (isRecording.get()) {
                opusDecoder?.stopDecoding()
                callback?.onRecordStop()
            }
            
            // 释放解码器资源
            opusDecoder?.release()
            
            // With the flag cleared, later data packets are ignored until a new start packet
            // arrives.
            isRecording.set(false)
            callback = null
            
            Log.d(TAG, "Resources released")
        }
    }
}
