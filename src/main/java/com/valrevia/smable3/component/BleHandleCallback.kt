/*
 * Listener for what BleConnector reports: each method has an empty default body, so a listener
 * overrides only the events it needs. addHandleCallback ignores a second registration of the same
 * object. Each dispatch walks a snapshot of the registered list, so a listener added or removed
 * during a dispatch takes effect from the next one. Events built from the earphone's packets and
 * GATT callbacks run on the main thread, and only while that connection is still the current one.
 */
package com.valrevia.smable3.component

import android.bluetooth.BluetoothDevice
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.entity.*

/**
 * What the connector reports; every method does nothing unless overridden.
 */
interface BleHandleCallback {
    fun onAlarmDelete(value: Int) {}
    fun onAlarmUpdate(alarm: BleAlarm) {}
    fun onBleThirdPartyDataUpdate(thirdPartyData: BleThirdPartyData) {}
    fun onCPChatUpdate(cpChat: BleCPChat) {}
    fun onCPGiftsInfoUpdate(cpGiftsInfo: BleCPGiftsInfo) {}
    fun onCPListenerUpdate(cpListener: BleCPListener) {}
    fun onCPMissYouUpdate(cpMissYou: BleCPMissYou) {}
    fun onCPTodoUpdate(cpTodo: BleCPTodo) {}
    fun onCameraResponse(status: Boolean, value: Int) {}
    fun onCameraStateChange(value: Int) {}
    fun onChatAppUpdate(chatApp: BleChatApp) {}
    fun onChatMessageUpdate(chatMessage: BleChatMessage) {}
    fun onChatVoiceUpdate(chatVoice: BleChatVoice) {}
    fun onCheckInEveryDayUpdate(checkInEveryDay: BleCheckInEveryDay) {}
    fun onClassicBluetoothStateChange(value: Int) {}
    fun onCommandReply(bleKey: BleKey, bleKeyFlag: BleKeyFlag, status: Boolean) {}
    // Called when GATT reports the connected state, before services are discovered and before
    // binding. Commands sent now are queued but not written until notifications are enabled and
    // the write characteristic is set.
    fun onDeviceConnected(device: BluetoothDevice) {}
    // Called with true from connect(true) on the caller's thread. This happens after any previous
    // link has been closed, which may first report onSessionStateChange(false), and before the new
    // GATT connection starts.
    fun onDeviceConnecting(status: Boolean) {}
    fun onDeviceFileUpdate(deviceFile: BleDeviceFile) {}
    fun onDeviceRequestAGpsFile(url: String) {}
    fun onDeviceSMSQuickReply(smsQuickReply: BleSMSQuickReply) {}
    fun onDoubleScreenSettingsUpdate(doubleScreenSettings: BleDoubleScreenSettings) {}
    fun onDrinkWaterUpdate(drinkWaterSettings: BleDrinkWaterSettings) {}
    fun onEarphoneAncSettingsUpdate(earphoneAncSettings: BleEarphoneAncSettings) {}
    fun onEarphoneCallUpdate(value: Int) {}
    fun onEarphoneKeyUpdate(earphoneKey: BleEarphoneKey) {}
    fun onEarphoneSoundEffectsSettingsUpdate(earphoneSoundEffectsSettings: BleEarphoneSoundEffectsSettings) {}
    fun onEarphoneStateUpdate(earphoneState: BleEarphoneState) {}
    fun onFactoryTestUpdate(factoryTest: BleFactoryTest) {}
    fun onFindEarphoneUpdate(findEarphone: BleFindEarphone) {}
    fun onFindPhone(status: Boolean) {}
    fun onFindWatchUpdate(value: Int) {}
    fun onFollowSystemLanguage(status: Boolean) {}
    fun onGestureWake2Update(gestureWake2: BleGestureWake2) {}
    fun onHIDState(value: Int) {}
    fun onHIDValueChange(value: Int) {}
    fun onHighAntiAssistChange(value: Int) {}
    fun onIPCExceptionUpdate(ipcException: BleIPCException) {}
    fun onIPCOTAStateUpdate(ipcOtaState: BleIPCOTAState) {}
    fun onIPCStoresInfoUpdate(ipcStoresInfo: BleIPCStoresInfo) {}
    fun onIdentityCreate(status: Boolean, deviceInfo: BleDeviceInfo? = null) {}
    fun onIdentityDelete(status: Boolean) {}
    fun onIdentityDeleteByDevice(isDevice: Boolean) {}
    fun onIncomingCallRingUpdate(value: Int) {}
    fun onIncomingCallStatus(status: Int) {}
    fun onLoveTapUpdate(loveTap: BleLoveTap) {}
    fun onNoDisturbUpdate(noDisturbSettings: BleNoDisturbSettings) {}
    fun onNotificationLightScreenSetUpdate(value: Int) {}
    // Gets the settings the earphone sends with any flag other than READ; a READ reply goes to
    // onReadNotificationSettings2 instead. An acknowledgement of settings sent from the phone
    // reaches neither, because the ACK bit sends it down the reply path first.
    fun onNotificationSettings2Update(notificationSettings2: BleNotificationSettings2) {}
    fun onQiblaSettingsUpdate() {}
    fun onReadActivity(list: List<BleActivity>) {}
    fun onReadAlarm(list: List<BleAlarm>) {}
    fun onReadAppInfoList(appInfoList: BleAppInfoList) {}
    fun onReadBacCalibration(bacCalibration: BleBacCalibration, bleKeyFlag: BleKeyFlag) {}
    fun onReadBacklight(value: Int) {}
    fun onReadBatteryUsage(batteryUsage: BleBatteryUsage) {}
    // The address is the payload bytes decoded to a String with Kotlin's default UTF-8, with no
    // check on length or format.
    fun onReadBleAddress(address: String) {}
    fun onReadBloodPressure(list: List<BleBloodPressure>) {}
    fun onReadBloodPressureCalibration(bloodPressureCalibration: BleBloodPressureCalibration) {}
    fun onReadCPUserInfo(cpUserInfo: BleCPUserInfo) {}
    fun onReadCalibrationData(calibrationData: BleCalibrationData) {}
    fun onReadChatApp(chatApp: BleChatApp) {}
    fun onReadCheckInEveryDay(checkInEveryDay: BleCheckInEveryDay) {}
    fun onReadClassicBluetoothState(value: Int) {}
    fun onReadCoachingIds(coachingIds: BleCoachingIds) {}
    fun onReadDailyPower(list: List<BlePhysicalPower>) {}
    fun onReadDateFormat(value: Int) {}
    fun onReadDeviceFile(deviceFile: BleDeviceFile) {}
    fun onReadDeviceInfo(deviceInfo: BleDeviceInfo) {}
    // Answers the DEVICE_INFO2 READ the connector sends right after notifications are enabled,
    // before login finishes. The value is stored on the link first, so connectClassic can already
    // use its classic address from inside this call.
    fun onReadDeviceInfo2(deviceInfo: BleDeviceInfo2) {}
    fun onReadDeviceLanguages2(deviceLanguages2: BleDeviceLanguages2) {}
    fun onReadDeviceUniqueDataSettings(deviceUniqueDataSettings: BleDeviceUniqueDataSettings) {}
    fun onReadDoubleScreenSettings(doubleScreenSettings: BleDoubleScreenSettings) {}
    fun onReadDrinkWater(drinkWaterSettings: BleDrinkWaterSettings) {}
    fun onReadEarphoneAncSettings(earphoneAncSettings: BleEarphoneAncSettings) {}
    fun onReadEarphoneCall(value: Int) {}
    fun onReadEarphoneInfo(earphoneInfo: BleEarphoneInfo) {}
    fun onReadEarphoneKey(earphoneKey: BleEarphoneKey) {}
    fun onReadEarphonePower(earphonePower: BleEarphonePower) {}
    fun onReadEarphoneSoundEffectsSettings(earphoneSoundEffectsSettings: BleEarphoneSoundEffectsSettings) {}
    fun onReadEarphoneState(earphoneState: BleEarphoneState) {}
    fun onReadEcgSettings(ecgSettings: BleEcgSettings) {}
    fun onReadFilePath(appAudioBookList: BleAppAudioBookList) {}
    fun onReadFirmwareVersion(version: String) {}
    fun onReadGestureWake2(gestureWake2: BleGestureWake2) {}
    fun onReadGirlCareMonthly(girlCareMonthly: BleGirlCareMonthly) {}
    fun onReadGoMoreSettings(goMoreSettings: BleGoMoreSettings) {}
    fun onReadGpsFirmwareVersion(value: String) {}
    fun onReadHanBaoSettings(hanBaoSettings: BleHanBaoSettings) {}
    fun onReadHeartRate(list: List<BleHeartRate>) {}
    fun onReadHeartRateZones(heartRateZones: BleHeartRateZones) {}
    fun onReadHrMonitoringSettings(hrMonitoringSettings: BleHrMonitoringSettings) {}
    fun onReadHrMonitoringSettingsV2(value: Int) {}
    fun onReadHrvBaseLine(hrvBaseLine: BleHrvBaseLine) {}
    fun onReadIPCInfo(ipcInfo: BleIPCInfo) {}
    fun onReadIPCStoresInfo(ipcStoresInfo: BleIPCStoresInfo) {}
    fun onReadIPCVersion(value: String) {}
    fun onReadIncomingCallRing(value: Int) {}
    fun onReadLactateThreshold(list: List<BleLactateThreshold>) {}
    fun onReadLanguage(value: Int) {}
    fun onReadNetworkFirmwareVersion(value: String) {}
    fun onReadNoDisturb(noDisturbSettings: BleNoDisturbSettings) {}
    fun onReadNotificationSettings2(notificationSettings2: BleNotificationSettings2) {}
    fun onReadOptionalMapAuthInfo(optionalMapAuthInfo: BleOptionalMapAuthInfo) {}
    fun onReadPower(power: Int) {}
    fun onReadPower2(power2: BlePower2) {}
    fun onReadQiblaSettings(qiblaSettings: BleQiblaSettings) {}
    fun onReadRelaxReminder(relaxReminder: BleRelaxReminder) {}
    fun onReadRespiratoryRate(list: List<BleRespiratoryRate>) {}
    fun onReadRestingHeartRate(value: Int) {}
    fun onReadRingVibrationSet(ringVibrationSettings: BleRingVibrationSettings) {}
    fun onReadSGKeywordAwake(sgKeywordAwake: BleSGKeywordAwake) {}
    fun onReadSGSleepSet(value: Int) {}
    fun onReadScreenBrightnessSet(value: Int) {}
    fun onReadSedentariness(sedentarinessSettings: BleSedentarinessSettings) {}
    fun onReadSleep(list: List<BleSleep>) {}
    fun onReadSleepMonitoringMode(value: Int) {}
    fun onReadSleepQualityScore(value: Int) {}
    fun onReadSleepRespiratoryRate(value: Int) {}
    fun onReadSleepRiskLevel(value: Int) {}
    fun onReadSosContact(sosContact: BleSosContact) {}
    fun onReadSportDurationGoal(value: Int) {}
    fun onReadStock(list: List<BleStock>) {}
    fun onReadStock(status: Boolean) {}
    fun onReadTemperatureUnit(value: Int) {}
    fun onReadTrainingStatus(list: List<BleTrainingStatus>) {}
    fun onReadUiPackVersion(value: String) {}
    fun onReadVitalityValue(list: List<BleVitality>) {}
    fun onReadWatchFaceIndex(watchFaceIndex: BleWatchFaceIndex) {}
    fun onReadWatchFaceSwitch(value: Int) {}
    fun onReadWeatherRealTime(status: Boolean) {}
    fun onReadWorldClock(list: List<BleWorldClock>) {}
    fun onReceiveGSensorMotion(list: List<BleGSensorMotion>) {}
    fun onReceiveGSensorRaw(list: List<BleGSensorRaw>) {}
    fun onReceiveGSensorSHSY(list: List<BleGSensorSHSY>) {}
    fun onReceiveHRRaw(list: List<BleHRRaw>) {}
    fun onReceiveLocationGga(locationGga: BleLocationGga) {}
    fun onReceiveLocationGsv(list: List<BleLocationGsv>) {}
    fun onReceiveMusicCommand(musicCommand: MusicCommand) {}
    fun onReceivePpgSHSY(list: List<BlePpgSHSY>) {}
    // Each call carries one whole packet, rebuilt from its pieces of at most 20 bytes by the
    // length field and parsed as a BleRecordPacket. The pieces are joined in the order they arrive
    // on the main thread.
    fun onReceiveRecordPacket(recordPacket: BleRecordPacket) {}
    fun onRequestAgpsPrerequisite() {}
    fun onRequestLocation(value: Int) {}
    fun onRingVibrationSetUpdate(ringVibrationSettings: BleRingVibrationSettings) {}
    fun onSGTestUpdate(sgTest: BleSGTest) {}
    fun onScreenBrightnessSetUpdate(value: Int) {}
    // false comes from close(). That happens on a GATT disconnect, when connect() replaces a link,
    // after unbind() has written its queue, and when the earphone deletes the binding or refuses
    // to create one. It is reported only when a link existed.
    fun onSessionStateChange(status: Boolean) {}
    fun onSosContactUpdate(sosContact: BleSosContact) {}
    fun onSportEndNotifyUpdate(value: Int) {}
    fun onStepGoalUpdate(value: Int) {}
    fun onStockDelete(value: Int) {}
    fun onStreamProgress(status: Boolean, errorCode: Int, total: Int, completed: Int, bleKey: BleKey? = null) {}
    fun onTimeUpdate() {}
    fun onUpdateAppSportState(appSportState: BleAppSportState?) {}
    fun onUpdateWatchFaceSwitch(status: Boolean) {}
    fun onVibrationUpdate(value: Int) {}
    fun onVibrationUpdateV2(value: Int) {}
    fun onWatchFaceIndexCreate(status: Boolean) {}
    fun onWatchFaceIndexUpdate(watchFaceIndex: BleWatchFaceIndex) {}
    fun onWearWayUpdate(value: Int) {}
    fun onWorldClockDelete(value: Int) {}
}
