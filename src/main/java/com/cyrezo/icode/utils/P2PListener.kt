/*
 * Bridges callbacks from the native P2P layer into the app. Connection accept, reject and ready
 * events and playback status become broadcasts limited to this app's package, and every other
 * callback does nothing. A timed alarm starts a round trip: it broadcasts a request for the device
 * name and registers a one-shot receiver for the reply. That receiver then, on a background
 * coroutine, posts the alarm through ApiServices, broadcasts the stored record and shows a local
 * notification.
 */
package com.cyrezo.icode.utils

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.p2p.core.P2PInterface.IP2P
import com.cyrezo.icode.data.model.IcodeNotificationModel
import com.cyrezo.indihomesmart.common.data.source.remote.network.ApiServices
import com.cyrezo.indihomesmart.common.utils.NotificationUtils
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The Application is the only state; every broadcast and receiver registration goes through it.
 */
class P2PListener(private val app : Application) : IP2P {
    override fun vRetPostFromeNative(
        what: Int,
        iDesID: Int,
        arg1: Int,
        arg2: Int,
        msgStr: String?
    ) {

    }

    override fun vAccept(type: Int, state: Int) {
        val intent = Intent()
        intent.action = "com.cyrezo.indihome.smart.ui.player.P2P_ACCEPT"
        // Type and state travel together as one two-element int array under the key type, e.g.
        // type 1 and state 0 become [1, 0], so receivers must read an int array.
        intent.putExtra("type", intArrayOf(type, state))
        // Setting the package keeps the broadcast inside this app; the same is done for every
        // broadcast here.
        intent.setPackage(app.packageName)
        app.sendBroadcast(intent)
    }

    override fun vRetRTSPNotify(arg2: Int, msg: String?) {

    }

    override fun vReject(deviceId: String?, reason_code: Int, exCode1: Int, exCode2: Int) {
        val intent = Intent()
        intent.action = "com.cyrezo.indihome.smart.ui.player.P2P_REJECT"
        intent.putExtra("exCode1", exCode1)
        intent.putExtra("exCode2", exCode2)
        intent.putExtra("reason_code", reason_code)
        intent.setPackage(app.packageName)
        app.sendBroadcast(intent)
    }

    override fun vConnectReady() {
        val intent = Intent()
        intent.action = "com.cyrezo.indihome.smart.ui.player.P2P_READY"
        intent.setPackage(app.packageName)
        app.sendBroadcast(intent)
    }

    override fun vRetUserData(cmd: Byte, option: Byte, data: IntArray?) {

    }

    override fun vRecvAudioVideoData(byFram: ByteArray?, type: Int, nlen: Int, nSysTime: Long, framebuf: ByteArray?, framebuflen: Int, FrameTimestap: Long) {

    }

    override fun vRetPlayBackStatus(status: Int) {
        val intent = Intent()
        intent.action = "com.cyrezo.indihome.smart.ui.player.P2P_PLAYBACKSTATUS"
        intent.putExtra("status", status)
        intent.setPackage(app.packageName)
        app.sendBroadcast(intent)
    }

    override fun vRetPlaySize(type: Int, nSlider: Int, canReplay: Boolean) {

    }

    override fun vRetPlayBackPos(length: Int, currentPos: Int) {

    }

    override fun vCalling(isOutCall: Boolean, threeNumber: String?, type: Int) {

    }

    override fun vChangeVideoMask(state: Int) {

    }

    override fun vRetNewSystemMessage(iSystemMessageType: Int, iSystemMessageIndex: Int) {

    }

    override fun vAllarming(
        srcId: String?,
        type: Int,
        isSupportExternAlarm: Boolean,
        iGroup: Int,
        iItem: Int,
        isSurpportDelete: Boolean
    ) {

    }

    override fun vAllarmingWitghTime(
        srcId: String?,
        type: Int,
        option: Int,
        iGroup: Int,
        iItem: Int,
        imagecounts: Int,
        imagePath: String?,
        alarmCapDir: String?,
        pAlarmPicType: String?,
        sensorName: String?,
        deviceType: Int
    ) {

        // The serial sent is the source id with an IPC_ prefix, e.g. srcId 42 gives IPC_42, and
        // the reply is matched against that same string.
        val o = Intent()
        o.action = "notif_get_device_name"
        o.putExtra("serial", "IPC_$srcId")
        o.setPackage(app.packageName)
        app.sendBroadcast(o)

        // Wait for the device name reply before creating the alarm notification
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                // A reply that carries another device's serial is ignored. The receiver then
                // unregisters itself, so it handles exactly one matching reply.
                val replySerial = intent?.getStringExtra("serial")
                // A reply with no serial extra at all is still accepted.
                if (replySerial != null && replySerial != "IPC_$srcId") return
                app.unregisterReceiver(this)
                val name = intent?.getStringExtra("name")?:"No Name Device"

                // The pattern yields only milliseconds plus the zone offset, which becomes the
                // tail of the alarm time: above API 23 the offset is ISO style like +07:00,
                // otherwise like +0700.
                val f = SimpleDateFormat("SSS${if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) "XXX" else "Z"}", Locale.getDefault())
                val timeString: String = f.format(System.currentTimeMillis())

                val devID = "IPC_$srcId"

                // Each run of 14 characters in the image path is split 4-2-2-2-2-2 into an ISO
                // date-time, e.g. 12345678901234 with tail 567+07:00 becomes
                // 1234-56-78T90:12:34.567+07:00; a shorter path is kept unchanged.
                val dateTime = "$imagePath".replace("(....)(..)(..)(..)(..)(..)".toRegex(), "$1-$2-$3T$4:$5:$6.$timeString")
                // Network work runs on the IO dispatcher in a new scope not bound to any
                // lifecycle, so onReceive returns at once.
                CoroutineScope(Dispatchers.IO).launch {
                    // Stays empty if the API call fails, and the notification is then built with
                    // an empty id.
                    var id: String = ""
                    suspend fun updateUI() {
                        val notificationModel = IcodeNotificationModel(
                            id,
                            "Motion Detection Alarm",
                            name + " (${devID})",
                            dateTime
                        )
                        val notificationUtils = NotificationUtils()
                        val im = notificationUtils.getNotificationIntent(app, "Motion Detection Alarm","Gerakan terdeteksi")
                        im.putExtra("icodeNotif", notificationModel)
                        notificationUtils.sendNotification(app, im, notificationUtils.getAlarmChannel())
                    }
                    try {
                        // ApiServices is resolved lazily from Koin through a throwaway
                        // KoinComponent, because this class is not one.
                        val api = object : KoinComponent {
                            val value: ApiServices by inject()
                        }.value
                        val request = api.createNotification(
                            "icode",
                            devID,
                            devID,
                            name,
                            "$alarmCapDir",
                            "$imagePath",
                            "$type"
                        )
                        id = request.data.alarmId

                        // Other parts of the app learn about the stored alarm through this
                        // broadcast, which carries the response data as the item extra.
                        val p = Intent()
                        p.action = "notif_added_new"
                        p.putExtra("item", request.data)
                        p.setPackage(app.packageName)
                        app.sendBroadcast(p)
                    }catch (e : Throwable) {
                        e.printStackTrace()
                    }
                    finally {
                        // Running in finally shows the notification whether or not the server call
                        // succeeded.
                        updateUI()
                    }
                }
            }
        }
        val filter = IntentFilter().apply { addAction("notif_got_device_name")}
        // From Android 13 an export flag is passed; RECEIVER_NOT_EXPORTED keeps broadcasts from
        // other apps out of this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            app.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            app.registerReceiver(receiver, filter)
        }

    }

    override fun vRetPlayNumber(iNumber: Int, data: IntArray?) {

    }

    override fun vGXNotifyFlag(flag: Int) {

    }

}
