package com.cyrezo.icode.utils

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder
import androidx.core.content.ContextCompat
import com.p2p.core.P2PHandler
import com.cyrezo.icode.data.ICodeData
import com.cyrezo.icode.data.IcodeApi
import com.cyrezo.indihomesmart.common.data.UserData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import timber.log.Timber

/**
 * Keeps the camera account on the P2P network while the app runs, so the alarms of the cameras
 * bound to it arrive (MainActivity starts it after p2pInit and stops it when it is destroyed).
 *
 * It connects with the account the cloud login stored in ICodeData and reports the outcome as the
 * P2P_CONNECT broadcast (extra "connect"). It also answers the alarm handler's
 * "notif_get_device_name" (extra "serial") with "notif_got_device_name" (the same extra "serial",
 * and extra "name", left out when the camera is not in the user's list).
 */
class MainService : Service() {

    companion object {
        const val ACTION_P2P_CONNECT = "com.cyrezo.indihome.smart.P2P_CONNECT"
        const val ACTION_GET_DEVICE_NAME = "notif_get_device_name"
        const val ACTION_GOT_DEVICE_NAME = "notif_got_device_name"
    }

    private val iCodeData: ICodeData by inject()
    private val icodeApi: IcodeApi by inject()
    private val userData: UserData by inject()

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val deviceNameReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val serial = intent.getStringExtra("serial") ?: return
            val pending = goAsync()
            scope.launch {
                val name = try {
                    icodeApi.getCameras(userData.msisdn).data
                        .firstOrNull { it.camera_serial.equals(serial, ignoreCase = true) }
                        ?.camera_name
                } catch (e: Throwable) {
                    Timber.e(e, "ICODE == camera list for the alarm of $serial")
                    null
                }
                sendBroadcast(Intent(ACTION_GOT_DEVICE_NAME).apply {
                    setPackage(packageName)
                    putExtra("serial", serial)
                    name?.let { putExtra("name", it) }
                })
                pending.finish()
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        ContextCompat.registerReceiver(
            this, deviceNameReceiver, IntentFilter(ACTION_GET_DEVICE_NAME), ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        connect()
        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        unregisterReceiver(deviceNameReceiver)
        P2PHandler.getInstance().p2pDisconnect()
        scope.cancel()
        super.onDestroy()
    }

    /**
     * The account counts as logged in while both cloud sessions are set; its user id and verify
     * codes then connect it.
     */
    private fun connect() {
        iCodeData.reloadFromSharedPref()
        val loggedIn = !iCodeData.icodeSessionId1.isNullOrEmpty() && !iCodeData.icodeSessionId2.isNullOrEmpty()
        val connected = loggedIn && P2PHandler.getInstance().p2pConnect(
            iCodeData.icodeUserId, iCodeData.icodeCode1, iCodeData.icodeCode2
        )
        Timber.d("ICODE == P2P connect $connected")
        sendBroadcast(Intent(ACTION_P2P_CONNECT).apply {
            setPackage(packageName)
            putExtra("connect", connected)
        })
    }
}
