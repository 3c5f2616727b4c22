// Stand-in for the earphone (the device BleConnector talks to): a GATT peripheral behind Robolectric's
// Bluetooth shadows that speaks BleConnector's packet format, keeps its own state and shows up in a scan.
package earphone

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattCharacteristic.PERMISSION_WRITE
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.le.ScanResult
import android.os.Handler
import android.os.Looper
import com.bestmafen.baseble.data.BleReadable
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.entity.BleDeviceInfo
import com.valrevia.smable3.entity.BleDeviceInfo2
import com.valrevia.smable3.entity.BleNoDisturbSettings
import com.valrevia.smable3.entity.BleNotification
import com.valrevia.smable3.entity.BleRecordPacket
import com.valrevia.smable3.entity.BleVoice
import dtmf.DtmfDetector
import io.github.jaredmdobson.concentus.OpusApplication
import io.github.jaredmdobson.concentus.OpusEncoder
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID
import org.robolectric.Shadows.shadowOf

@Suppress("DEPRECATION")
class Earphone @JvmOverloads constructor(val name: String, val address: String, val classicAddress: String = "00:11:22:33:44:55") {
    var power = 100
    var firmware = "1.0.0"
    var refuseBinding = false
    /** The id the phone is bound with; null when unbound. */
    var boundId: Int? = null
    /** The last payload of each other UPDATE the phone wrote (TIME, TIME_ZONE, HOUR_SYSTEM, LANGUAGE, ...). */
    val settings = HashMap<BleKey, ByteArray>()
    val texts = ArrayList<BleVoice>()
    val notifications = ArrayList<BleNotification>()
    /** Bytes per notification. */
    var piece = 20
    /** While true it answers nothing (an earphone that stopped answering). */
    var mute = false

    private var nextId = 1
    private var gatt: BluetoothGatt? = null
    private var phone: BluetoothGattCallback? = null
    private val notify = BluetoothGattCharacteristic(uuid(2), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0).apply {
        addDescriptor(BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), PERMISSION_WRITE))
    }
    private val service = BluetoothGattService(uuid(0), BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
        addCharacteristic(BluetoothGattCharacteristic(uuid(1), BluetoothGattCharacteristic.PROPERTY_WRITE, PERMISSION_WRITE))
        addCharacteristic(notify)
    }

    init {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(true)
        val device = adapter.getRemoteDevice(address)
        shadowOf(device).setName(name)
        shadowOf(device).setGattConnectionInterceptor { attach(it) }
        shadowOf(adapter.bluetoothLeScanner).addScanResult(ScanResult(device, null, -50, 0))
    }

    /** Sends a packet to the phone, in notifications of `piece` bytes. */
    fun send(key: BleKey, flag: BleKeyFlag, payload: ByteArray) = send(key, flag.mFlag, payload)

    /** Sends a recording of 16 kHz mono s16le pcm: start, packets of five 20 ms Opus frames, stop. */
    fun record(pcm: ByteArray) {
        val samples = ShortArray((pcm.size / 2 + FRAME - 1) / FRAME * FRAME)
        ByteBuffer.wrap(pcm).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(samples, 0, pcm.size / 2)
        val encoder = OpusEncoder(16000, 1, OpusApplication.OPUS_APPLICATION_VOIP)
        val frame = ByteArray(255)
        send(BleKey.RECORD_PACKET, BleKeyFlag.UPDATE, BleRecordPacket(0).toByteArray())
        for (p in samples.indices step 5 * FRAME) {
            val out = ByteArrayOutputStream()
            for (f in p until minOf(p + 5 * FRAME, samples.size) step FRAME) {
                val n = encoder.encode(samples, f, FRAME, frame, 0, frame.size)
                out.write(n)
                out.write(frame, 0, n)
            }
            send(BleKey.RECORD_PACKET, BleKeyFlag.UPDATE, BleRecordPacket(1, out.toByteArray()).toByteArray())
        }
        send(BleKey.RECORD_PACKET, BleKeyFlag.UPDATE, BleRecordPacket(2).toByteArray())
    }

    /** Says text as DTMF tones, one per character (DtmfDetector.pcm). */
    fun sendUtterance(text: String) = record(DtmfDetector.pcm(text))

    fun callStatus(status: Int) = send(BleKey.INCOMING_CALL_STATUS, BleKeyFlag.UPDATE, byteArrayOf(status.toByte()))

    /** Unbinds on the earphone's side. */
    fun unbind() {
        boundId = null
        send(BleKey.IDENTITY, BleKeyFlag.DELETE, ByteArray(0))
    }

    fun dropLink() = shadowOf(gatt).notifyDisconnection(address)

    // A new connection: offer the service, and see each write the phone makes before its callback does.
    private fun attach(g: BluetoothGatt) {
        val shadow = shadowOf(g)
        val phone = shadow.gattCallback
        var received = ByteArray(0)
        shadow.addDiscoverableService(service)
        shadow.allowCharacteristicNotification(notify)
        shadow.setGattCallback(object : BluetoothGattCallback() {
            override fun onConnectionStateChange(g: BluetoothGatt, status: Int, state: Int) = phone.onConnectionStateChange(g, status, state)
            override fun onServicesDiscovered(g: BluetoothGatt, status: Int) = phone.onServicesDiscovered(g, status)
            override fun onDescriptorWrite(g: BluetoothGatt, d: BluetoothGattDescriptor, status: Int) = phone.onDescriptorWrite(g, d, status)
            override fun onCharacteristicWrite(g: BluetoothGatt, c: BluetoothGattCharacteristic, status: Int) {
                received += c.value
                while (received.size >= 4) {
                    val size = ByteBuffer.wrap(received, 2, 2).order(ByteOrder.LITTLE_ENDIAN).short.toInt() and 0xFFFF
                    if (received.size < 4 + size) break
                    val packet = received
                    received = packet.copyOfRange(4 + size, packet.size)
                    handle(BleKey.entries.first { it.mKey == packet[0].toInt() }, packet[1].toInt(), packet.copyOfRange(4, 4 + size))
                }
                phone.onCharacteristicWrite(g, c, status)
            }
        })
        gatt = g
        this.phone = phone
        Handler(Looper.getMainLooper()).post { shadow.notifyConnection(address) }
    }

    private fun handle(key: BleKey, flag: Int, payload: ByteArray) {
        if (mute) return
        val keyFlag = BleKeyFlag.entries.first { it.mFlag == flag and 0x3F }
        if (keyFlag == BleKeyFlag.READ) return when (key) {
            BleKey.POWER -> send(key, keyFlag, byteArrayOf(power.toByte()))
            BleKey.FIRMWARE_VERSION -> send(key, keyFlag, firmware.toByteArray())
            BleKey.DEVICE_INFO2 -> send(key, keyFlag, BleDeviceInfo2(address, classicAddress).toByteArray())
            BleKey.NO_DISTURB_RANGE -> send(key, keyFlag, settings[key] ?: BleNoDisturbSettings().toByteArray())
            else -> {} // nothing to tell
        }
        if (keyFlag == BleKeyFlag.CREATE) {
            if (refuseBinding) return send(key, keyFlag, ByteArray(0))
            boundId = nextId++
            return send(key, keyFlag, BleDeviceInfo(boundId!!, name, address).toByteArray())
        }
        val done = when {
            keyFlag == BleKeyFlag.LOGIN -> ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN).int == boundId
            key == BleKey.IDENTITY -> { boundId = null; true }
            key == BleKey.AUDIO_TEXT -> texts.add(BleReadable.of(payload))
            key == BleKey.NOTIFICATION && keyFlag == BleKeyFlag.UPDATE -> notifications.add(BleReadable.of(payload))
            key == BleKey.NOTIFICATION -> { notifications.removeAll { it.mCategory == BleReadable.of<BleNotification>(payload).mCategory }; true }
            else -> { settings[key] = payload; true }
        }
        if (flag and NACK == 0) send(key, flag or ACK, byteArrayOf(if (done) 1 else 0))
    }

    private fun send(key: BleKey, flag: Int, payload: ByteArray) {
        val packet = ByteBuffer.allocate(4 + payload.size).order(ByteOrder.LITTLE_ENDIAN)
            .put(key.mKey.toByte()).put(flag.toByte()).putShort(payload.size.toShort()).put(payload).array()
        for (i in packet.indices step piece) {
            val bytes = packet.copyOfRange(i, minOf(i + piece, packet.size))
            notify.value = bytes
            phone!!.onCharacteristicChanged(gatt!!, notify, bytes)
        }
    }

    private companion object {
        const val FRAME = 320 // 20 ms at 16 kHz
        const val ACK = 0x80
        const val NACK = 0x40

        fun uuid(n: Int): UUID = UUID.fromString("5a1d000$n-3c8e-4f2b-9a61-7e0b2c4d8f10")
    }
}
