package com.valrevia.smable3

/**
 * What a command does with its key; mFlag is its byte on the wire.
 */
enum class BleKeyFlag(val mFlag: Int) {
    UPDATE(0x01),
    READ(0x02),
    DELETE(0x03),
    // IDENTITY only: bind anew, or log in with the bound id
    CREATE(0x04),
    LOGIN(0x05),
}
