/*
 * Keeps one shared Bluetooth connection to a watch and passes its events to the app's listeners.
 * init() builds the BleConnector once and attaches internalCallback. internalCallback sorts each
 * connector event into one of six copy-on-write listener lists: connection, identity, data, record
 * packets, notification settings and incoming calls. The send helpers turn app requests into keyed
 * writes or read requests. Call init() before any method that uses connector. Once a session is
 * established, syncEssentialSettings() pushes time and format settings and asks for the replies
 * that come back through the data listeners.
 */
package com.renralio.wrisound.smable

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.text.format.DateFormat
import android.util.Log
import com.bestmafen.baseble.data.BleBuffer
import com.bestmafen.baseble.scanner.BleDevice
import com.bestmafen.baseble.util.BleLog
import com.blankj.utilcode.util.Utils
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleDeviceInfo
import com.valrevia.smable3.entity.BleDeviceInfo2
import com.valrevia.smable3.entity.BleNoDisturbSettings
import com.valrevia.smable3.entity.BleNotificationSettings2
import com.valrevia.smable3.entity.BleRecordControl
import com.valrevia.smable3.entity.BleRecordPacket
import com.valrevia.smable3.entity.BleTime
import com.valrevia.smable3.entity.BleTimeRange
import com.valrevia.smable3.entity.BleTimeZone
import com.valrevia.smable3.entity.BleVoice
import com.valrevia.smable3.entity.Languages
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The object keeps the connector it builds in a static field for the life of the process, and this
 * lint check would otherwise flag that.
 */
@SuppressLint("StaticFieldLeak")
object Smable3SimpleManager {

    // BleConnector 实例
    private lateinit var connector: BleConnector

    // 当前连接时获取到的设备信息
    private var currentDeviceInfo2: BleDeviceInfo2? = null

    /**
     * This is null until the first onReadDeviceInfo2 event. release() and disconnect() do not
     * reset it, so it keeps the last device's address.
     */
    val currentBleAddress: String?
        get() = currentDeviceInfo2?.mBleAddress

    fun getConnector(): BleConnector {
        // Fails with IllegalStateException and a clear message. Methods that read connector
        // directly fail on the uninitialized lateinit instead.
        check(::connector.isInitialized) { "Smable3SimpleManager not initialized, call init() first" }
        return connector
    }

    // 连接状态回调列表
    private val connectionCallbacks = CopyOnWriteArrayList<ConnectionCallback>()
    // 身份相关回调列表
    private val identityCallbacks = CopyOnWriteArrayList<IdentityCallback>()
    // 数据相关回调列表
    private val dataReceivedCallbacks = CopyOnWriteArrayList<DataReceivedCallback>()
    // 录音数据包相关回调列表
    private val recordPacketCallbacks = CopyOnWriteArrayList<RecordPacketCallback>()
    // Notification settings 变化回调列表
    private val notificationSettingsCallbacks = CopyOnWriteArrayList<NotificationSettingsCallback>()
    // 来电状态变化回调列表
    private val incomingCallCallbacks = CopyOnWriteArrayList<IncomingCallCallback>()

    // 初始化函数
    fun init(context: Context) {
        // Only the first call builds the connector; later calls ignore their Context. Each call
        // (re-)adds internalCallback, so init() after release() resumes the events; adding is
        // idempotent.
        if (!this::connector.isInitialized) {
            initBleConnector(context)
        }
        BleConnector.addHandleCallback(internalCallback)
    }

    /**
     * Implementers must provide the update handler. The read-reply handler defaults to a no-op.
     */
    interface NotificationSettingsCallback {
        fun onNotificationSettings2Update(notificationSettings2: BleNotificationSettings2)
        fun onReadNotificationSettings2(notificationSettings2: BleNotificationSettings2) {}
    }

    /**
     * 注册连接状态回调
     * @param callback 连接状态回调实例
     */
    fun registerConnectionCallback(callback: ConnectionCallback) {
        // A repeat registration (by equals) is ignored, so each listener gets an event once.
        // Copy-on-write lists let dispatch loop over a snapshot while a listener registers or
        // unregisters inside a callback.
        if (!connectionCallbacks.contains(callback)) {
            connectionCallbacks.add(callback)
        }
    }

    /**
     * 取消注册连接状态回调
     * @param callback 要取消注册的连接状态回调实例
     */
    fun unregisterConnectionCallback(callback: ConnectionCallback) {
        // Removing a callback that was never registered has no effect.
        connectionCallbacks.remove(callback)
    }

    /**
     * 注册身份相关回调
     * @param callback 身份相关回调实例
     */
    fun registerIdentityCallback(callback: IdentityCallback) {
        if (!identityCallbacks.contains(callback)) {
            identityCallbacks.add(callback)
        }
    }

    /**
     * 取消注册身份相关回调
     * @param callback 要取消注册的身份相关回调实例
     */
    fun unregisterIdentityCallback(callback: IdentityCallback) {
        identityCallbacks.remove(callback)
    }

    /**
     * 注册数据相关回调
     * @param callback 数据相关回调实例
     */
    fun registerDataReceivedCallback(callback: DataReceivedCallback) {
        if (!dataReceivedCallbacks.contains(callback)) {
            dataReceivedCallbacks.add(callback)
        }
    }

    /**
     * 取消注册数据相关回调
     * @param callback 要取消注册的数据相关回调实例
     */
    fun unregisterDataReceivedCallback(callback: DataReceivedCallback) {
        dataReceivedCallbacks.remove(callback)
    }

    /**
     * 注册通知设置回调
     * @param callback 通知设置回调实例
     */
    fun registerNotificationSettingsCallback(callback: NotificationSettingsCallback) {
        if (!notificationSettingsCallbacks.contains(callback)) {
            notificationSettingsCallbacks.add(callback)
        }
    }

    fun unregisterNotificationSettingsCallback(callback: NotificationSettingsCallback) {
        notificationSettingsCallbacks.remove(callback)
    }

    // ---- Record Packet Callback ----

    /**
     * 注册录音数据包回调（独立于 DataReceivedCallback）
     */
    fun registerRecordPacketCallback(callback: RecordPacketCallback) {
        if (!recordPacketCallbacks.contains(callback)) {
            recordPacketCallbacks.add(callback)
        }
    }

    fun unregisterRecordPacketCallback(callback: RecordPacketCallback) {
        recordPacketCallbacks.remove(callback)
    }

    /**
     * Record packets go only to this list, never to DataReceivedCallback. Audio consumers must
     * register here.
     */
    interface RecordPacketCallback {
        fun onReceiveRecordPacket(recordPacket: BleRecordPacket) {}
    }

    // ---- Incoming Call Status Callback ----

    /**
     * 注册来电状态回调。
     *
     * @param callback 来电状态回调实例
     */
    fun registerIncomingCallCallback(callback: IncomingCallCallback) {
        if (!incomingCallCallbacks.contains(callback)) {
            incomingCallCallbacks.add(callback)
        }
    }

    fun unregisterIncomingCallCallback(callback: IncomingCallCallback) {
        incomingCallCallbacks.remove(callback)
    }

    /**
     * The default no-op means listeners only override what they need. The status value is passed
     * through exactly as the device reports it.
     */
    interface IncomingCallCallback {
        /**
         * 收到 BLE 来电通知。
         *
         * @param status 设备端报告的通话状态
         */
        fun onIncomingCallStatus(status: Int) {}
    }

    fun connect(device: BleDevice) {
        // setBleDevice returns the connector, so the device is stored and then connected with
        // connect(true).
        connector.setBleDevice(device).connect(true)
    }

    fun disconnect(device: BleDevice) {
        // Stores the given device first, so later calls to disconnect() with no device act on it.
        connector.setBleDevice(device).connect(false)
    }

    /**
     * Acts on whichever device was last given to connect or disconnect.
     */
    fun disconnect() {
        connector.connect(false)
    }

    fun sendData(bleKey: BleKey, flag: BleKeyFlag, data: ByteArray) {
        connector.sendData(bleKey, flag, data)
    }

    fun sendObject(bleKey: BleKey, flag: BleKeyFlag, buf: BleBuffer?, reply: Boolean = false, nack: Boolean = false): Boolean{
        // Returns the connector's Boolean result unchanged. reply and nack are off unless the
        // caller asks for them.
        return connector.sendObject(bleKey, flag, buf, reply, nack)
    }

    fun sendText(text: String, isEnd: Boolean) {
        // A final chunk sends status 0 and a partial one sends 2. Example: sendText("hel", false)
        // sends status 2, then sendText("hello", true) sends status 0.
        val status = if (isEnd) 0 else 2
        Log.d("Smable3SimpleManager", "sendText: $text, isEnd: $isEnd, status: $status")
        // Empty text is logged but never sent, even when isEnd is true.
        if (text.isNotEmpty()) {
            val voice = BleVoice(0, System.currentTimeMillis(), text, status)
            BleConnector.sendObject(BleKey.AUDIO_TEXT, BleKeyFlag.UPDATE, voice)
        }
    }

    fun setRecordSwitch(isEnabled: Boolean) {
        // Maps the switch to 1 for on and 0 for off.
        connector.sendObject(BleKey.RECORD_CONTROL, BleKeyFlag.UPDATE, BleRecordControl(if (isEnabled) 1 else 0))
    }

    fun setBoolean(bleKey: BleKey, flag: BleKeyFlag, value: Boolean) {
        connector.sendBoolean(bleKey, flag, value)
    }

    /**
     * 设置勿扰时间
     *
     * @param isEnabled 是否启用
     * @param mStartHour 开始小时
     * @param mStartMinute 开始分钟
     * @param mEndHour 结束小时
     * @param mEndMinute 结束分钟
     */
    fun setNotDisturbTime(isEnabled: Int, mStartHour: Int, mStartMinute: Int, mEndHour: Int, mEndMinute: Int) {
        val noDisturbSettings = BleNoDisturbSettings()
        // Only the first time range is filled in, and the other fields keep BleNoDisturbSettings
        // defaults. Example: setNotDisturbTime(1, 22, 0, 7, 30) sends flag 1, start 22:00 and end
        // 07:30.
        noDisturbSettings.mBleTimeRange1 = BleTimeRange(isEnabled, mStartHour, mStartMinute, mEndHour, mEndMinute)
        BleConnector.sendObject(BleKey.NO_DISTURB_RANGE, BleKeyFlag.UPDATE, noDisturbSettings)
    }

    fun getNotDisturbTime(){
        // The reply comes back through onReadNoDisturb to each DataReceivedCallback.
        BleConnector.sendData(BleKey.NO_DISTURB_RANGE, BleKeyFlag.READ)
    }

    /**
     * 同步时间
     */
    fun synchronizedTime() {
        // Sends the same two updates, in the same order, as the first steps of
        // syncEssentialSettings(). Use it to resync outside connection setup.
        BleConnector.sendObject(BleKey.TIME_ZONE, BleKeyFlag.UPDATE, BleTimeZone())
        BleConnector.sendObject(BleKey.TIME, BleKeyFlag.UPDATE, BleTime.local())
    }

    fun unbindDevice() {
        // Asks the device to delete its identity and then unbinds locally. The outcome reaches
        // IdentityCallback.onIdentityDelete.
        connector.sendData(BleKey.IDENTITY, BleKeyFlag.DELETE)
        BleConnector.unbind()
    }

    /**
     * 释放资源，移除内部回调并清理回调列表
     */
    fun release() {
        // The connector stays initialized; a later init() adds internalCallback again.
        // Incoming-call and notification-settings listeners are left registered.
        BleConnector.removeHandleCallback(internalCallback)
        // Listeners cleared here are not restored by init(), so they must register again.
        connectionCallbacks.clear()
        identityCallbacks.clear()
        dataReceivedCallbacks.clear()
        recordPacketCallbacks.clear()
    }

    // 初始化BleLog
    private fun initBleLog() {
        // 传入一个日志拦截器,可以对日志进行处理
        BleLog.mInterceptor = { _, _, _ -> false }
    }

    // 初始化BleConnector
    private fun initBleConnector(context: Context) {
        // Runs only once per process because of the guard in init(). Later Contexts are never
        // used.
        connector = BleConnector.Builder(context)
            .supportLauncher(true) // 是否支持手表自动启动APP
            .supportFilterEmpty(false) // 扫描结果中是否过滤没有广播数据的设备
            .build()
    }

    // 连接状态相关内部回调
    private val internalCallback = object : BleHandleCallback {

        // Each event below is forwarded, in registration order, to the one list that matches its
        // category.
        override fun onDeviceConnecting(status: Boolean) {
            connectionCallbacks.forEach { it.onDeviceConnecting(status) }
        }

        override fun onDeviceConnected(device: BluetoothDevice) {
            connectionCallbacks.forEach { it.onDeviceConnected(device) }
        }

        override fun onSessionStateChange(status: Boolean) {
            connectionCallbacks.forEach { it.onSessionStateChange(status) }
            // Listeners hear about the new session before the sync commands are sent. Settings are
            // not yet pushed while their callbacks run.
            if (status) {
                // 连接成功后立即同步必要设置
                syncEssentialSettings()
            }
        }

        override fun onIdentityCreate(status: Boolean, deviceInfo: BleDeviceInfo?) {
            // Starts the classic connection whatever the status, even when identity creation
            // failed, and before listeners are told.
            connector.connectClassic()
            identityCallbacks.forEach { it.onIdentityCreate(status, deviceInfo) }
        }

        override fun onIdentityDeleteByDevice(isDevice: Boolean) {
            identityCallbacks.forEach { it.onIdentityDeleteByDevice(isDevice) }
        }

        override fun onIdentityDelete(status: Boolean) {
            // 解绑
            identityCallbacks.forEach { it.onIdentityDelete(status) }
        }

        override fun onReadBleAddress(address: String) {
            dataReceivedCallbacks.forEach { it.onReadBleAddress(address) }
        }

        override fun onReadDeviceInfo2(deviceInfo: BleDeviceInfo2) {
            // Caches the info before notifying, so a listener reading currentBleAddress inside
            // this callback sees the new device.
            currentDeviceInfo2 = deviceInfo
            dataReceivedCallbacks.forEach { it.onReadDeviceInfo2(deviceInfo) }
        }

        override fun onReadFirmwareVersion(version: String) {
            dataReceivedCallbacks.forEach { it.onReadFirmwareVersion(version) }
        }

        override fun onReadPower(power: Int) {
            dataReceivedCallbacks.forEach { it.onReadPower(power) }
        }

        override fun onReadNoDisturb(noDisturbSettings: BleNoDisturbSettings) {
            dataReceivedCallbacks.forEach { it.onReadNoDisturb(noDisturbSettings) }
        }

        override fun onNoDisturbUpdate(noDisturbSettings: BleNoDisturbSettings) {
            // Device-side updates reuse onReadNoDisturb, so listeners cannot tell an update from a
            // read reply.
            dataReceivedCallbacks.forEach { it.onReadNoDisturb(noDisturbSettings) }
        }

        override fun onReceiveRecordPacket(recordPacket: BleRecordPacket) {
            // Sent only to record-packet listeners, keeping audio data apart from the general data
            // channel.
            recordPacketCallbacks.forEach { it.onReceiveRecordPacket(recordPacket) }
        }

        override fun onNotificationSettings2Update(notificationSettings2: BleNotificationSettings2) {
            notificationSettingsCallbacks.forEach { it.onNotificationSettings2Update(notificationSettings2) }
        }

        override fun onReadNotificationSettings2(notificationSettings2: BleNotificationSettings2) {
            notificationSettingsCallbacks.forEach { it.onReadNotificationSettings2(notificationSettings2) }
        }

        override fun onIncomingCallStatus(status: Int) {
            incomingCallCallbacks.forEach { it.onIncomingCallStatus(status) }
        }
    }

    /**
     * 连接成功后立即同步必要的系统设置
     */
    private fun syncEssentialSettings() {
        // 1. 同步时区
        connector.sendObject(BleKey.TIME_ZONE, BleKeyFlag.UPDATE, BleTimeZone())

        // 2. 同步当前时间
        connector.sendObject(BleKey.TIME, BleKeyFlag.UPDATE, BleTime.local())

        // 3. 同步24小时制
        val is24Hour = DateFormat.is24HourFormat(Utils.getApp())
        // Sends 0 for 24-hour format and 1 for 12-hour. Example: a phone set to 24-hour gives 0.
        // It reads the app context from Utils, not a stored Context.
        val enumH = if (is24Hour) 0 else 1
        connector.sendInt8(BleKey.HOUR_SYSTEM, BleKeyFlag.UPDATE, enumH)

        // 4. 同步语言
        val code = Languages.languageToCode()
        // Sends the phone language code from Languages as a single signed byte.
        connector.sendInt8(BleKey.LANGUAGE, BleKeyFlag.UPDATE, code)

        // 5. 读取设备固件版本
        connector.sendData(BleKey.FIRMWARE_VERSION, BleKeyFlag.READ)

        // 6. 读取设备电量
        connector.sendData(BleKey.POWER, BleKeyFlag.READ)

        // 7. 读取音乐控制
        connector.sendData(BleKey.MUSIC_CONTROL, BleKeyFlag.READ)

        // 8. 读取勿扰时间
        getNotDisturbTime()
    }

    fun readPower() {
        // Only sends a request. The level arrives later through DataReceivedCallback.onReadPower.
        connector.sendData(BleKey.POWER, BleKeyFlag.READ)
    }

    /**
     * 连接状态回调接口
     */
    interface ConnectionCallback {
        /**
         * Every method has a no-op default, so listeners override only the events they need.
         */
        fun onDeviceConnecting(status: Boolean) {}
        fun onDeviceConnected(device: BluetoothDevice) {}
        fun onSessionStateChange(status: Boolean) {}
    }

    /**
     * 身份相关回调接口
     */
    interface IdentityCallback {
        /**
         * deviceInfo may be null, so listeners must handle a missing value. Both delete events
         * come from the matching internalCallback handlers.
         */
        fun onIdentityCreate(status: Boolean, deviceInfo: BleDeviceInfo?) {}
        fun onIdentityDelete(status: Boolean) {}
        fun onIdentityDeleteByDevice(isDevice: Boolean) {}
    }

    /**
     * 数据相关回调接口
     */
    interface DataReceivedCallback {
        fun onReadBleAddress(address: String) {}
        fun onReadDeviceInfo2(deviceInfo: BleDeviceInfo2) {}
        fun onReadFirmwareVersion(version: String) {}
        fun onReadPower(power: Int) {}
        /**
         * This receives both read replies and device-side no-disturb updates.
         */
        fun onReadNoDisturb(noDisturbSettings: BleNoDisturbSettings) {}
    }

}
