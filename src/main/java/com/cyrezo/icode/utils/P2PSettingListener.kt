/*
 * Receives device setting results and acknowledgements from the P2P library through the ISetting
 * callback interface, and relays some of them to the rest of the app as broadcasts. Each
 * forwarding callback builds an Intent with a fixed action string, copies its arguments into
 * extras under fixed keys, and passes it to sendAppBroadcast, which limits delivery to the app's
 * own package. Other callbacks only write their arguments to the log, and many have empty bodies.
 * The class keeps no state besides the Application, so callbacks do not depend on their order.
 * Receivers must use exactly the action strings and extra keys written here.
 */
package com.cyrezo.icode.utils

import android.app.Application
import android.content.Intent
import android.util.Log
import com.p2p.core.P2PInterface.ISetting
import com.p2p.core.utils.MyUtils
import com.cyrezo.indihome.smart.utils.IcodeBindAlarmIdInfo
import java.util.ArrayList
import java.util.Arrays
import timber.log.Timber

/**
 * app is used only by sendAppBroadcast, for its package name and to send the broadcast. No other
 * field exists, so each callback works from its own arguments alone.
 */
class P2PSettingListener(private val app: Application) : ISetting {
    /**
     * Both arguments are forwarded under their own names. contactId is included here, so receivers
     * can ignore states that belong to a device they are not showing.
     */
    override fun vRetGetRemoteDefenceResult(contactId: String, state: Int) {
        Log.e("dxsTest", "vRetGetRemoteDefenceResult: $contactId : $state")
        val intent = Intent()
        intent.action = "com.cyrezo.indihome.smart.ui.player.P2P_GET_DEFENCE"
        intent.putExtra("contactId", contactId)
        intent.putExtra("state", state)
        sendAppBroadcast(intent)
    }

    /**
     * The remote record result goes out under an SD card action name, so receivers must listen for
     * P2P_SDCARD_GET_REMOTE to get it. Both ints pass through unchanged as "state" and "value".
     */
    override fun vRetGetRemoteRecordResult(state: Int, value: Int) {
        Log.e("dxsTest", "vRetGetRemoteRecordResult: $state : $value")
        val intent = Intent()
        intent.action = "com.cyrezo.indihome.smart.ui.player.P2P_SDCARD_GET_REMOTE"
        intent.putExtra("state", state)
        intent.putExtra("value", value)
        sendAppBroadcast(intent)
    }

    /**
     * Only the state is forwarded, with no device identifier, so a receiver cannot tell from the
     * intent which device answered.
     */
    override fun vRetGetBuzzerResult(state: Int) {
        Log.e("dxsTest", "vRetGetBuzzerResult: $state")
        val intent = Intent()
        intent.action = "com.cyrezo.indihome.smart.ui.player.P2P_GET_BUZZER"
        intent.putExtra("state", state)
        sendAppBroadcast(intent)
    }

    /**
     * id and value are forwarded unchanged. vRetSetMotionResult uses the same extra keys under a
     * different action.
     */
    override fun vRetGetMotionResult(id: Int, value: Int) {
        val intent = Intent()
        intent.action = "com.cyrezo.indihome.smart.ui.player.P2P_GET_MOTION"
        intent.putExtra("id", id)
        intent.putExtra("value", value)
        sendAppBroadcast(intent)
    }

    /**
     * The network type goes out under the key "type", matching the parameter name.
     */
    override fun vRetGetNetTypeResult(type: Int) {
        val intent = Intent()
        intent.action = "com.cyrezo.indihome.smart.ui.player.P2P_GET_NET_TYPE"
        intent.putExtra("type", type)
        sendAppBroadcast(intent)
    }

    /**
     * The parameter is named type, but it is stored under the key "value", so receivers must read
     * "value".
     */
    override fun vRetGetImageReverseResult(type: Int) {
        val intent = Intent()
        intent.action = "com.cyrezo.indihome.smart.ui.player.P2P_GET_IMAGE_REVERSE"
        intent.putExtra("value", type)
        sendAppBroadcast(intent)
    }

    /**
     * The state argument is stored under "value", not "state", so receivers read
     * getIntExtra("value", ...).
     */
    override fun vRetGetTimeZone(state: Int) {
        val intent = Intent()
        intent.action = "com.cyrezo.indihome.smart.ui.player.P2P_GET_TIMEZONE"
        intent.putExtra("value", state)
        sendAppBroadcast(intent)
    }

    /**
     * This callback and vRetGetPreRecord below only log, so the audio device type and pre-record
     * state never reach any receiver.
     */
    override fun vRetGetAudioDeviceType(type: Int) {
        Log.d("dxsTest", "vRetGetAudioDeviceType: $type")
    }

    override fun vRetGetPreRecord(state: Int) {
        Log.d("dxsTest", "vRetGetPreRecord: $state")
    }

    /**
     * The set result travels under "result" on P2P_SDCARD_SET_REMOTE, the set counterpart of the
     * action used by vRetGetRemoteRecordResult.
     */
    override fun vRetSetRemoteRecordResult(result: Int) {
        val intent = Intent()
        intent.action = "com.cyrezo.indihome.smart.ui.player.P2P_SDCARD_SET_REMOTE"
        intent.putExtra("result", result)
        sendAppBroadcast(intent)
    }

    /**
     * Unlike the other set callbacks, the set result is stored under "state" rather than "result",
     * the same key that vRetGetBuzzerResult uses on its own action.
     */
    override fun vRetSetBuzzerResult(result: Int) {
        val intent = Intent()
        intent.action = "com.cyrezo.indihome.smart.ui.player.P2P_SET_BUZZER"
        intent.putExtra("state", result)
        sendAppBroadcast(intent)
    }

    /**
     * This callback logs before it broadcasts. The keys id and value match vRetGetMotionResult,
     * but the action is P2P_SET_MOTION, so get and set replies reach separate receivers.
     */
    override fun vRetSetMotionResult(id: Int, value: Int) {
        Log.e("dxsTest", "vRetSetMotionResult: $id : $value")
        val intent = Intent()
        intent.action = "com.cyrezo.indihome.smart.ui.player.P2P_SET_MOTION"
        intent.putExtra("id", id)
        intent.putExtra("value", value)
        sendAppBroadcast(intent)
    }

    /**
     * The set result is forwarded under "result" on P2P_SET_NET.
     */
    override fun vRetSetNetTypeResult(result: Int) {
        val intent = Intent()
        intent.action = "com.cyrezo.indihome.smart.ui.player.P2P_SET_NET"
        intent.putExtra("result", result)
        sendAppBroadcast(intent)
    }

    /**
     * The device time string is only logged and is never broadcast.
     */
    override fun vRetGetDeviceTimeResult(time: String) {
        Log.e("dxsTest", "vRetGetDeviceTimeResult: $time")
    }

    /**
     * The email result is only logged, under the tag "zxy", and nothing is broadcast.
     */
    override fun vRetAlarmEmailResult(result: Int, email: String) {
        Log.d("zxy", "vRetAlarmEmailResult: " + result + " : " + email)
    }

    override fun vRetAlarmEmailResultWithSMTP(
        result: Int,
        email: String,
        smtpport: Int,
        option: Byte,
        smtpMessage: Array<String>,
        reserve: Byte
    ) {
        // Only logs under the tag "zxy". None of the SMTP port, option or message values are
        // passed on to the rest of the app.
        Log.d(
            "zxy",
            "vRetAlarmEmailResultWithSMTP: $result,$email,$smtpport,$smtpMessage,$option,$reserve"
        )
    }

    /**
     * types, strengths and names may be null, and their extras are still set when they are.
     * Receivers reading getIntArrayExtra or getStringArrayExtra must therefore expect null. count
     * is forwarded separately and is not checked against the array lengths.
     */
    override fun vRetWifiResult(
        result: Int,
        currentId: Int,
        count: Int,
        types: IntArray?,
        strengths: IntArray?,
        names: Array<String?>?
    ) {
        val intent = Intent()
        intent.action = "com.cyrezo.indihome.smart.ui.player.P2P_GET_WIFI"
        intent.putExtra("result", result)
        intent.putExtra("currentId", currentId)
        intent.putExtra("count", count)
        intent.putExtra("types", types)
        intent.putExtra("strengths", strengths)
        intent.putExtra("names", names)
        sendAppBroadcast(intent)
    }

    override fun vRetBindAlarmIdResult(
        srcID: Int,
        result: Int,
        maxCount: Int,
        data: Array<String?>?
    ) {
        // data?.toList() lets a null data array log as "null" instead of failing, and lets a
        // non-null array show its elements.
        Log.e(
            "dxsTest",
            "vRetBindAlarmIdResult: " + srcID + " : " + result + " : " + maxCount + " : " + data?.toList()
        )
        // All four values are wrapped into one IcodeBindAlarmIdInfo and sent as the single extra
        // "bindInfo". For this putExtra call to compile, the type must be Parcelable or
        // Serializable.
        val bindAlarmIdInfo = IcodeBindAlarmIdInfo(srcID, result, maxCount, data)
        val intent = Intent()
        intent.action = "com.cyrezo.indihome.smart.ui.player.P2P_GET_BIND_ALARM_ID"
        intent.putExtra("bindInfo", bindAlarmIdInfo)
        sendAppBroadcast(intent)
    }

    /**
     * The file names go under "recordList", not "names". option0 and option1 are stored as byte
     * extras, so receivers must read them with getByteExtra.
     */
    override fun vRetGetRecordFiles(
        names: Array<String>,
        option0: Byte,
        option1: Byte
    ) {
        val intent = Intent()
        intent.action = "com.cyrezo.indihome.smart.ui.player.P2P_RECORDFILES"
        intent.putExtra("recordList", names)
        intent.putExtra("option0", option0)
        intent.putExtra("option1", option1)
        sendAppBroadcast(intent)
    }

    /**
     * Only logs the contact id and the command bytes. Arrays.toString prints each byte. len is not
     * used, and nothing is broadcast.
     */
    override fun vRetCustomCmd(contactId: Int, len: Int, cmd: ByteArray) {
        Log.e("dxsTest", "ACK_vRetCustomCmd:" + contactId + "cmd:" + Arrays.toString(cmd))
    }

    /**
     * Only cur_version is forwarded. result, the three component versions and contactId are
     * dropped, so a receiver cannot tell a failed query from the intent alone.
     */
    override fun vRetGetDeviceVersion(
        result: Int,
        cur_version: String,
        iUbootVersion: Int,
        iKernelVersion: Int,
        iRootfsVersion: Int,
        contactId: Int
    ) {
        val intent = Intent()
        intent.action = "com.cyrezo.indihome.smart.ui.player.P2P_GET_DEVICE_VERSION"
        intent.putExtra("cur_version", cur_version)
        sendAppBroadcast(intent)
    }

    override fun vRetCheckDeviceUpdate(
        contactId: String,
        result: Int,
        cur_version: String,
        upg_version: String
    ) {
        // This action and the next two use the com.cyrezo.smarthome prefix instead of
        // com.cyrezo.indihome.smart, and receivers must register for these strings exactly.
        // contactId is not forwarded. cur_version goes out as "version" and upg_version as
        // "new_version".
        val intent = Intent()
        intent.action = "com.cyrezo.smarthome.P2P_GET_DEVICE_UPDATE"
        intent.putExtra("result", result)
        intent.putExtra("version", cur_version)
        intent.putExtra("new_version", upg_version)
        sendAppBroadcast(intent)
    }

    /**
     * result and value pass through unchanged under their own names.
     */
    override fun vRetDoDeviceUpdate(contactId: String, result: Int, value: Int) {
        val intent = Intent()
        intent.action = "com.cyrezo.smarthome.P2P_DO_DEVICE_UPDATE"
        intent.putExtra("result", result)
        intent.putExtra("value", value)
        sendAppBroadcast(intent)
    }

    /**
     * This action carries the smarthome prefix together with a .ui.player segment, so its string
     * differs from both the update actions above and the indihome actions.
     */
    override fun vRetSetTimeZone(result: Int) {
        val intent = Intent()
        intent.action = "com.cyrezo.smarthome.ui.player.RET_SET_TIME_ZONE"
        intent.putExtra("result", result)
        sendAppBroadcast(intent)
    }

    /**
     * All four ints are forwarded under their parameter names. No device identifier is included.
     */
    override fun vRetGetSdCard(total: Int, free: Int, sdCardId: Int, state: Int) {
        val intent = Intent()
        intent.action = "com.cyrezo.indihome.smart.ui.player.P2P_SDCARD"
        intent.putExtra("total", total)
        intent.putExtra("free", free)
        intent.putExtra("sdCardId", sdCardId)
        intent.putExtra("state", state)
        sendAppBroadcast(intent)
    }

    /**
     * Only the format result is forwarded, under "result".
     */
    override fun vRetSdFormat(result: Int) {
        val intent = Intent()
        intent.action = "com.cyrezo.indihome.smart.ui.player.P2P_SDCARD_FORMAT"
        intent.putExtra("result", result)
        sendAppBroadcast(intent)
    }

    /**
     * Only logs. The IP configuration bytes are neither parsed nor broadcast. vRetGetDeviceIPInfo
     * is the callback that decodes an address.
     */
    override fun vRetIpConfig(result: ByteArray) {
        Log.e("dxsTest", "vRetIpConfig:$result")
    }

    /**
     * Only logs. toList() makes the log show the language codes themselves.
     */
    override fun vRetDeviceLanguege(
        result: Int, languegecount: Int, curlanguege: Int, langueges: IntArray
    ) {
        Log.e("dxsTest", "vRetDeviceLanguege: $result : $languegecount : $curlanguege : ${langueges.toList()}")
    }

    /**
     * This callback and each following one down to vRetGetLockState only log their arguments. None
     * of these results is broadcast.
     */
    override fun vRetSetWifiMode(id: String, result: Int) {
        Log.e("dxsTest", "vRetSetWifiMode: $id : $result")
    }

    override fun vRetDeviceType(id: String, mainType: Int, subType: Int) {
        Log.e("dxsTest", "vRetDeviceType: $id : $mainType : $subType")
    }

    override fun vRetGetDefenceSwitch(value: Int) {
        Log.d("dxsTest", "vRetGetDefenceSwitch: $value")
    }

    override fun vRetGetPIRLightControl(value: Int) {
        Log.d("dxsTest", "vRetGetPIRLightControl: $value")
    }

    override fun vRetGetAutoSnapshotSwitch(value: Int) {
        Log.d("dxsTest", "vRetGetAutoSnapshotSwitch: $value")
    }

    override fun vRetGetMotionSensResult(value: Int) {
        Log.e("dxsTest", "vRetGetMotionSensResult: $value")
    }

    override fun vRetGetIRLEDResult(value: Int) {
        Log.e("dxsTest", "vRetGetIRLEDResult: $value")
    }

    /**
     * Arrays.toString is used so the log shows each byte of the AP Wi-Fi setting data.
     */
    override fun vRetGetApIsWifiSetting(contactId: String, data: ByteArray) {
        Log.e("dxsTest", "vRetGetApIsWifiSetting: $contactId : " + Arrays.toString(data))
    }

    override fun vRetGetLEDResult(contactId: String, iResult: Int) {
        Log.e("dxsTest", "vRetGetLEDResult: $contactId : $iResult")
    }

    override fun vRetGetRTSPResult(deviceId: String, result: Int) {
        Log.e("dxsTest", "vRetGetRTSPResult: $deviceId : $result")
    }

    override fun vRetGetLockState(deviceId: String, result: Int) {
        Log.e("dxsTest", "vRetGetLockState: $deviceId : $result")
    }

    override fun vRetGetDeviceIPInfo(contactId: String, data: ByteArray) {
        // 17 is the smallest size that holds the MAC bytes at offsets 11 through 16. For example,
        // a 17-byte array has indices 0 to 16. Shorter data is only logged, and no broadcast is
        // sent.
        if (data.size < 17) {
            Log.e("dxsTest2", "vRetGetDeviceIPInfo: $contactId : ${Arrays.toString(data)}" )
        }else{
            // IP address starts at offset 7, the 6-byte MAC address at offset 11
            val mac = ByteArray(6)
            // Copies exactly six bytes, data[11] to data[16], into mac, so the formatter sees only
            // the MAC bytes.
            System.arraycopy(data, 11, mac, 0, 6)
            // The MAC is formatted by MyUtils using ":" as the separator. The resulting string is
            // what receivers get as "macAddress".
            val macData = MyUtils.getMacAddress(mac, ":")
            val inetAddress = MyUtils.intToInetAddress(data, 7)
            // hostAddress returns the address as text without a name lookup.
            val ip = inetAddress.hostAddress
            Log.e("dxsTest2", "vRetGetDeviceIPInfo: IP = $ip MAC = $macData" )

            // The extra "data" holds the IP as a String, not the raw bytes, so receivers read it
            // with getStringExtra. contactId is included so receivers can match the address to a
            // device.
            val intent = Intent().apply {
                action = "com.cyrezo.indihome.smart.ui.player.P2P_GET_IP"
                putExtra("contactId", contactId)
                putExtra("data", ip)
                putExtra("macAddress", macData)
            }
            sendAppBroadcast(intent)
        }
    }

    /**
     * Only logs. Nothing from the FTP configuration is broadcast.
     */
    override fun vRetFTPConfigInfo(contactid: String, data: ByteArray) {
        Log.e("dxsTest2", "vRetFTPConfigInfo: $contactid ${Arrays.toString(data)}" )
        // The MAC copy runs only when data holds at least 17 bytes, so that offsets 11 through 16
        // exist.
        val mac = ByteArray(6)
        if (data.size >= 17) {
            System.arraycopy(data, 11, mac, 0, 6)
            MyUtils.getMacAddress(mac, ":")
        }
        // i is the offset passed to MyUtils on each pass. The loop runs data.size times, so it
        // tries every offset from 0 to data.size - 1.
        var i = 0
        for (b in data) {
            // Any exception thrown for one offset is caught, so the loop goes on to the next
            // offset instead of leaving the callback.
            try {
                // canonicalHostName can trigger a reverse name lookup for each offset tried,
                // unlike the hostAddress call in vRetGetDeviceIPInfo.
                val ip = MyUtils.intToInetAddress(data, i).canonicalHostName
                Log.e("dxsFTP", "vRetFTPConfigInfo: IP = $ip")
            } catch (e: Exception) {
                e.message
            }
            i++
        }
    }

    /**
     * This callback and the ones below it through vRetGetNightColorSupport only log the device id
     * and result.
     */
    override fun vRetGetObjectTracking(deviceId: String, result: Int) {
        Log.e("dxsTest", "vRetGetObjectTracking: $deviceId : $result")
    }

    override fun vRetGetScheduleDefence(deviceId: String, result: Int) {
        Log.e("dxsTest", "vRetGetScheduleDefence: $deviceId : $result")
    }

    override fun vRetGetSupportAddSensor(deviceId: String, result: Int) {
        Log.e("dxsTest", "vRetGetSupportAddSensor: $deviceId : $result")
    }

    /**
     * Arrays.toString makes the log show each byte of the record-days data.
     */
    override fun vRetGetHaveRecordDays(deviceId: String, data: ByteArray) {
        Log.e("dxsTest", "vRetGetHaveRecordDays: $deviceId : " + Arrays.toString(data))
    }

    override fun vRetGetDownloadVideoQuality(deviceId: String, result: Int) {
        Log.e("dxsTest", "vRetGetDownloadVideoQuality: $deviceId : $result")
    }

    override fun vRetGetBodyDetection(deviceId: String, result: Int) {
        Log.e("dxsTest", "vRetGetBodyDetection: $deviceId : $result")
    }

    override fun vRetGetNightColorSupport(deviceId: String, result: Int) {
        Log.e("dxsTest", "vRetGetNightColorSupport: $deviceId : $result")
    }

    /**
     * The acknowledgement id and result are only logged.
     */
    override fun ACK_vRetGetDeviceTime(
        msgId: Int,
        result: Int
    ) {
        Log.e("dxsTest", "msgId:$msgId--result:$result")
    }

    override fun ACK_vRetSetWifi(
        msgId: Int,
        result: Int
    ) {
        // msgId is dropped, and only result is forwarded. Receivers must register for this action
        // string exactly as written, including its smarthome prefix.
        val intent = Intent()
        intent.putExtra("result", result)
        intent.action = "com.cyrezo.smarthome..ui.player.P2P_SET_WIFI"
        sendAppBroadcast(intent)
    }

    override fun ACK_vRetGetWifiList(msgId: Int, result: Int) {
        // This acknowledgement logs through Timber instead of Log, so its output follows the app's
        // Timber setup.
        Timber.d("ACK_vRetGetWifiList")
        val intent = Intent()
        intent.putExtra("result", result)
        // Only result is forwarded, under the P2P_GET_SET_WIFI action. msgId is not included.
        intent.action = "com.cyrezo.indihome.smart.ui.player.P2P_GET_SET_WIFI"
        sendAppBroadcast(intent)
    }

    /**
     * The custom command acknowledgement is only logged. It is separate from vRetCustomCmd, which
     * logs the command bytes.
     */
    override fun ACK_vRetCustomCmd(msgId: Int, result: Int) {
        Log.e("dxsTest", "ACK_vRetCustomCmd:${msgId}result:$result")
    }

    /**
     * Only logged. The update progress itself arrives through vRetDoDeviceUpdate, which
     * broadcasts.
     */
    override fun ACK_vRetDoDeviceUpdate(msgId: Int, result: Int) {
        Log.e("dxsTest", "ACK_vRetDoDeviceUpdate:${msgId}result:$result")
    }

    /**
     * This acknowledgement and every following ACK_ callback down to ACK_vRetWarmLightSetting have
     * empty bodies, so these acknowledgements are dropped with no log entry.
     */
    override fun ACK_OpenDoor(msgId: Int, state: Int) {

    }

    override fun ACK_VRetGetLed(contactId: String, msgId: Int, state: Int) {

    }

    override fun ACK_VRetGetNvrInfo(deviceId: String, msgId: Int, state: Int) {

    }

    override fun ACK_VRetGetNvrIpcList(msgId: Int, state: Int) {

    }

    override fun ACK_VRetGetPresetPos(msgId: Int, state: Int) {

    }

    override fun ACK_VRetSetKeepClient(contactId: String, msgId: Int, state: Int) {

    }

    override fun ACK_VRetSetLed(contactId: String, msgId: Int, state: Int) {

    }

    override fun ACK_VRetSetVisitorDevicePassword(msgId: Int, state: Int) {

    }

    override fun ACK_vResult(
        deviceId: String,
        result: Int
    ) {

    }

    override fun ACK_vRetCancelDeviceUpdate(msgId: Int, result: Int) {

    }

    override fun ACK_vRetCheckDevicePassword(msgId: Int, result: Int, deviceId: String) {

    }

    override fun ACK_vRetCheckDeviceUpdate(msgId: Int, result: Int) {

    }

    override fun ACK_vRetClearDefenceAreaState(msgId: Int, result: Int) {

    }

    override fun ACK_vRetGetAlarmBindId(srcID: Int, result: Int) {

    }

    override fun ACK_vRetGetAlarmCenter(msgId: Int, state: Int) {

    }

    override fun ACK_vRetGetAlarmEmail(msgId: Int, deviceId: String, result: Int) {

    }

    override fun ACK_vRetGetApIsWifiSetting(contactId: String, msgId: Int, result: Int) {

    }

    override fun ACK_vRetGetDefenceArea(msgId: Int, result: Int) {

    }

    override fun ACK_vRetGetDefenceStates(contactId: String, msgId: Int, result: Int) {

    }

    override fun ACK_vRetGetDefenceWorkGroup(msgId: Int, state: Int) {

    }

    override fun ACK_vRetGetDeviceVersion(msgId: Int, result: Int, value: Int) {

    }

    override fun ACK_vRetGetFTPInfo(msgId: Int, state: Int) {

    }

    override fun ACK_vRetGetGarageLight(deviceId: String, result: Int) {

    }

    override fun ACK_vRetGetLockInfo(contactId: String, msgId: Int, result: Int) {

    }

    override fun ACK_vRetGetNpcSettings(contactId: String, msgId: Int, result: Int) {

    }

    override fun ACK_vRetGetPIRLight(msgId: Int, state: Int) {

    }

    override fun ACK_vRetGetRecordFileList(msgId: Int, result: Int) {

    }

    override fun ACK_vRetGetSDCard(msgId: Int, state: Int) {

    }

    override fun ACK_vRetGetSensorSwitchs(msgId: Int, state: Int) {

    }

    override fun ACK_vRetGetVideoQuality(msgId: Int, result: Int) {

    }

    override fun ACK_vRetGuardSetting(deviceId: String, result: Int) {

    }

    override fun ACK_vRetMessage(
        msgId: Int,
        result: Int
    ) {

    }

    override fun ACK_vRetSdFormat(msgId: Int, state: Int) {

    }

    override fun ACK_vRetSetAlarmBindId(msgId: Int, deviceId: String, result: Int) {

    }

    override fun ACK_vRetSetAlarmCenter(msgId: Int, state: Int) {

    }

    override fun ACK_vRetSetAlarmEmail(msgId: Int, result: Int) {

    }

    override fun ACK_vRetSetApStaWifiInfo(contactId: String, msgId: Int, result: Int) {

    }

    override fun ACK_vRetSetApStart(contactId: String, msgId: Int, result: Int) {

    }

    override fun ACK_vRetSetAutomaticUpgrade(msgId: Int, state: Int) {

    }

    override fun ACK_vRetSetBodyDetection(deviceId: String, result: Int) {

    }

    override fun ACK_vRetSetDefenceArea(msgId: Int, result: Int) {

    }

    override fun ACK_vRetSetDevicePassword(msgId: Int, result: Int) {

    }

    override fun ACK_vRetSetDeviceTime(msgId: Int, result: Int) {

    }

    override fun ACK_vRetSetDownloadVideoQuality(deviceId: String, result: Int) {

    }

    override fun ACK_vRetSetGPIO(msgId: Int, state: Int) {

    }

    override fun ACK_vRetSetGPIO1_0(msgId: Int, state: Int) {

    }

    override fun ACK_vRetSetGarageLight(deviceId: String, result: Int) {

    }

    override fun ACK_vRetSetGuardPlan(deviceId: String, result: Int) {

    }

    override fun ACK_vRetSetImageReverse(
        msgId: Int,
        result: Int
    ) {

    }

    override fun ACK_vRetSetInfraredSwitch(msgId: Int, result: Int) {

    }

    override fun ACK_vRetSetInitPassword(msgId: Int, result: Int) {

    }

    override fun ACK_vRetSetLEDStatus(contactId: String, msgId: Int, result: Int) {

    }

    override fun ACK_vRetSetLockInfo(contactId: String, msgId: Int, result: Int) {

    }

    override fun ACK_vRetSetNightColorSupport(deviceId: String, result: Int) {

    }

    override fun ACK_vRetSetNpcSettingsBuzzer(msgId: Int, deviceId: String, result: Int) {

    }

    override fun ACK_vRetSetNpcSettingsMotion(msgId: Int, deviceId: String, result: Int) {

    }

    override fun ACK_vRetSetNpcSettingsMotionSens(msgId: Int, deviceId: String, result: Int) {

    }

    override fun ACK_vRetSetNpcSettingsNetType(msgId: Int, result: Int) {

    }

    override fun ACK_vRetSetNpcSettingsRecordPlanTime(msgId: Int, result: Int) {

    }

    override fun ACK_vRetSetNpcSettingsRecordTime(msgId: Int, result: Int) {

    }

    override fun ACK_vRetSetNpcSettingsRecordType(msgId: Int, result: Int) {

    }

    override fun ACK_vRetSetNpcSettingsVideoFormat(msgId: Int, result: Int) {

    }

    override fun ACK_vRetSetNpcSettingsVideoVolume(msgId: Int, result: Int) {

    }

    override fun ACK_vRetSetObjectTracking(deviceId: String, result: Int) {

    }

    override fun ACK_vRetSetPIRLight(msgId: Int, state: Int) {

    }

    override fun ACK_vRetSetPreRecord(msgId: Int, state: Int) {

    }

    override fun ACK_vRetSetRedBlueAlarmLight(deviceId: String, convertAckResult: Int) {

    }

    override fun ACK_vRetSetRemoteDefence(contactId: String, msgId: Int, result: Int) {

    }

    override fun ACK_vRetSetRemoteRecord(msgId: Int, result: Int) {

    }

    override fun ACK_vRetSetSensorSwitchs(msgId: Int, state: Int) {

    }

    override fun ACK_vRetSetSpecialAlarmSound(deviceId: String, convertAckResult: Int) {

    }

    override fun ACK_vRetSetTimeZone(msgId: Int, state: Int) {

    }

    override fun ACK_vRetSetUpdateId(ipFour: String, msgId: Int, result: Int) {

    }

    override fun ACK_vRetSetVideoQuality(msgId: Int, result: Int) {

    }

    override fun ACK_vRetSetVisitorUnlock(
        deviceId: String,
        result: Int
    ) {

    }

    override fun ACK_vRetSetWhiteAlarmLight(deviceId: String, convertAckResult: Int) {

    }

    override fun ACK_vRetSetWiredAlarmInput(msgId: Int, state: Int) {

    }

    override fun ACK_vRetSetWiredAlarmOut(msgId: Int, state: Int) {

    }

    override fun ACK_vRetWarmLightSetting(deviceId: String, result: Int) {

    }

    /**
     * This callback and every following one down to vRetWhiteLightScheduleTimeSetting have empty
     * bodies. Their results are dropped without a log entry or a broadcast.
     */
    override fun VRetGetUsb(
        result1: Int,
        result2: Int,
        usbId: Int,
        state: Int
    ) {

    }

    override fun vACK_RecvSetLAMPStatus(result: Int, value: Int) {

    }

    override fun vRecvGetLAMPStatus(deviceId: String, result: Int) {

    }

    override fun vRecvGetPrepointSurpporte(deviceId: String, result: Int) {

    }

    override fun vRecvSetGPIOStatus(contactid: String, data: ByteArray) {

    }

    override fun vRecvSetLAMPStatus(deviceId: String, result: Int) {

    }

    override fun vRetAPModeSurpport(id: String, result: Int) {

    }

    override fun vRetAlarmPresetMotorPos(result: ByteArray) {

    }

    override fun vRetAuthManageMsgNotify(msgId: Long, msgType: Byte, bytes: ByteArray, msgSize: Int) {

    }

    override fun vRetCancelDeviceUpdate(result: Int) {

    }

    override fun vRetClearDefenceAreaState(result: Int) {

    }

    override fun vRetDefenceAreaName(contactid: String, data: ByteArray) {

    }

    override fun vRetDefenceAreaResult(result: Int, data: ArrayList<IntArray>, group: Int, item: Int) {

    }

    override fun vRetDefenceFrag(deviceId: String, frag: Int) {

    }

    override fun vRetDefenceSwitchStatus(result: Int) {

    }

    override fun vRetDefenceSwitchStatusResult(result: ByteArray) {

    }

    override fun vRetDeleteDeviceAlarmID(deviceId: String, result: Int, result1: Int) {

    }

    override fun vRetDeviceNotSupport(deviceId: String) {

    }

    override fun vRetDeviceNotSupportAlarmCenter() {

    }

    override fun vRetFgP2PNotifyAppUpdate(type: Int, bytes: ByteArray, size: Int) {

    }

    override fun vRetFishEyeData(iSrcID: Int, data: ByteArray, datasize: Int) {

    }

    override fun vRetFishInfo(contactid: String, data: ByteArray) {

    }

    override fun vRetFocusZoom(
        deviceId: String,
        result: Int
    ) {

    }

    override fun vRetGPIOStatus(contactid: String, level: ByteArray) {

    }

    override fun vRetGetAlarmCenter(result: Int, state: Int, ipdress: String, port: Int, userId: String) {

    }

    override fun vRetGetAlarmInterval(deviceId: String, result: Int) {

    }

    override fun vRetGetAllarmImage(id: Int, filename: String, errorCode: Int) {

    }

    override fun vRetGetAutomaticUpgrade(state: Int) {
    }

    override fun vRetGetDefenceWorkGroup(contactid: String, data: ByteArray) {

    }

    override fun vRetGetFocusZoom(
        deviceId: String,
        result: Int,
        value: Int
    ) {

    }

    override fun vRetGetFriendStatus(
        count: Int,
        contactIds: Array<String>,
        status: IntArray,
        types: IntArray,
        isFinish: Boolean
    ) {

    }

    override fun vRetGetGPIO(contactid: String, result: Int, bValueNs: Int) {

    }

    override fun vRetGetIndexFriendStatus(count: Int, strings: Array<String>, ints: IntArray, ints1: IntArray, ints2: IntArray, ints3: IntArray, ints4: IntArray, flag: Byte, longs: LongArray, ints5: Array<IntArray>, ints6: Array<IntArray>, ints7: IntArray, shorts: ShortArray) {

    }

    override fun vRetGetInfraredSwitch(state: Int, value: Int) {

    }

    override fun vRetGetNvrIpcList(contactId: String, date: Array<String>, number: Int) {

    }

    override fun vRetGetRecordPlanTimeResult(time: String) {

    }

    override fun vRetGetRecordTimeResult(
        time: Int
    ) {

    }

    override fun vRetGetRecordTypeResult(
        type: Int
    ) {

    }

    override fun vRetGetSensorSwitchs(
        result: Int,
        data: ArrayList<IntArray>
    ) {

    }

    override fun vRetGetSupportSetVisitorUnlock(deviceId: String, iResult: Int) {

    }

    override fun vRetGetVideoFormatResult(
        type: Int
    ) {

    }

    override fun vRetGetVideoVolumeResult(value: Int) {

    }

    override fun vRetGetWhiteLightState(
        deviceId: String,
        result: Int
    ) {

    }

    override fun vRetGetWhiteLightSupport(
        deviceId: String,
        result: Int
    ) {

    }

    override fun vRetGetWiredAlarmInput(state: Int) {
    }

    override fun vRetGetWiredAlarmOut(state: Int) {
    }

    override fun vRetGroupMessage(
        groupName: String,
        srcId: Int,
        msgType: Int,
        msg: ByteArray,
        msgSize: Int,
        reserve: Int
    ) {

    }

    override fun vRetGroupMessageAck(
        groupName: String,
        srcId: Int,
        result: Int
    ) {

    }

    override fun vRetGroupMessageOver() {

    }

    override fun vRetGuardPlan(deviceId: String, bytes: ByteArray) {

    }

    override fun vRetGuardSetting(deviceId: String, bytes: ByteArray) {

    }

    override fun vRetHxstPresetMotorPos(bytes: ByteArray) {

    }

    override fun vRetLockInfo(contactId: String, data: ByteArray) {

    }

    override fun vRetLoginAnother(result: Int) {

    }

    override fun vRetMessage(contactId: String, msg: String) {

    }

    override fun vRetNPCSettings(iSrcID: Int, iCount: Int, iSettingID: IntArray, iValue: IntArray) {

    }

    override fun vRetNPCVistorPwd(pwd: Int) {

    }

    override fun vRetNVRInfo(iSrcID: Int, data: ByteArray, datasize: Int) {

    }

    override fun vRetOfflineGroupMessage(
        groupName: String,
        srcId: Int,
        msgType: Int,
        msg: ByteArray,
        msgSize: Int,
        reserve: Int
    ) {

    }

    override fun vRetPresetMotorPos(result: ByteArray) {

    }

    override fun vRetRTSPType_M3(deviceId: String, result: Int) {

    }

    override fun vRetRedBlueAlarmLightSetting(deviceId: String, result: Int) {

    }

    override fun vRetRetGarageLightStatus(deviceId: String, bytes: ByteArray) {

    }

    override fun vRetSetAlarmCenter(result: Int) {
    }

    override fun vRetSetAlarmInterval(deviceId: String, result: Int) {

    }

    override fun vRetSetApStaWifiInfo(contactId: String, data: ByteArray) {

    }

    override fun vRetSetApStart(contactId: String, iResult: Int) {

    }

    override fun vRetSetAutoSnapshotSwitch(result: Int) {

    }

    override fun vRetSetAutomaticUpgrade(state: Int) {

    }

    override fun vRetSetDefenceSwitch(
        result: Int
    ) {

    }

    override fun vRetSetDefenceWorkGroup(contactid: String, data: ByteArray) {

    }

    override fun vRetSetDevicePasswordResult(
        result: Int
    ) {

    }

    override fun vRetSetDeviceTimeResult(
        result: Int
    ) {

    }

    override fun vRetSetFocusZoom(deviceId: String, result: Int, value: Int) {

    }

    override fun vRetSetGPIO(result: Int) {

    }

    /**
     * This overload and vRetSetGPIO(result) above are both empty, so GPIO set results are ignored
     * with or without a contact id.
     */
    override fun vRetSetGPIO(contactid: String, result: Int) {

    }

    override fun vRetSetIRLEDResult(contactId: String, iResult: Int) {

    }

    override fun vRetSetImageReverse(result: Int) {

    }

    override fun vRetSetInfraredSwitch(
        result: Int
    ) {

    }

    override fun vRetSetInitPasswordResult(result: Int) {

    }

    override fun vRetSetLEDResult(contactId: String, iResult: Int) {

    }

    override fun vRetSetMotionSensResult(iResult: Int) {

    }

    override fun vRetSetObjectTracking(deviceId: String, result: Int) {

    }

    override fun vRetSetPreRecord(result: Int) {

    }

    override fun vRetSetRTSPPWD(deviceId: String, result: Int) {

    }

    override fun vRetSetRTSPResult(deviceId: String, result: Int) {

    }

    override fun vRetSetRecordPlanTimeResult(
        result: Int
    ) {

    }

    override fun vRetSetRecordTimeResult(
        result: Int
    ) {

    }

    override fun vRetSetRecordTypeResult(
        result: Int
    ) {

    }

    override fun vRetSetRedBlueAlarmLight(deviceId: String, iResult: Int) {

    }

    override fun vRetSetRemoteDefenceResult(contactId: String, result: Int) {

    }

    override fun vRetSetScheduleDefence(deviceId: String, result: Int) {

    }

    override fun vRetSetSensorSwitchs(
        result: Int
    ) {

    }

    override fun vRetSetSpecialAlarmSound(deviceId: String, iResult: Int) {

    }

    override fun vRetSetVideoFormatResult(
        result: Int
    ) {

    }

    override fun vRetSetVisitorDevicePassword(
        result: Int
    ) {

    }

    override fun vRetSetVisitorUnlock(deviceId: String, iResult: Int) {

    }

    override fun vRetSetVolumeResult(
        result: Int
    ) {

    }

    override fun vRetSetWhiteAlarmLight(deviceId: String, iResult: Int) {

    }

    override fun vRetSetWhiteLight(deviceId: String, iResult: Int) {

    }

    override fun vRetSetWhiteLightSchedule(deviceId: String, iResult: Int) {

    }

    override fun vRetSetWiredAlarmInput(
        state: Int
    ) {

    }

    override fun vRetSetWiredAlarmOut(
        state: Int
    ) {

    }

    override fun vRetSpecialAlarmSoundSetting(deviceId: String, result: Int) {

    }

    override fun vRetSupport443DoorBell(deviceId: String, result: Int) {

    }

    override fun vRetSysMessage(msg: String) {

    }

    override fun vRetSystemMsgNotify(msgId: Long, msgType: Int, msg: ByteArray, msgSize: Int) {

    }

    override fun vRetVideoQuality(contactId: String, data: ByteArray) {

    }

    override fun vRetWarmLightSetting(deviceId: String, result: Int) {

    }

    override fun vRetWhiteAlarmLightSetting(deviceId: String, result: Int) {

    }

    override fun vRetWhiteLightSchedule(deviceId: String, result: Int) {

    }

    override fun vRetWhiteLightScheduleTimeSetting(
        deviceId: String,
        data: ByteArray
    ) {

    }

    /**
     * Every broadcast in this class goes through this method, so each one carries the app's
     * package.
     */
    private fun sendAppBroadcast(intent: Intent) {
        // setPackage must come before sendBroadcast, because the target package is read when the
        // broadcast is sent. It limits delivery to receivers inside this app. It also changes the
        // caller's Intent, which each callback creates new, so the change does not carry over
        // between calls.
        intent.setPackage(app.packageName)
        // The broadcast is sent from the Application context, so it does not depend on any
        // Activity being alive when a callback runs.
        app.sendBroadcast(intent)
    }
}
