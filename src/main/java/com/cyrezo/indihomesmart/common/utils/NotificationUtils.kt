/*
 * Builds and posts Android notifications, and also offers helpers for alarm text and in-app
 * broadcasts. A caller picks a channel object from one of the get*Channel factories and usually
 * builds the launch intent with getNotificationIntent. It passes both to sendNotification, which
 * reads the title and message extras back out of that intent and configures one builder. It then
 * registers the channel on API 26+ and hands the builder to the channel object's notify. Each
 * channel implementation picks the notification id: fixed per channel, clock-derived through
 * generateId, or a hash of a caller-supplied id for downloads. The channel classes are inner so
 * they can reach generateId.
 */
package com.cyrezo.indihomesmart.common.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.text.Html
import android.text.Spannable
import android.text.TextPaint
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.cyrezo.indihomesmart.common.R

class NotificationUtils {
    fun getAlarmChannel() = Alarm()

    fun getTransactionChannel() = Transaction()

    fun getTwoStepChannel() = TwoStep()

    fun getMoePushChannel(channelId: String) = MoePush(channelId)

    /**
     * A progress of 0 (the default) shows an indeterminate bar and null shows none; reusing the
     * same channelId targets the same notification, so later calls update or cancel it.
     */
    fun getDownloadChannel(
        channelId: String,
        title: String = "IndiHome Eazy",
        message: String? = null,
        onGoing: Boolean = true,
        progress: Int? = 0
    ) = Download(channelId, title, message, onGoing, progress)

    fun sendNotification(context: Context, intent: Intent?, data: NotificationInterface) {
        // With no intent there is no content intent, and the title and message below fall back to
        // empty strings.
        val pendingIntent: PendingIntent? = intent?.let {
            // Android 12 (S) and above require a PendingIntent to declare its mutability, so
            // FLAG_IMMUTABLE is added there; the two branches are otherwise the same.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // A unique action makes this intent differ from earlier ones, so a new
                // PendingIntent is created instead of matching a previous one; the request code
                // also comes from the clock.
                it.action = System.currentTimeMillis().toString()
                PendingIntent.getActivity(
                    context,
                    System.currentTimeMillis().toInt(),
                    it,
                    PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
                )
            } else {
                it.action = System.currentTimeMillis().toString()
                PendingIntent.getActivity(
                    context,
                    System.currentTimeMillis().toInt(),
                    it,
                    PendingIntent.FLAG_ONE_SHOT
                )
            }
        }

        // The text comes from the extras written by getNotificationIntent, not from data.
        val alarmTitle = intent?.getStringExtra("title") ?: ""
        val alarmMessage = intent?.getStringExtra("message") ?: ""

        val alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // Every channel gets this builder: auto-cancel on tap, default notification sound,
        // alternating 1000 ms wait and vibrate periods, and a group key equal to the channel name,
        // which the Alarm summary also uses.
        val notification =
            NotificationCompat.Builder(context, data.channelId)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(alarmTitle)
                .setGroup(data.channelName)
                .setAutoCancel(true)
                .setSound(alarmSound)
                .setVibrate(longArrayOf(1000, 1000, 1000, 1000, 1000))
                .setContentIntent(pendingIntent)

        // Only messages containing a closing anchor tag are parsed as HTML; any other text is used
        // as is.
        if (alarmMessage.contains("</a>")) {
            val htmlSpanned =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    Html.fromHtml(
                        alarmMessage,
                        Html.FROM_HTML_MODE_COMPACT
                    ) as Spannable
                else
                    Html.fromHtml(alarmMessage) as Spannable

            val urls = htmlSpanned.getSpans(0, htmlSpanned.length, URLSpan::class.java)

            // For each link span, an UnderlineSpan whose draw state turns underlining off is laid
            // over the same range.
            for (span in urls) {
                // Removes the underline from each link
                val listener = object : UnderlineSpan() {
                    override fun updateDrawState(tp: TextPaint) {
                        tp.isUnderlineText = false
                    }
                }
                htmlSpanned.setSpan(
                    listener,
                    htmlSpanned.getSpanStart(span),
                    htmlSpanned.getSpanEnd(span),
                    0
                )
            }

            // toString returns only the parsed characters, so the notification shows the link text
            // without tags, e.g. 'Tap <a href="x">here</a>' becomes 'Tap here'.
            notification.setContentText(htmlSpanned.toString())
            notification.setStyle(NotificationCompat.BigTextStyle().bigText(htmlSpanned.toString()))
        } else {
            notification.setContentText(alarmMessage)
            notification.setStyle(NotificationCompat.BigTextStyle().bigText(alarmMessage))
        }

        val notificationManager = NotificationManagerCompat.from(context)

        // Notification Channel is only needed for API 26 and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel must exist before posting on API 26+; calling this again with the same
            // id on later sends does not add a second channel.
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    data.channelId,
                    data.channelName,
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            )
        }

        // Posting is left to the channel object, which chooses the id and may post a notification
        // of its own instead.
        data.notify(context, notificationManager, notification)
    }

    /**
     * Ids cycle through 0..9999 every ten seconds, e.g. a clock of 123456789 ms gives 6789; a post
     * landing on an id that is still showing replaces that notification.
     */
    private fun generateId() = (System.currentTimeMillis() % 10000).toInt()

    /**
     * The target activity is named by string, so it must match the app's main activity class;
     * NEW_TASK allows starting from a non-activity context and SINGLE_TOP reuses the instance
     * already on top.
     */
    fun getNotificationIntent(context: Context, title: String, message: String): Intent{
        return Intent().setClassName(
            context.packageName,
            "com.cyrezo.indihomesmart.ui.MainActivity"
        )
            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            .setAction(Intent.ACTION_MAIN)
            .putExtra("notification", true)
            .putExtra("title", title)
            .putExtra("message", message)

    }

    /**
     * Only receivers registered with LocalBroadcastManager in this process for the action passed
     * as RECEIVE_MESSAGE get it, with the text under the "message" extra.
     */
    fun sendLocalBroadcast(baseContext: Context, message: String, RECEIVE_MESSAGE: String) {
        val manager = LocalBroadcastManager.getInstance(baseContext)
        val broadcast = Intent()
        broadcast.action = RECEIVE_MESSAGE
        broadcast.putExtra("message", message)
        manager.sendBroadcast(broadcast)
    }

    // Convert the alarmType into Alarm Title
    fun convertTitle(alarm: String): String {
        // Several alarm types share one title, e.g. "PIR" and "infrared"; any unlisted type gets
        // "Sensor Triggered".
        return when (alarm) {
            "PIR" -> "PIR Alarm"
            "emergency" -> "Emergency Button Alarm"
            "smoke" -> "Smoke Detection Alarm"
            "gas" -> "Gas Detection Alarm"
            "move_magnetometer" -> "Open-Close Detector Alarm"
            "telecontrol" -> "Emergency Button Alarm"
            "analytics" -> "Moving Goods Detection Alarm"
            "alarm_message" -> "Gerakan Manusia Terdeteksi"
            "motiondetect" -> "Motion Detection Alarm"
            "magnetic" -> "Open-Close Detector Alarm"
            "infrared" -> "PIR Alarm"
            "movement_detect_pic" -> "Motion Detection Alarm"
            "analytic-manusia" -> "Gerakan Manusia Terdeteksi"
            "analytic-kendaraan" -> "Gerakan Kendaraan Terdeteksi"
            else -> "Sensor Triggered"
        }
    }

    fun convertNewTitle(type: String, deviceName: String): String {
        // Most results embed deviceName; "emergency" and "telecontrol" ignore it, and unlisted
        // types fall back to a generic motion text for the device.
        return when (type) {
            "analytics" -> "Barang berpindah di $deviceName"
            "gas" -> "Gas terdeteksi di $deviceName"
            "move_magnetometer" -> "Pintu $deviceName terbuka"
            "smoke" -> "Asap terdeteksi di $deviceName"
            "emergency" -> "Emergency Button Alarm"
            "telecontrol" -> "Emergency Button Alarm"
            "analytic-kendaraan" -> "Gerakan kendaraan terdeteksi di $deviceName"
            "analytic-manusia" -> "Gerakan manusia terdeteksi di $deviceName"
            "magnetic" -> "Pintu $deviceName terbuka"
            else -> "Gerakan Terdeteksi di $deviceName"
        }
    }

    // Convert the alarmType into Sensor Activity
    fun getSensorActivity(alarmType: String): String {
        // Unlisted types are returned unchanged, e.g. "door" stays "door".
        return when (alarmType) {
            "PIR" -> "Sirine berbunyi"
            "emergency" -> "Sirine berbunyi"
            "smoke" -> "Asap terdeteksi"
            "infrared" -> "Asap terdeteksi"
            "gas" -> "Gas terdeteksi"
            "motiondetect" -> "Gerakan Terdeteksi"
            "2" -> "Gerakan Terdeteksi"
            "move_magnetometer" -> "Pintu terbuka"
            "magnetic" -> "Pintu terbuka"
            "analytics" -> "Perpindahan barang"
            else -> alarmType
        }
    }

    /**
     * sendNotification uses channelId and channelName to register the channel and set the group;
     * notify then posts the builder or a replacement.
     */
    sealed interface NotificationInterface {
        val channelId: String
        val channelName: String

        fun notify(
            context: Context,
            notificationManager: NotificationManagerCompat,
            notification: NotificationCompat.Builder
        )
    }

    /**
     * Each call posts a group summary plus one child notification.
     */
    inner class Alarm : NotificationInterface {
        override val channelId: String
            get() = "11111"
        override val channelName: String
            get() = "Alarm Notification"

        override fun notify(
            context: Context,
            notificationManager: NotificationManagerCompat,
            notification: NotificationCompat.Builder
        ) {
            notification.setSmallIcon(R.mipmap.ic_launcher)

            val summary =
                NotificationCompat.Builder(context, channelId)
                    .setContentTitle("IndiHome Eazy")
                    .setContentText(channelName)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setGroup(channelName)
                    .setGroupSummary(true)
                    .setAutoCancel(true)
                    .build()
            // The summary always uses id 11111, so repeated alarms update one summary, while each
            // child gets its own clock-based id and stacks under it through the shared group key.
            notificationManager.notify(channelId.toInt(), summary)
            notificationManager.notify(generateId(), notification.build())
        }
    }

    inner class Transaction : NotificationInterface {
        override val channelId: String
            get() = "11113"
        override val channelName: String
            get() = "Transaction Notification"

        override fun notify(
            context: Context,
            notificationManager: NotificationManagerCompat,
            notification: NotificationCompat.Builder
        ) {
            // Transaction and TwoStep post under their fixed channel ids (11113 and 11112), so
            // each new notification replaces the previous one on that channel.
            notificationManager.notify(channelId.toInt(), notification.build())
        }
    }

    inner class TwoStep : NotificationInterface {
        override val channelId: String
            get() = "11112"
        override val channelName: String
            get() = "Two Step Verification Notification"

        override fun notify(
            context: Context,
            notificationManager: NotificationManagerCompat,
            notification: NotificationCompat.Builder
        ) {
            notificationManager.notify(channelId.toInt(), notification.build())
        }
    }

    /**
     * The caller's id also serves as the channel name; each post gets a clock-based id, so pushes
     * pile up instead of replacing each other.
     */
    inner class MoePush(override val channelId: String) : NotificationInterface {
        override val channelName: String
            get() = channelId

        override fun notify(
            context: Context,
            notificationManager: NotificationManagerCompat,
            notification: NotificationCompat.Builder
        ) {
            notificationManager.notify(generateId(), notification.build())
        }
    }

    /**
     * The passed channelId is used only as the source of a hash, which becomes both the channel id
     * and the notification id.
     */
    inner class Download(
        channelId: String,
        private val title: String,
        private val message: String?,
        private val onGoing: Boolean,
        private val progress: Int?, // null means don't show progress bar
    ) :
        NotificationInterface {
        private val rawChannelId: String = channelId

        /**
         * String.hashCode gives an Int, so toInt below always parses, negative values included;
         * e.g. "abc" yields "96354".
         */
        override val channelId: String
            get() = rawChannelId.hashCode().toString()
        override val channelName: String
            get() = "Downloading Video"

        /**
         * Kept from the last notify so cancel can remove the notification; it stays null until
         * notify has run, and until then cancel does nothing.
         */
        private var notificationManager: NotificationManagerCompat? = null

        override fun notify(
            context: Context,
            notificationManager: NotificationManagerCompat,
            notification: NotificationCompat.Builder
        ) {
            this.notificationManager = notificationManager
            val downloadNotification =
                NotificationCompat
                    .Builder(context, channelId)
                    .apply {
                        setContentTitle(title)
                        setContentText(message)
                        setSmallIcon(R.mipmap.ic_launcher)
                        setOngoing(onGoing)
                        // Progress is out of 100, e.g. 40 shows a 40% bar; 0 is shown as
                        // indeterminate.
                        progress?.let { setProgress(100, it, it == 0) }
                    }
                    .build()
            // While ongoing, the self-built progress notification is posted and the passed builder
            // is ignored. Once the download is no longer ongoing, the builder from
            // sendNotification replaces it under the same id, bringing that builder's title,
            // message and content intent.
            if (onGoing)
                notificationManager.notify(channelId.toInt(), downloadNotification)
            else
                notificationManager.notify(channelId.toInt(), notification.build())
        }

        fun cancel() {
            // Cancels by the same hash-derived id used in notify.
            this.notificationManager?.cancel(channelId.toInt())
        }
    }
}
