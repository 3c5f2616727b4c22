/*
 * Round-trips BLE entity classes through their byte form: encode with toByteArray, decode with
 * BleReadable.of, then compare by data-class equality. Numbers writes every width in big-endian
 * order and then in little-endian order, and its decode reads both halves, so a fault in either
 * order fails. Other tests pin exact bytes for time, video-call text and unsigned reads, check
 * version strings and check that serial numbers survive a MAC round trip.
 */
package com.valrevia.smable3.entity

import com.bestmafen.baseble.data.BleReadable
import com.bestmafen.baseble.data.BleWritable
import com.renralio.wrisound.utils.SnMacConverter
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import java.nio.ByteOrder.BIG_ENDIAN
import java.nio.ByteOrder.LITTLE_ENDIAN

class EntityBytesTest {

    // every width in both orders, negative values included
    private data class Numbers(var s: Int = 0, var i: Int = 0, var l: Long = 0, var f: Float = 0f) : BleWritable() {
        override fun encode() {
            super.encode()
            // Calls without an order, such as writeInt32 here, default to big-endian, which the
            // expected first six bytes in the test below confirm.
            writeInt16(s, BIG_ENDIAN); writeInt32(i); writeLong(l, BIG_ENDIAN); writeFloat(f, BIG_ENDIAN)
            writeInt16(s, LITTLE_ENDIAN); writeInt32(i, LITTLE_ENDIAN); writeLong(l, LITTLE_ENDIAN); writeFloat(f, LITTLE_ENDIAN)
        }

        override fun decode() {
            super.decode()
            s = readInt16(); i = readInt32(); l = readInt64(BIG_ENDIAN); f = readFloat(BIG_ENDIAN)
            // check throws unless the little-endian half decodes to the same values as the
            // big-endian half just read into this.
            check(Numbers(readInt16(LITTLE_ENDIAN), readInt32(LITTLE_ENDIAN), readInt64(LITTLE_ENDIAN), readFloat(LITTLE_ENDIAN)) == this)
        }
    }

    @Test
    fun bigAndLittleEndianRoundTrip() {
        val n = Numbers(-2, 0x12345678, -3L, 1.5f)
        val bytes = n.toByteArray()
        assertArrayEquals(byteArrayOf(-1, -2, 0x12, 0x34, 0x56, 0x78), bytes.copyOf(6))
        // The big-endian half takes 2 + 4 + 8 + 4 = 18 bytes, so bytes 18 to 23 hold the
        // little-endian short and int: -2 as FE FF, then 78 56 34 12.
        assertArrayEquals(byteArrayOf(-2, -1, 0x78, 0x56, 0x34, 0x12), bytes.copyOfRange(18, 24))
        assertEquals(n, BleReadable.of<Numbers>(bytes))
    }

    @Test
    fun unsignedReads() {
        val r = BleReadable().apply { mBytes = byteArrayOf(-1, -1, -1); decode() }
        assertEquals(0xFF, r.readUInt8())
        assertEquals(0xFFFF, r.readUInt16(LITTLE_ENDIAN))
    }

    @Test
    fun entitiesRoundTrip() {
        listOf(
            BleNotification(127, 1_700_000_000_123, "com.example.chat", "标题", "x".repeat(300)).let {
                // content longer than its field comes back cut to the field
                assertEquals(BleNotification.ITEM_LENGTH, it.toByteArray().size)
                it.copy(mContent = "x".repeat(BleNotification.CONTENT_LENGTH)) to BleReadable.of<BleNotification>(it.mBytes)
            },
            BleCPAnniversary(1, 2, 3, "周年", "content").let { it to BleReadable.of<BleCPAnniversary>(it.toByteArray()) },
            BleNoDisturbSettings(BleTimeRange(1, 22, 30, 7, 0)).let { it to BleReadable.of<BleNoDisturbSettings>(it.toByteArray()) },
            BleEcgSettings(BleTimeRange(1, 8, 0, 20, 15), 30).let { it to BleReadable.of<BleEcgSettings>(it.toByteArray()) },
            BleVoice(0, 42, "你好 world", 2).let { it to BleReadable.of<BleVoice>(it.toByteArray()) },
            BleDeviceInfo(7, "Watch", "AA:BB:CC:DD:EE:FF").let { it to BleReadable.of<BleDeviceInfo>(it.toByteArray()) },
        ).forEach { (expected, actual) -> assertEquals(expected, actual) }
    }

    @Test
    fun timeIsLocalWithOneBasedMonth() {
        val t = BleTime(2024, 12, 31, 23, 59, 58)
        // The year is written as its last two digits (2024 gives 24), and the month as given,
        // 1-based, one byte per field.
        assertArrayEquals(byteArrayOf(24, 12, 31, 23, 59, 58), t.toByteArray())
        assertEquals(t, BleTime.ofLocal(BleTime.timeInMillis(t)))
    }

    @Test
    fun versionsDecode() {
        assertEquals("1.2.255", BleReadable.of<BleVersion>(byteArrayOf(1, 2, -1)).mVersion)
        assertEquals("1.2.3.B", BleReadable.of<BleVersion2>(byteArrayOf(1, 2, 0x23)).mVersion)
        assertEquals("10.0.5", BleReadable.of<BleVersion2>(byteArrayOf(10, 0, 0x05)).mVersion)
    }

    @Test
    fun coachPlanDecodesWhatEncodeWrites() {
        // it % 3 % 2 repeats 0, 1, 0 over the 56 days, and the reversed copy starts 1, 0, 0, so
        // the two lists differ and a swap would fail the comparison.
        val days = MutableList(56) { it % 3 % 2 }
        val plan = BleAICoachGeneratePlanV2(2, 8, BleTime.timeInMillis(BleTime(2024, 3, 4, 5, 6, 7)), days,
            days.asReversed().toMutableList(), 40, 300, 5.5f, 1f, 2f, 3f, 4f, 5, 6, 7, 8)
        assertEquals(plan, BleReadable.of<BleAICoachGeneratePlanV2>(plan.toByteArray()))
    }

    @Test
    fun emptyRecordListsDecodeToDefaults() {
        // A payload of one zero byte must decode to the default-constructed entity.
        assertEquals(BleIPCInfo(), BleReadable.of<BleIPCInfo>(byteArrayOf(0)))
        assertEquals(BleVideoCallInfo(), BleReadable.of<BleVideoCallInfo>(byteArrayOf(0)))
    }

    @Test
    fun videoCallTextIsUtf8() {
        // The 6 is the UTF-8 byte length of 咖啡, two characters of three bytes each, not its
        // character count.
        val record = byteArrayOf(1, 6, 0) + "咖啡".toByteArray()
        assertArrayEquals(record, BleVideoCallInfo(mWifiName = "咖啡").toByteArray())
        assertEquals("咖啡", BleReadable.of<BleVideoCallInfo>(record + 0).mWifiName)
    }

    @Test
    fun serialSurvivesItsMac() {
        listOf("12345670000001", "12345000000001", "99999999999999").forEach {
            assertEquals(it, SnMacConverter.macToSn(SnMacConverter.snToMac(it)))
        }
    }
}
