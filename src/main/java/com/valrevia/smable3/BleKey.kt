package com.valrevia.smable3

/**
 * What a command is about; mKey is its byte on the wire.
 */
enum class BleKey(val mKey: Int) {
    TIME(0x01),
    TIME_ZONE(0x02),
    POWER(0x03),
    FIRMWARE_VERSION(0x04),
    HOUR_SYSTEM(0x05),
    LANGUAGE(0x06),
    NO_DISTURB_RANGE(0x07),
    NOTIFICATION_REMINDER(0x08),
    NOTIFICATION(0x09),
    MUSIC_CONTROL(0x0A),
    IDENTITY(0x0B),
    RECORD_CONTROL(0x0C),
    AUDIO_TEXT(0x0D),
    // sent by the earphone
    RECORD_PACKET(0x0E),
    INCOMING_CALL_STATUS(0x0F),
    NOTIFICATION_SETTINGS2(0x10),
    DEVICE_INFO2(0x11),
    BLE_ADDRESS(0x12),
}
