package com.cyrezo.icode

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Looper
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyrezo.icode.data.ICodeData
import com.cyrezo.icode.presentation.player.new_.NewIcodePlayerActivity
import com.cyrezo.icode.utils.P2PListener
import com.cyrezo.icode.utils.P2PSettingListener
import com.cyrezo.indihomesmart.AppTest
import com.cyrezo.indihomesmart.common.data.UserData
import com.cyrezo.indihomesmart.common.domain.model.DeviceData
import com.cyrezo.indihomesmart.common.domain.model.DeviceStatus
import com.cyrezo.indihomesmart.common.domain.model.DeviceType
import com.cyrezo.stubs.backend.Session
import com.p2p.core.P2PHandler
import com.p2p.core.P2PView
import org.junit.After
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowWifiInfo
import java.time.Duration
import kotlin.random.Random

/**
 * Base of the camera part's tests: a user signed in at the backend stand-in, simulated cameras of
 * the P2P stand-in (read and set through their package-private state), and helpers that drive the
 * main looper while background work (HTTP, coroutines on IO) finishes.
 */
abstract class IcodeAppTest : AppTest() {
    lateinit var msisdn: String
    lateinit var token: String
    lateinit var userId: String
    val session: Session get() = backend.state.session(token)!!

    @Before
    fun grantPermissions() {
        shadowOf(app).grantPermissions(
            "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_NETWORK_STATE", "android.permission.ACCESS_WIFI_STATE",
            "android.permission.CHANGE_WIFI_MULTICAST_STATE", "android.permission.CHANGE_WIFI_STATE",
            "android.permission.READ_MEDIA_AUDIO", "android.permission.INTERNET", "android.permission.RECORD_AUDIO"
        )
        // An uncaught background exception of the app's fails the test; one of a library's is logged.
        Thread.setDefaultUncaughtExceptionHandler { _, e ->
            if (generateSequence(e) { it.cause }.any { c -> c.stackTrace.any { it.className.startsWith("com.cyrezo") } }) {
                uncaught = uncaught ?: e
            } else {
                System.err.println("ignored library exception in the background: $e")
            }
        }
        // The sample sounds of the reset screen play as on a phone: 2 s each.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(2000, 0) }
    }

    private var uncaught: Throwable? = null

    @After
    fun failOnUncaught() {
        uncaught?.let { throw AssertionError("uncaught exception in the background", it) }
    }

    /** A new account at the backend, signed in on the phone as the login screens leave it. */
    fun signIn() {
        msisdn = "0812" + Random.nextInt(1_000_000, 9_999_999)
        val st = backend.state
        val data = synchronized(st) {
            st.requestRegisterWithPassword("Penguji", msisdn, "rahasia1", "rahasia1")
            st.verifyRegisterWithPassword("Penguji", msisdn, "rahasia1", "rahasia1", st.lastOtps[msisdn]!!)
        }
        token = data["userToken"] as String
        userId = data["id"] as String
        koin<UserData>().apply {
            this.msisdn = this@IcodeAppTest.msisdn
            authToken = token
            id = userId
            fullName = "Penguji"
            save()
        }
    }

    /** What the start leaves when the cloud login worked: the camera account and P2P init (MainActivity.connectIcode). */
    fun startP2P(cloudUserId: String = "-1" + Random.nextInt(1_000_000, 9_999_999)) {
        koin<ICodeData>().apply {
            icodeUserId = cloudUserId
            icodeCode1 = 11
            icodeCode2 = 22
            icodeSessionId1 = "s1"
            icodeSessionId2 = "s2"
            lastiCodeLogin = System.currentTimeMillis()
            save()
        }
        P2PHandler.getInstance().p2pInit(app, P2PListener(app), P2PSettingListener(app))
    }

    /** A signed-in user with P2P started and an installed camera of the stand-in. */
    fun installedCamera(recordedHours: Int = 3): Cam {
        signIn()
        startP2P()
        return Cam().installed(recordedHours = recordedHours)
    }

    /** The camera in the user's list at the backend, as the add flow leaves it. */
    fun addToAccount(cam: Cam, name: String) = synchronized(backend.state) {
        backend.state.addIcodeDevice(session, msisdn, userId, "IPC_${cam.id}", "{\"config_file3\":\"123\"}", "icode", name)
    }

    fun backendCamera(cam: Cam) = synchronized(backend.state) {
        backend.state.devicesOf(session, null).firstOrNull { it.serial == "IPC_${cam.id}" }
    }

    /** The phone is on the Wi-Fi [ssid]; the system reports it to the registered receivers. */
    fun phoneOnWifi(ssid: String) {
        val wifi = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID(ssid) })
        val info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
            true, NetworkInfo.State.CONNECTED)
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, info))
    }

    /** A simulated camera of the P2P stand-in, with a fresh id for each test. */
    class Cam(val id: String = "7" + Random.nextInt(100_000, 999_999)) {
        private val registry = Class.forName("com.p2p.core.CameraRegistry")
        val sim: Any = registry.getDeclaredMethod("camera", String::class.java).apply { isAccessible = true }.invoke(null, id)!!

        private fun field(name: String) = sim.javaClass.getDeclaredField(name).apply { isAccessible = true }
        operator fun get(name: String): Any? = field(name).get(sim)
        operator fun set(name: String, value: Any?) = field(name).set(sim, value)

        /** Installed: password 123, on the home Wi-Fi (or a cable), recording to its card for some hours. */
        fun installed(lan: Boolean = false, recordedHours: Int = 3): Cam {
            this["password"] = "123"
            if (lan) {
                this["cablePlugged"] = true
                this["netType"] = 0
            } else {
                this["wifiSsid"] = "RumahKu"
                this["wifiPassword"] = "sandiwifi"
                this["wifiEncType"] = 2
                this["netType"] = 1
            }
            val now = System.currentTimeMillis()
            sim.javaClass.getDeclaredMethod("recordSince", Long::class.java).apply { isAccessible = true }
                .invoke(sim, now - recordedHours * 3_600_000L)
            sim.javaClass.getDeclaredMethod("syncRecording", Long::class.java).apply { isAccessible = true }
                .invoke(sim, now)
            return this
        }
    }

    /** The home screen's camera tile opens the player with these extras (HomeFragment). */
    fun playerIntent(cam: Cam, name: String, pass: String = "123"): Intent {
        val data = DeviceData("IPC_${cam.id}", "icode", name, DeviceType.CAMERA, DeviceStatus.ONLINE,
            icodeConfigFile3 = pass, icodeIsFromDB = false)
        return Intent().setClassName(app.packageName, "com.cyrezo.icode.presentation.player.new_.NewIcodePlayerActivity")
            .putExtra("dataCamera", data as Parcelable).putExtra("cameraSerial", cam.id).putExtra("brand", "icode")
            .putExtra("cameraName", name).putExtra("cameraPass", pass).putExtra("dbId", 0)
    }

    /** The player draws the camera's frames into its view (the stand-in's view keeps whether it shows one). */
    fun showsPicture(player: NewIcodePlayerActivity) = P2PView::class.java.getDeclaredField("filled")
        .apply { isAccessible = true }.getBoolean(player.findViewById<P2PView>(R.id.p2p_view))

    fun idle(ms: Long = 0) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    }

    fun find(view: View, text: String): View? = when {
        !view.isShown -> null
        view is TextView && view.text?.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    private fun showRow(list: RecyclerView, position: Int) {
        list.scrollToPosition(position)
        list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
        list.layout(list.left, list.top, list.right, list.bottom)
    }

    /** The texts of every row, scrolling the list row by row as a user does. */
    fun listTexts(list: RecyclerView): List<String> =
        (0 until list.adapter!!.itemCount).flatMap { showRow(list, it); texts(list) }.distinct()

    /** Scrolls the list row by row until the text shows. */
    fun scrollTo(list: RecyclerView, text: String): View {
        for (i in 0 until list.adapter!!.itemCount) {
            showRow(list, i)
            find(list, text)?.let { return it }
        }
        throw AssertionError("no \"$text\" in the list")
    }

    fun tapInList(list: RecyclerView, text: String) {
        scrollTo(list, text)
        tap(list, text)
    }

    /** Taps the text as a user does: the first clickable view that holds it. */
    fun tap(root: View, text: String) {
        var v: View? = find(root, text) ?: throw AssertionError("no \"$text\" on screen: ${texts(root)}")
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick()
    }
}
