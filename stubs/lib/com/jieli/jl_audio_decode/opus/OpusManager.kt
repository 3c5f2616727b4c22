// Stand-in for the vendor Opus decoding library (com.jieli.jl_audio_decode), decoding with concentus.
// Framing: a record packet's payload (BleRecordPacket.mPacket, handed whole to writeAudioStream) is one or
// more Opus frames, each one length byte (1..255) then that many bytes of an Opus packet of 16 kHz mono
// audio; no frame spans two packets. Out, once per payload: 16-bit little-endian 16 kHz mono PCM, or
// onError (ERROR_DECODE and the decoder's message) for a frame that does not decode.
package com.jieli.jl_audio_decode.opus

import com.jieli.jl_audio_decode.callback.OnDecodeStreamCallback
import io.github.jaredmdobson.concentus.OpusDecoder
import java.io.ByteArrayOutputStream

class OpusManager {
    private var mDecoder: OpusDecoder? = null
    private var mCallback: OnDecodeStreamCallback? = null

    fun startDecodeStream(callback: OnDecodeStreamCallback) {
        mDecoder = OpusDecoder(RATE, 1)
        mCallback = callback
        callback.onStart()
    }

    fun writeAudioStream(data: ByteArray) {
        val decoder = mDecoder ?: return
        val pcm = ByteArrayOutputStream()
        val buf = ByteArray(MAX_SAMPLES * 2)
        var i = 0
        while (i < data.size) {
            val len = data[i].toInt() and 0xFF
            val samples = try {
                decoder.decode(data, i + 1, len, buf, 0, MAX_SAMPLES, false)
            } catch (e: Exception) { // a frame that does not decode ends the payload
                mCallback?.onError(ERROR_DECODE, e.message)
                return
            }
            pcm.write(buf, 0, samples * 2)
            i += 1 + len
        }
        mCallback?.onDecodeStream(pcm.toByteArray())
    }

    fun stopDecodeStream() {
        val callback = mCallback
        release()
        callback?.onComplete(null)
    }

    fun release() {
        mDecoder = null
        mCallback = null
    }

    private companion object {
        const val ERROR_DECODE = 1
        const val RATE = 16000
        const val MAX_SAMPLES = RATE * 120 / 1000 // the longest Opus frame, 120 ms
    }
}
