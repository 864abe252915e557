/*
 * Turns incoming Firebase Cloud Messaging payloads into local notifications, and uploads refreshed
 * push tokens to the backend. onMessageReceived first asks the MoEngage helper whether a payload
 * came from that platform; if so, it builds the intent from the gcm_ keys, and if not, it routes
 * on the "type" key to login verification, verification, transaction or information, or a
 * device-alarm path. The device-alarm path and token upload run on serviceScope, which is backed
 * by the IO dispatcher and parented by serviceJob. That path broadcasts the message, fetches the
 * alarm details through ApiServices, and hands the first result to sendAlarmNotification.
 * onDestroy cancels serviceJob, which stops any of that work still pending.
 */
package com.cyrezo.indihomesmart.services

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.moengage.pushbase.MoEPushHelper
import com.cyrezo.indihomesmart.common.data.UserData
import com.cyrezo.indihomesmart.common.data.source.remote.network.ApiServices
import com.cyrezo.indihomesmart.common.data.source.remote.response.ItemAlarm
import com.cyrezo.indihomesmart.common.domain.model.MessageDataModel
import com.cyrezo.indihomesmart.common.domain.model.NotificationPageItemType
import com.cyrezo.indihomesmart.common.utils.NotificationUtils
import com.cyrezo.indihomesmart.common.utils.extensions.formatDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class NotificationService : FirebaseMessagingService() {

    private val user: UserData by inject()
    /**
     * One helper per service instance builds every intent, channel and local broadcast used below.
     */
    private val notifUtils = NotificationUtils()
    /**
     * Resolved lazily from Koin, so the lookup first happens inside the coroutines that call the
     * API.
     */
    private val shimApi: ApiServices by inject()

    /**
     * Parent of every coroutine launched here, so cancelling it in onDestroy cancels them all at
     * once.
     */
    private val serviceJob = Job()
    /**
     * Network calls go to the IO dispatcher, so onMessageReceived returns at once while the work
     * continues in the background.
     */
    private val serviceScope = CoroutineScope(Dispatchers.IO + serviceJob)

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        remoteMessage.data.let { data ->
            if (data.isNotEmpty()) {
                if (MoEPushHelper.getInstance().isFromMoEngagePlatform(data)) {
                    if (MoEPushHelper.getInstance().isSilentPush(data)) {
                        // Silent pushes from the platform are dropped without showing anything.
                        return
                    }

                    // Missing keys fall back to fixed placeholder values; pushId also selects the
                    // channel passed to getMoePushChannel.
                    val pushId = data["gcm_campaign_id"] ?: "11115"
                    val title = data["gcm_title"] ?: "Title"
                    val content = data["gcm_alert"] ?: "Content"

                    val notificationType = data["gcm_notificationType"]

                    val intent = notifUtils.getNotificationIntent(
                        this,
                        title,
                        content
                    )

                    // Only this exact type string takes the activity branch; any other value,
                    // including a missing key, falls through to the view-URL branch.
                    if (notificationType == "normal notification") {
                        val activityName = data["gcm_activityName"]

                        if (activityName == "com.moe.pushlibrary.activities.MoEActivity") {
                            intent.action = Intent.ACTION_VIEW
                            // If gcm_webUrl is absent, the intent keeps ACTION_VIEW but carries no
                            // data URI.
                            data["gcm_webUrl"]?.let { intent.data = Uri.parse(it) }
                        } else {
                            // A missing activity name leaves the className extra null.
                            val className = data["gcm_activityName"]

                            intent.putExtra("type", "navigation")
                            intent.putExtra("className", className)
                        }
                    } else {
                        intent.action = Intent.ACTION_VIEW
                        data["gcm_webUrl"]?.let { intent.data = Uri.parse(it) }
                    }

                    notifUtils.sendNotification(
                        this,
                        intent,
                        notifUtils.getMoePushChannel(pushId)
                    )
                } else {
                    // A missing "type" key matches no branch and so falls into the device-alarm
                    // path.
                    when (data["type"]) {
                        "login-verification" -> {
                            // The OTP is the last space-separated word of the message, e.g. "code
                            // is 4829" gives "4829"; a message with no space is used whole, and a
                            // missing message gives "0000".
                            val otp = data["message"]?.substringAfterLast(" ") ?: "0000"
                            val intent = notifUtils.getNotificationIntent(
                                this,
                                "Verifikasi Login",
                                "Seseorang mencoba login dari perangkat lain"
                            )
                            intent.putExtra("OTP_LOGIN_VERIFICATION", otp)
                            notifUtils.sendNotification(
                                this,
                                intent,
                                notifUtils.getTwoStepChannel()
                            )
                        }

                        "indihome-verification" -> {
                            val messageType = data["type"] ?: data["type"] ?: ""
                            val title = data["title"] ?: ""
                            val message = data["message"] ?: ""
                            val intent = notifUtils.getNotificationIntent(
                                this,
                                title,
                                message
                            )
                            // Only this boolean flag marks the intent; the notification goes to
                            // the transaction channel.
                            intent.putExtra("INDIHOME_VERIFICATION", true)
                            notifUtils.sendNotification(
                                this,
                                intent,
                                notifUtils.getTransactionChannel()
                            )
                        }

                        "transaction",
                        "information"
                        -> {
                            val messageType = data["type"] ?: data["type"] ?: ""
                            val title = data["title"] ?: remoteMessage.notification?.title ?: ""
                            val messageId = data["messageId"] ?: ""
                            val date = data["timestamp"] ?: ""
                            // The timestamp must be epoch milliseconds; a missing or non-numeric
                            // value such as "abc" falls back to the current time.
                            val dateMillis = date.toLongOrNull() ?: System.currentTimeMillis()
                            val message = data["message"] ?: remoteMessage.notification?.body ?: ""
                            val invoiceId = data["invoiceNumber"] ?: ""
                            val url = data["url"] ?: ""
                            val intent = notifUtils.getNotificationIntent(
                                this,
                                title,
                                message
                            )
                            intent.putExtra("type", messageType)
                            // These extras are added only when their key is present, so a receiver
                            // can tell an absent key from an empty value.
                            if (data.containsKey("url")) {
                                intent.putExtra("url", data["url"])
                            }
                            if (data.containsKey("browser")) {
                                intent.putExtra("browser", data["browser"])
                            }

                            if (data.containsKey("thankyou")) {
                                intent.putExtra("thankyou", data["thankyou"])
                            }

                            // The same instant is rendered three ways: a weekday date in
                            // Indonesian locale, a second-precision timestamp, and the time of
                            // day.
                            val strDate = SimpleDateFormat("EEEE, dd MMM yyyy", Locale("id", "ID"))
                                .format(Date(dateMillis)).toString()
                            val strTimestamp =
                                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
                                    .format(Date(dateMillis)).toString()
                            val strTime = SimpleDateFormat("HH:mm:ss")
                                .format(Date(dateMillis)).toString()

                            // The message model rides on the intent with empty image fields, the
                            // transaction channel's name, and no timeMillis.
                            intent.putExtra(
                                "com.cyrezo.indihomesmart.EXTRA_ALARM_INFO", MessageDataModel(
                                    id = messageId,
                                    title = title,
                                    message = message,
                                    imageShortUrl = "",
                                    imageUrl = "",
                                    isRead = false,
                                    link = url,
                                    date = strDate,
                                    time = strTime,
                                    rawDate = strTimestamp,
                                    itemType = NotificationPageItemType.MESSAGE,
                                    channelName = notifUtils.getTransactionChannel().channelName,
                                    deviceId = "",
                                    describe = "",
                                    alarmType = "",
                                    checked = false,
                                    invoiceNumber = invoiceId,
                                    timeMillis = null
                                )
                            )

                            notifUtils.sendNotification(
                                this,
                                intent,
                                notifUtils.getTransactionChannel()
                            )
                        }

                        else -> {
                            // Device alarm: broadcast the message, then fetch the alarm details
                            serviceScope.launch {
                                try {
                                    // The broadcast goes out before the network call, so listeners
                                    // receive the message even if the fetch below fails.
                                    notifUtils.sendLocalBroadcast(
                                        baseContext,
                                        data["message"] ?: "",
                                        RECEIVE_MESSAGE
                                    )

                                    // alarmId is passed even when null; only the first entry of
                                    // the returned list is used, and an empty list means no
                                    // notification.
                                    val response = shimApi.getNotification(data["alarmId"])
                                    if (response.data.list.isNotEmpty()) {
                                        sendAlarmNotification(
                                            data["message"] ?: "",
                                            response.data.list[0]
                                        )
                                    }
                                } catch (t: Throwable) {
                                    // Any failure, whether in the broadcast, the request or
                                    // building the notification, is logged and swallowed, so no
                                    // alarm notification appears.
                                    Timber.e(t)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun sendAlarmNotification(messageBody: String, alarmInfo: ItemAlarm) {
        // The device list is read at call time; if it is null, the check below finds no match and
        // returns.
        val listDevices = NotifHelper.listDevices

        // Only notify for alarms coming from one of the known devices
        if (listDevices?.find {
                it.serialNumber == alarmInfo.devSerial
            } == null) return

        // The notification title comes from alarmType via convertTitle, while the attached model
        // uses channelName as its title.
        val title = notifUtils.convertTitle(alarmInfo.alarmType)

        val intent = notifUtils.getNotificationIntent(
            context = this,
            title = title,
            message = messageBody
        )

        intent.putExtra("type", "device-alarm")

        // Reformats the alarm's date string with these two patterns in UTC; a null strDate yields
        // an empty string.
        val strDate = alarmInfo.strDate
            ?.formatDate(
                "yyyy-MM-dd'T'HH:mm:ss",
                "EEE, dd MMM yyyy HH:mm:ss",
                "UTC"
            ) ?: ""

        // link carries linkageSerial as text, time stays empty, and rawDate keeps the unformatted
        // string.
        intent.putExtra(
            "com.cyrezo.indihomesmart.EXTRA_ALARM_INFO", MessageDataModel(
                id = alarmInfo.alarmId,
                title = alarmInfo.channelName,
                message = messageBody,
                imageShortUrl = alarmInfo.pictureShortUrl,
                imageUrl = alarmInfo.pictureUrl,
                isRead = false,
                link = alarmInfo.linkageSerial.toString(),
                date = strDate,
                time = "",
                rawDate = alarmInfo.strDate,
                itemType = NotificationPageItemType.DEVICE,
                channelName = alarmInfo.channelName,
                deviceId = alarmInfo.deviceId,
                describe = alarmInfo.describe,
                alarmType = alarmInfo.alarmType,
                checked = false,
                invoiceNumber = alarmInfo.invoiceNumber
            )
        )
        // Alarms use their own channel, separate from the transaction and verification
        // notifications.
        notifUtils.sendNotification(
            context = this,
            intent = intent,
            data = notifUtils.getAlarmChannel()
        )
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        // The token is uploaded only when an msisdn is stored in these private preferences;
        // otherwise this token is not sent from here.
        val prefSource = applicationContext.getSharedPreferences("UserData", Context.MODE_PRIVATE)
        val msisdn = prefSource.getString("msisdn", null)

        if (msisdn != null) {
            serviceScope.launch {
                try {
                    // The token event is logged at error level.
                    Timber.e("newToken received")

                    // The device label is the manufacturer, a space, then the model.
                    val deviceId = "${Build.MANUFACTURER} ${Build.MODEL}"
                    shimApi.sendFcmToken(deviceId, token)
                } catch (t: Throwable) {
                    Timber.e(t)
                }
            }
        }
    }

    override fun onDestroy() {
        // Cancels pending coroutines before the service tears down, so no upload or alarm fetch
        // outlives it.
        serviceJob.cancel()
        super.onDestroy()
    }

    companion object {
        /**
         * Action name for the local broadcast sent by the device-alarm path.
         */
        const val RECEIVE_MESSAGE = "RECEIVE_MESSAGE"
    }
}
