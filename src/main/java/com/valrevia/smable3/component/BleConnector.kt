package com.valrevia.smable3.component

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.bestmafen.baseble.data.BleBuffer
import com.bestmafen.baseble.data.BleReadable
import com.bestmafen.baseble.data.BleWritable
import com.bestmafen.baseble.scanner.BleDevice
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.entity.BleDeviceInfo2
import com.valrevia.smable3.entity.BleNoDisturbSettings
import com.valrevia.smable3.entity.BleNotificationSettings2
import com.valrevia.smable3.entity.BleRecordPacket
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The link to the earphone over GATT: the phone writes packets to the characteristic WRITE and the
 * earphone notifies its packets on NOTIFY (service SERVICE).
 *
 * Packet: key (1 byte, BleKey.mKey), flag (1 byte: BleKeyFlag.mFlag, plus ACK 0x80 on an
 * acknowledgement, NACK 0x40 when none is wanted), payload length (UInt16 little-endian), payload.
 * A packet goes in pieces of at most 20 bytes (one write or notification each, one write at a time)
 * and is joined again by its length.
 *
 * The earphone acknowledges each UPDATE, DELETE and LOGIN with (key, flag | ACK, [1 done, 0 not]),
 * answers a READ with (key, READ, value), answers IDENTITY CREATE with its BleDeviceInfo (empty when
 * it refuses), and sends on its own RECORD_PACKET, INCOMING_CALL_STATUS, NO_DISTURB_RANGE and
 * NOTIFICATION_SETTINGS2 UPDATE, BLE_ADDRESS, and IDENTITY DELETE when unbound on the earphone.
 *
 * Flow: connect, discover, enable notifications, read DEVICE_INFO2, then IDENTITY LOGIN with the id
 * cached in BleCache, or IDENTITY CREATE the first time; once bound the session is open. Callbacks
 * run on the main thread.
 */
@SuppressLint("MissingPermission")
@Suppress("DEPRECATION") // the characteristic value API, which works from API 21 on
object BleConnector {
    var mStreamProgressTotal = 0
    var mStreamProgressCompleted = 0

    private val SERVICE = UUID.fromString("5a1d0000-3c8e-4f2b-9a61-7e0b2c4d8f10")
    private val WRITE = UUID.fromString("5a1d0001-3c8e-4f2b-9a61-7e0b2c4d8f10")
    private val NOTIFY = UUID.fromString("5a1d0002-3c8e-4f2b-9a61-7e0b2c4d8f10")
    private val CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
    private const val PIECE = 20
    private const val ACK = 0x80
    private const val NACK = 0x40

    /** One GATT connection and what belongs to it. */
    private class Link(val gatt: BluetoothGatt) {
        var write: BluetoothGattCharacteristic? = null // set once notifications are on
        val queue = ArrayDeque<ByteArray>()
        var writing = false
        var closing = false // unbind(): close once the queue is written
        var received = ByteArray(0)
        var deviceInfo2: BleDeviceInfo2? = null
        var open = false
    }

    private lateinit var mContext: Context
    private val mHandler = Handler(Looper.getMainLooper())
    private val mCallbacks = CopyOnWriteArrayList<BleHandleCallback>()
    private var mBleDevice: BleDevice? = null
    @Volatile private var mLink: Link? = null

    class Builder(private val context: Context) {
        // the scan and the earphone's launcher setting are not this connector's: no effect
        fun supportLauncher(support: Boolean) = this
        fun supportFilterEmpty(filter: Boolean) = this
        fun build(): BleConnector = BleConnector.also { mContext = context.applicationContext; BleCache.init(context) }
    }

    fun addHandleCallback(callback: BleHandleCallback) {
        mCallbacks.addIfAbsent(callback)
    }

    fun removeHandleCallback(callback: BleHandleCallback) {
        mCallbacks.remove(callback)
    }

    fun setBleDevice(device: BleDevice) = apply { mBleDevice = device }

    /** true: connects to the device set last; false: disconnects. */
    fun connect(connect: Boolean) {
        close()
        if (!connect) return
        dispatch { it.onDeviceConnecting(true) }
        mLink = Link(mBleDevice!!.mBluetoothDevice.connectGatt(mContext, false, mGattCallback, BluetoothDevice.TRANSPORT_LE))
    }

    /** Pairs the bound earphone's classic Bluetooth (its audio), which the system then connects. */
    fun connectClassic() {
        val address = mLink?.deviceInfo2?.mClassicAddress?.takeIf { BleCache.mDeviceInfo != null } ?: return
        BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)
            .takeIf { it.bondState == BluetoothDevice.BOND_NONE }?.createBond()
    }

    /** Forgets the binding and disconnects once what is queued is written. */
    fun unbind() {
        BleCache.mDeviceInfo = null
        val link = mLink ?: return
        mHandler.post { link.closing = true; pump(link) }
    }

    fun isAvailable() = mLink?.open == true

    fun login(id: Int) = sendData(BleKey.IDENTITY, BleKeyFlag.LOGIN,
        ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(id).array())

    fun sendData(bleKey: BleKey, flag: BleKeyFlag, data: ByteArray? = null) = send(bleKey, flag, data)

    fun sendObject(bleKey: BleKey, flag: BleKeyFlag, buffer: BleBuffer?, reply: Boolean = false, nack: Boolean = false) =
        send(bleKey, flag, (buffer as? BleWritable)?.toByteArray(), reply, nack)

    /** The value is also kept in BleCache, where getBoolean(key, default, READ) finds it. */
    fun sendBoolean(bleKey: BleKey, flag: BleKeyFlag, value: Boolean, reply: Boolean = false, nack: Boolean = false): Boolean {
        BleCache.putBoolean(bleKey, value, BleKeyFlag.READ)
        return send(bleKey, flag, byteArrayOf(if (value) 1 else 0), reply, nack)
    }

    fun sendInt8(bleKey: BleKey, flag: BleKeyFlag, value: Int) = send(bleKey, flag, byteArrayOf(value.toByte()))

    /** Queues the packet in pieces; false when there is no connection. */
    private fun send(key: BleKey, flag: BleKeyFlag, payload: ByteArray?, reply: Boolean = false, nack: Boolean = false): Boolean {
        val link = mLink ?: return false
        val data = payload ?: ByteArray(0)
        val flags = flag.mFlag or (if (reply) ACK else 0) or (if (nack) NACK else 0)
        val packet = ByteBuffer.allocate(4 + data.size).order(ByteOrder.LITTLE_ENDIAN)
            .put(key.mKey.toByte()).put(flags.toByte()).putShort(data.size.toShort()).put(data).array()
        mHandler.post {
            for (i in packet.indices step PIECE) link.queue.add(packet.copyOfRange(i, minOf(i + PIECE, packet.size)))
            pump(link)
        }
        return true
    }

    private fun pump(link: Link) {
        val write = link.write
        if (link !== mLink || write == null || link.writing) return
        val piece = link.queue.removeFirstOrNull() ?: return run { if (link.closing) close() }
        link.writing = true
        write.value = piece
        link.gatt.writeCharacteristic(write)
    }

    private fun close() {
        val link = mLink ?: return
        mLink = null
        link.gatt.disconnect()
        link.gatt.close()
        dispatch { it.onSessionStateChange(false) }
    }

    private fun open(link: Link) {
        link.open = true
        dispatch(SessionStateChangeCallback)
    }

    private fun dispatch(event: (BleHandleCallback) -> Unit) = mCallbacks.forEach(event)

    /** GATT calls back on its own thread: run block on the main thread if gatt's link is still current. */
    private fun on(gatt: BluetoothGatt, block: (Link) -> Unit) {
        mHandler.post { mLink?.takeIf { it.gatt === gatt }?.let(block) }
    }

    private val mGattCallback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) = on(gatt) {
            if (newState != BluetoothProfile.STATE_CONNECTED) return@on close()
            dispatch { it.onDeviceConnected(gatt.device) }
            gatt.discoverServices()
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) = on(gatt) {
            val notify = gatt.getService(SERVICE).getCharacteristic(NOTIFY)
            gatt.setCharacteristicNotification(notify, true)
            val ccc = notify.getDescriptor(CCC)
            ccc.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
            gatt.writeDescriptor(ccc)
        }

        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) = on(gatt) {
            it.write = gatt.getService(SERVICE).getCharacteristic(WRITE)
            sendData(BleKey.DEVICE_INFO2, BleKeyFlag.READ)
            if (BleCache.mDeviceInfo != null) LoginWithCachedDevice() else sendData(BleKey.IDENTITY, BleKeyFlag.CREATE)
        }

        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) =
            on(gatt) { it.writing = false; pump(it) }

        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            val piece = characteristic.value.clone()
            on(gatt) { receive(it, piece) }
        }
    }

    private fun receive(link: Link, piece: ByteArray) {
        link.received += piece
        while (link === mLink && link.received.size >= 4) {
            val size = ByteBuffer.wrap(link.received, 2, 2).order(ByteOrder.LITTLE_ENDIAN).short.toInt() and 0xFFFF
            if (link.received.size < 4 + size) return
            val packet = link.received
            link.received = packet.copyOfRange(4 + size, packet.size)
            handle(link, BleKey.entries.first { it.mKey == packet[0].toInt() }, packet[1].toInt() and 0xFF, packet.copyOfRange(4, 4 + size))
        }
    }

    private fun handle(link: Link, key: BleKey, flag: Int, payload: ByteArray) {
        val keyFlag = BleKeyFlag.entries.first { it.mFlag == flag and 0x3F }
        if (flag and ACK != 0) {
            val done = payload.firstOrNull()?.toInt() == 1
            when (key to keyFlag) {
                BleKey.IDENTITY to BleKeyFlag.LOGIN -> if (done) open(link) else {
                    // the earphone forgot the binding: bind anew
                    BleCache.mDeviceInfo = null
                    sendData(BleKey.IDENTITY, BleKeyFlag.CREATE)
                }
                BleKey.IDENTITY to BleKeyFlag.DELETE -> dispatch(IdentityDeleteCallback(done))
                else -> dispatch(CommandReply(key, keyFlag, done))
            }
            return
        }
        when (key) {
            BleKey.IDENTITY -> when {
                keyFlag == BleKeyFlag.DELETE -> {
                    BleCache.mDeviceInfo = null
                    dispatch(IdentityDeleteByDeviceCallback(true))
                    close()
                }
                payload.isEmpty() -> {
                    dispatch(CreateIdentityDefault)
                    close()
                }
                else -> {
                    BleCache.mDeviceInfo = BleReadable.of(payload)
                    dispatch(IdentityCreateWithDevice)
                    open(link)
                }
            }
            BleKey.POWER -> dispatch(BleReadPower(payload[0].toInt() and 0xFF))
            BleKey.FIRMWARE_VERSION -> dispatch(BleReadFirmwareVersion(String(payload)))
            BleKey.NO_DISTURB_RANGE -> BleReadable.of<BleNoDisturbSettings>(payload).let {
                dispatch(if (keyFlag == BleKeyFlag.READ) ReadNoDisturb(it) else NoDisturbUpdate(it))
            }
            BleKey.INCOMING_CALL_STATUS -> dispatch(IncomingCallStatusCallback(payload[0].toInt()))
            BleKey.RECORD_PACKET -> BleReadable.of<BleRecordPacket>(payload).let { p -> dispatch { it.onReceiveRecordPacket(p) } }
            BleKey.DEVICE_INFO2 -> BleReadable.of<BleDeviceInfo2>(payload).let { info ->
                link.deviceInfo2 = info
                dispatch { it.onReadDeviceInfo2(info) }
            }
            BleKey.BLE_ADDRESS -> String(payload).let { address -> dispatch { it.onReadBleAddress(address) } }
            BleKey.NOTIFICATION_SETTINGS2 -> BleReadable.of<BleNotificationSettings2>(payload).let { settings ->
                dispatch { if (keyFlag == BleKeyFlag.READ) it.onReadNotificationSettings2(settings) else it.onNotificationSettings2Update(settings) }
            }
            else -> {}
        }
    }
}
