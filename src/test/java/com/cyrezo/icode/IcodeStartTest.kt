package com.cyrezo.icode

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.cyrezo.icode.data.ICodeData
import com.cyrezo.icode.utils.MainService
import com.cyrezo.icode.utils.P2PListener
import com.cyrezo.indihomesmart.ui.MainActivity
import com.p2p.core.MediaPlayer
import com.p2p.core.P2PHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Jobs 1 and 2: the camera account at the app's start, and the motion alarm it then receives. */
@RunWith(RobolectricTestRunner::class)
class IcodeStartTest : IcodeAppTest() {

    private fun connectedUser(): String? =
        P2PHandler::class.java.getDeclaredField("connectedUserId").apply { isAccessible = true }
            .get(P2PHandler.getInstance()) as String?

    /** Starts MainActivity and the service it asks for, as the system would. */
    private fun startApp(): MainService {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        var started: Intent? = null
        waitFor("MainService started") {
            started = shadowOf(app).nextStartedService ?: started
            started?.component?.className == MainService::class.java.name
        }
        return Robolectric.buildService(MainService::class.java, started).create().startCommand(0, 1).get()
    }

    @Test
    fun startLogsInRegistersTheCameraAccountAndConnectsIt() {
        signIn()
        startApp()

        // The first login failed (no account), so the app registered one with the phone number and logged in again.
        val data = ICodeData(app)
        assertTrue(data.icodeUserId!!.isNotEmpty())
        assertEquals("0", backend.state.p2pLogin("$msisdn@acme.example", "Acme@$msisdn")["error_code"])
        assertEquals(data.icodeUserId, connectedUser())
        val connect = shadowOf(app).broadcastIntents.last { it.action == MainService.ACTION_P2P_CONNECT }
        assertTrue(connect.getBooleanExtra("connect", false))
    }

    @Test
    fun motionOnABoundCameraCreatesTheAlarmAtTheBackendAndANotification() {
        signIn()
        startApp()
        val userId = ICodeData(app).icodeUserId!!
        val cam = Cam().installed()
        addToAccount(cam, "Kamera Teras")
        cam["motion"] = true
        cam["remoteDefence"] = true
        @Suppress("UNCHECKED_CAST")
        (cam["bindAlarmIds"] as MutableList<String>).add(userId)

        // Something moves in front of the camera: here the picture of a live session pans.
        val p2p = P2PHandler.getInstance()
        p2p.call(userId, "123", true, 1, cam.id, "", "", 2, cam.id, 0)
        idle(300)
        p2p.openAudioAndStartPlaying(1)
        idle(300)
        MediaPlayer.getInstance().native_p2p_control(0)

        waitFor("alarm at the backend") {
            synchronized(backend.state) { backend.state.alarms(session, emptyMap())["totalData"] == 1 }
        }
        @Suppress("UNCHECKED_CAST")
        val alarm = (backend.state.alarms(session, emptyMap())["list"] as List<Map<String, Any?>>)[0]
        assertEquals("IPC_${cam.id}", alarm["devSerial"])
        assertEquals("Kamera Teras", alarm["channelName"])
        assertEquals("2", alarm["alarmType"])
        val nm = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        waitFor("notification") { shadowOf(nm).allNotifications.isNotEmpty() }
        p2p.reject()

        // Alarms of two cameras back to back, as the SDK hands them on: each gets its own camera's name.
        val garage = Cam().installed()
        addToAccount(garage, "Kamera Garasi")
        listOf(cam, garage).forEach { P2PListener(app).vAllarmingWitghTime(it.id, 2, 0, 0, 0, 1, "20260101120000", "/alarm/${it.id}/", "jpg", "", 7) }
        waitFor("two more alarms") { synchronized(backend.state) { backend.state.alarms(session, emptyMap())["totalData"] == 3 } }
        @Suppress("UNCHECKED_CAST")
        val names = (backend.state.alarms(session, emptyMap())["list"] as List<Map<String, Any?>>).map { it["devSerial"] to it["channelName"] }
        assertEquals(setOf("IPC_${cam.id}" to "Kamera Teras", "IPC_${garage.id}" to "Kamera Garasi"), names.toSet())
    }
}
