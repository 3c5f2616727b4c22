/*
 * Drives Smable3SimpleManager end to end against the Earphone test peripheral behind Robolectric's
 * Bluetooth shadows. A single listener implements four callback interfaces and appends events as
 * strings, so tests compare ordered event lists; no-disturb settings and record packets are kept
 * apart. Each test scans with BleScanner, connects and drains the main looper, then checks the
 * manager's callbacks and the earphone's stored state. setUp reinitialises the manager and clears
 * the cached device info. tearDown disconnects and unregisters the listener so one test's link and
 * callbacks do not reach the next.
 */
package com.renralio.wrisound.smable

import android.bluetooth.BluetoothDevice
import android.os.Looper
import android.text.format.DateFormat
import com.bestmafen.baseble.data.BleReadable
import com.bestmafen.baseble.scanner.BleDevice
import com.blankj.utilcode.util.Utils
import com.jieli.jl_audio_decode.callback.OnDecodeStreamCallback
import com.jieli.jl_audio_decode.opus.OpusManager
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.entity.BleDeviceInfo
import com.valrevia.smable3.entity.BleNoDisturbSettings
import com.valrevia.smable3.entity.BleNotificationSettings2
import com.valrevia.smable3.entity.BleRecordPacket
import com.valrevia.smable3.entity.BleTime
import com.valrevia.smable3.entity.BleTimeRange
import com.valrevia.smable3.entity.BleTimeZone
import com.valrevia.smable3.entity.Languages
import earphone.Earphone
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
class Smable3SimpleManagerTest {
    private lateinit var earphone: Earphone
    private val events = ArrayList<String>()
    private val packets = ArrayList<BleRecordPacket>()
    /**
     * Set by the last onReadNoDisturb answer; null until a read is answered.
     */
    private var noDisturb: BleNoDisturbSettings? = null

    private val listener = object : Smable3SimpleManager.ConnectionCallback, Smable3SimpleManager.IdentityCallback,
        Smable3SimpleManager.DataReceivedCallback, Smable3SimpleManager.RecordPacketCallback {
        override fun onDeviceConnected(device: BluetoothDevice) { events += "connected ${device.name}" }
        override fun onSessionStateChange(status: Boolean) { events += "session $status" }
        override fun onIdentityCreate(status: Boolean, deviceInfo: BleDeviceInfo?) { events += "create $status" }
        override fun onIdentityDelete(status: Boolean) { events += "delete $status" }
        override fun onIdentityDeleteByDevice(isDevice: Boolean) { events += "deleteByDevice $isDevice" }
        override fun onReadPower(power: Int) { events += "power $power" }
        override fun onReadNoDisturb(noDisturbSettings: BleNoDisturbSettings) { noDisturb = noDisturbSettings }
        override fun onReceiveRecordPacket(recordPacket: BleRecordPacket) { packets += recordPacket }
    }

    @Before
    fun setUp() {
        Utils.init(RuntimeEnvironment.getApplication()) // as AppApplication does
        Smable3SimpleManager.init(RuntimeEnvironment.getApplication())
        BleCache.mDeviceInfo = null // the SDK objects outlive a test
        // A new Earphone per test registers a fresh scan result and connection interceptor for
        // this name and address.
        earphone = Earphone("WriSound E1", "11:22:33:44:55:66")
        Smable3SimpleManager.registerConnectionCallback(listener)
        Smable3SimpleManager.registerIdentityCallback(listener)
        Smable3SimpleManager.registerDataReceivedCallback(listener)
        Smable3SimpleManager.registerRecordPacketCallback(listener)
    }

    @After
    fun tearDown() {
        Smable3SimpleManager.disconnect()
        Smable3SimpleManager.unregisterConnectionCallback(listener)
        Smable3SimpleManager.unregisterIdentityCallback(listener)
        Smable3SimpleManager.unregisterDataReceivedCallback(listener)
        Smable3SimpleManager.unregisterRecordPacketCallback(listener)
    }

    /**
     * Runs everything queued on the main looper, where the earphone posts its connection and the
     * manager's callbacks arrive.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Scans for the earphone and connects to it. */
    private fun connect() {
        // The scanner's callback must have set found by the time startScan returns, since it is
        // read right after release with no looper idle in between.
        var found: BleDevice? = null
        val scanner = BleScanner()
        val callback = object : BleScanner.ScannerCallback {
            override fun onScanStateChanged(isScanning: Boolean) {}
            override fun onDeviceFound(device: BleDevice) { found = device }
            override fun onBluetoothDisabled() {}
        }
        scanner.setScannerCallback(callback)
        scanner.startScan()
        scanner.release()
        assertEquals("WriSound E1", found!!.mName)
        // Clearing here drops events from the scan and any earlier connection, so callers can
        // match the connect sequence from the first element with take(n).
        events.clear()
        Smable3SimpleManager.connect(found!!)
        idle()
    }

    /**
     * Decodes the last payload the earphone stored for key into the entity type T.
     */
    private inline fun <reified T : BleReadable> setting(key: BleKey): T = BleReadable.of(earphone.settings[key])

    @Test
    fun bindsSyncsSettingsAndLogsInLater() {
        connect()
        // A first connection binds (create true) before the session opens and the power is read;
        // take(4) ignores any events after these.
        assertEquals(listOf("connected WriSound E1", "create true", "session true", "power 100"), events.take(4))
        assertEquals(earphone.boundId, BleCache.mDeviceInfo!!.mId)
        assertEquals(BleTimeZone().mOffset, setting<BleTimeZone>(BleKey.TIME_ZONE).mOffset)
        // The written time is compared within 5 s of now, because it is set during connect rather
        // than at this line.
        assertTrue(abs(BleTime.timeInMillis(setting(BleKey.TIME)) - System.currentTimeMillis()) < 5000)
        // The expected hour-system byte is 0 for a 24-hour locale and 1 otherwise.
        val hourSystem = if (DateFormat.is24HourFormat(RuntimeEnvironment.getApplication())) 0 else 1
        assertArrayEquals(byteArrayOf(hourSystem.toByte()), earphone.settings[BleKey.HOUR_SYSTEM])
        assertArrayEquals(byteArrayOf(Languages.languageToCode().toByte()), earphone.settings[BleKey.LANGUAGE])

        // Dropping the link leaves the earphone's boundId and BleCache.mDeviceInfo in place, so
        // the second connect logs in and the expected list has no create entry.
        earphone.dropLink()
        idle()
        assertEquals("session false", events.last())
        events.clear()
        connect()
        assertEquals(listOf("connected WriSound E1", "session true", "power 100"), events.take(3))
    }

    @Test
    fun readsPower() {
        connect()
        // Changing power after connecting shows that readPower asks the earphone again rather than
        // repeating the 100 reported at connect.
        earphone.power = 37
        Smable3SimpleManager.readPower()
        idle()
        assertEquals("power 37", events.last())
    }

    @Test
    fun writesAndReadsBackNoDisturb() {
        connect()
        // The earphone stores each written payload and answers the following read from it, so the
        // range read back must equal the one written.
        Smable3SimpleManager.setNotDisturbTime(1, 22, 30, 7, 0)
        Smable3SimpleManager.getNotDisturbTime()
        idle()
        assertEquals(BleTimeRange(1, 22, 30, 7, 0), noDisturb!!.mBleTimeRange1)
    }

    @Test
    fun deliversRecordPackets() {
        connect()
        earphone.record(ByteArray(16000)) // 0.5 s: 25 frames, 5 packets
        idle()
        // Status 0 opens the recording, each 1 carries audio and 2 closes it: 16000 bytes are 8000
        // samples, which make 25 frames of 320 in five packets.
        assertEquals(listOf(0, 1, 1, 1, 1, 1, 2), packets.map { it.mStatus })
        var pcm = 0
        val decoder = OpusManager()
        decoder.startDecodeStream(object : OnDecodeStreamCallback {
            override fun onStart() {}
            override fun onDecodeStream(data: ByteArray?) { pcm += data!!.size }
            override fun onError(code: Int, message: String?) {}
            override fun onComplete(message: String?) {}
        })
        // Only status-1 packets carry audio, and decoding them all must give back exactly the
        // 16000 bytes that were recorded.
        packets.filter { it.mStatus == 1 }.forEach { decoder.writeAudioStream(it.mPacket) }
        assertEquals(16000, pcm)
    }

    @Test
    fun joinsAPacketSplitOverNotifications() {
        connect()
        val audio = ByteArray(300) { it.toByte() }
        earphone.piece = 3 // even the header is split
        // With 3-byte notifications, even the earphone's 4-byte key, flag and length header
        // arrives in two pieces, so the manager must buffer and join pieces before parsing.
        earphone.send(BleKey.RECORD_PACKET, BleKeyFlag.UPDATE, BleRecordPacket(1, audio).toByteArray())
        earphone.send(BleKey.RECORD_PACKET, BleKeyFlag.UPDATE, BleRecordPacket(2).toByteArray())
        idle()
        assertEquals(listOf(1, 2), packets.map { it.mStatus })
        // Matching byte for byte also proves the pieces were joined in order.
        assertArrayEquals(audio, packets[0].mPacket)
    }

    @Test
    fun deliversNotificationSettings() {
        val got = ArrayList<Long>()
        val callback = object : Smable3SimpleManager.NotificationSettingsCallback {
            override fun onNotificationSettings2Update(notificationSettings2: BleNotificationSettings2) { got += notificationSettings2.mBits }
        }
        // Registered before connect, so any settings update during connection would also be
        // collected; the expected list shows only the one sent below arrives.
        Smable3SimpleManager.registerNotificationSettingsCallback(callback)
        connect()
        earphone.send(BleKey.NOTIFICATION_SETTINGS2, BleKeyFlag.UPDATE, BleNotificationSettings2(5).toByteArray())
        idle()
        // Unregistering here keeps this callback from outliving the test, because tearDown does
        // not remove it.
        Smable3SimpleManager.unregisterNotificationSettingsCallback(callback)
        assertEquals(listOf(5L), got)
    }

    @Test
    fun initAfterReleaseResumesEvents() {
        // Only the connection callback is registered again after release, so the expected events
        // are limited to connect and session entries.
        Smable3SimpleManager.release()
        Smable3SimpleManager.init(RuntimeEnvironment.getApplication())
        Smable3SimpleManager.registerConnectionCallback(listener)
        connect()
        assertEquals(listOf("connected WriSound E1", "session true"), events.take(2))
    }

    @Test
    fun sendsTextsButNotAnEmptyOne() {
        connect()
        // The earphone keeps each AUDIO_TEXT entity. The expected statuses show false maps to 2
        // and true to 0, and that the empty text never reaches the earphone.
        Smable3SimpleManager.sendText("hello", false)
        Smable3SimpleManager.sendText("hello world", true)
        Smable3SimpleManager.sendText("", true)
        idle()
        assertEquals(listOf("hello" to 2, "hello world" to 0), earphone.texts.map { it.mText to it.mStatus })
    }

    @Test
    fun reportsARefusedBinding() {
        // With binding refused, the earphone answers CREATE with an empty payload. The manager
        // must then report create false, close the session and cache no device info.
        earphone.refuseBinding = true
        connect()
        assertEquals(listOf("connected WriSound E1", "create false", "session false"), events)
        assertNull(BleCache.mDeviceInfo)
    }

    @Test
    fun unbinds() {
        connect()
        // The earphone clears boundId when it handles an IDENTITY packet, which the assert on
        // boundId below relies on.
        Smable3SimpleManager.unbindDevice()
        idle()
        assertEquals(listOf("delete true", "session false"), events.takeLast(2))
        assertNull(earphone.boundId)
        assertNull(BleCache.mDeviceInfo)
    }

    @Test
    fun unbindsOnTheEarphone() {
        connect()
        // Here the earphone itself sends IDENTITY with DELETE, so the manager must report
        // deleteByDevice instead of delete, end the session and clear its cache.
        earphone.unbind()
        idle()
        assertEquals(listOf("deleteByDevice true", "session false"), events.takeLast(2))
        assertNull(BleCache.mDeviceInfo)
    }
}
