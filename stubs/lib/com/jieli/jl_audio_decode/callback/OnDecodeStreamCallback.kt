// Stand-in for the vendor Opus decoding library's stream listener (com.jieli.jl_audio_decode).
package com.jieli.jl_audio_decode.callback

interface OnDecodeStreamCallback {
    fun onStart()

    fun onDecodeStream(data: ByteArray?)

    fun onError(code: Int, message: String?)

    fun onComplete(message: String?)
}
