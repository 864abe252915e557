/*
 * Turns P2P broadcasts into updates on the player activity it was built with: connection ready,
 * accepted, rejected, local IP, storage state and device version. Each action string maps to one
 * handler, and the handlers write into activity.deviceInfo, the shared P2PView fields and the view
 * model. The activity therefore needs those set up before it registers this receiver. Rejections
 * drive retrying and recovery through activity.callAttempt.
 */
package com.cyrezo.icode.presentation.player

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import com.p2p.core.P2PHandler
import com.p2p.core.P2PView
import com.cyrezo.indihomesmart.common.utils.preferences.PreferencesHelper
import com.cyrezo.indihomesmart.common.utils.preferences.PreferencesKey
import java.util.Locale
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import timber.log.Timber

@OptIn(KoinInternalApi::class)
class IcodePlayerReceiver(private val activity: IcodePlayerActivity) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            "com.cyrezo.indihome.smart.ui.player.P2P_READY" -> P2PReady()
            "com.cyrezo.indihome.smart.ui.player.P2P_ACCEPT" -> P2PAccept(intent.getIntArrayExtra("type")!!)
            "com.cyrezo.indihome.smart.ui.player.P2P_REJECT" -> {
                // Missing extras fall back to -1, and the error message and log still show them.
                val reason = intent.getIntExtra("reason_code", -1)
                val code1 = intent.getIntExtra("exCode1", -1)
                val code2 = intent.getIntExtra("exCode2", -1)
                P2PReject(reason, code1, code2)
            }
            "com.cyrezo.indihome.smart.ui.player.P2P_GET_IP" -> P2PGetIP(intent.getStringExtra("data"))
            "com.cyrezo.indihome.smart.ui.player.P2P_SDCARD" -> {
                // The preferences helper is looked up from the activity's Koin scope on every
                // storage broadcast.
                val preference = activity.getKoinScope().get<PreferencesHelper>()
                val stateStorage = intent.getIntExtra("state", 0)
                // A null status becomes the text "null" through toString, so the check below also
                // treats an unset status as no card.
                val sdcardStatus = activity.deviceInfo.sdcardStatus.toString().lowercase(Locale.getDefault())
                if (stateStorage == 1) {
                    val total = intent.getIntExtra("total", 0)
                    // The size arrives in thousands of gigabytes' units as used here: 64000
                    // becomes 64.0, formats as "64", parses to 64, and 64 > 32 allows the alert.
                    val totalString = String.format("%.0f", total / 1000f).replace(",", ".")
                    val totalFloat = totalString.toFloat()
                    // Show the large card alert at most about once a month
                    if (totalFloat > 32 && System.currentTimeMillis() - preference.getLong(PreferencesKey.POSTPONE_SDCARD) >= 2628000000) {
                        // The time is stored before showing, so the next alert waits for the full
                        // interval from now.
                        preference.setLong(PreferencesKey.POSTPONE_SDCARD, System.currentTimeMillis())
                        activity.alertSdCard.show()
                    }
                    // Any card report with state 1 marks the card present, whatever its size.
                    activity.viewModel.hasSdCard = true
                    activity.deviceInfo.sdcardStatus = "aktif"
                } else if (stateStorage == 0 && (sdcardStatus == "null" || sdcardStatus == "tidak ada")) {
                    activity.deviceInfo.sdcardStatus = "tidak ada"
                }
            }
            "com.cyrezo.indihome.smart.ui.player.P2P_GET_DEVICE_VERSION" -> {
                activity.deviceInfo.deviceVersion = intent.getStringExtra("cur_version")
            }
        }
    }

    /**
     * Enables head shaking on the view and starts the broadcast before the view model is told that
     * playback began.
     */
    private fun P2PReady() {
        activity.pView.setShakeHeadPermission(true)
        activity.pView.sendStartBrod()
        Timber.tag("READY").v("Camera is successfully CONNECTED")
        activity.viewModel.onPlayerStarted()
    }

    private fun P2PAccept(type: IntArray) {
        // The first two entries become the global type and scale of every P2PView, so the array
        // needs at least two values.
        P2PView.type = type[0]
        P2PView.scale = type[1]
        Timber.d("\nCamera's connection established...")
        P2PHandler.getInstance().openAudioAndStartPlaying(1)
    }
    private fun P2PReject(reason: Int, code1: Int, code2: Int) {
        val status = String.format("\nCamera's connection ERROR (reason:%d, code1:%d, code2:%d)", reason, code1, code2)
        Timber.tag("REJECT = ").i(status)
        Timber.d(status)
        // Reason 10 is retried up to three times before giving up
        if (reason == 10 && activity.callAttempt++ < 3) {
            // The counter was already raised by the check, so the three retries run with
            // callAttempt 1, 2 and 3 logged. Later rejections keep raising it, and only the
            // minimized branch resets it.
            val handler = Handler(activity.mainLooper)
            handler.postDelayed({
                Timber.e("CALL ATTEMPT: ${activity.callAttempt}")
                P2PHandler.getInstance().call(activity.viewModel.camUserId, activity.viewModel.cameraPass, true, 1, activity.viewModel.cameraId, "", "", 2, activity.viewModel.cameraId, 0)
            }, 1000)
        } else {
            // When minimized, the stream restarts from a zero counter instead of showing an error.
            if (activity.isMinimized) {
                activity.viewModel.onRefresh()
                activity.callAttempt = 0
                activity.startLiveStream()
                activity.binding.swipeRefresh.isRefreshing = false
            } else {
                activity.viewModel.onPlayerError("Error loading camera [$reason]")
            }
        }
    }
    /**
     * A null IP is stored as is.
     */
    private fun P2PGetIP(ip: String?) {
        activity.deviceInfo.deviceLocalIp = ip
    }
}
