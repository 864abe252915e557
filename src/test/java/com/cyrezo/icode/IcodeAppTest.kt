package com.cyrezo.icode

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyrezo.icode.data.ICodeData
import com.cyrezo.icode.utils.P2PListener
import com.cyrezo.icode.utils.P2PSettingListener
import com.cyrezo.indihomesmart.AppTest
import com.cyrezo.indihomesmart.common.data.UserData
import com.cyrezo.indihomesmart.common.domain.model.DeviceData
import com.cyrezo.indihomesmart.common.domain.model.DeviceStatus
import com.cyrezo.indihomesmart.common.domain.model.DeviceType
import com.cyrezo.stubs.backend.Session
import com.p2p.core.P2PHandler
import org.junit.Assert.fail
import org.junit.After
import org.junit.Before
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration
import kotlin.random.Random

/**
 * Base of the camera part's tests: a user signed in at the backend stand-in, simulated cameras of
 * the P2P stand-in (read and set through their package-private state), and helpers that drive the
 * main looper while background work (HTTP, coroutines on IO) finishes.
 */
abstract class IcodeAppTest : AppTest() {
    val app: Application get() = RuntimeEnvironment.getApplication()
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

    inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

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

    /** The camera in the user's list at the backend, as the add flow leaves it. */
    fun addToAccount(cam: Cam, name: String) = synchronized(backend.state) {
        backend.state.addIcodeDevice(session, msisdn, userId, "IPC_${cam.id}", "{\"config_file3\":\"123\"}", "icode", name)
    }

    fun backendCamera(cam: Cam) = synchronized(backend.state) {
        backend.state.devicesOf(session, null).firstOrNull { it.serial == "IPC_${cam.id}" }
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

    fun idle(ms: Long = 0) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    }

    /**
     * Runs the main looper until the condition holds (bounded by 60 s of wall time). Its clock
     * moves on in steps of 10 ms, each after at least 10 ms of real time, so replies of the
     * stand-ins and results of IO coroutines land in the order they would on a phone, even when
     * a slow machine holds those threads back.
     */
    fun until(what: String, condition: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        val start = System.nanoTime()
        var stepAt = start
        while (true) {
            looper.idle()
            if (condition()) return
            val now = System.nanoTime()
            if (now - start > 60_000_000_000L) fail("timed out waiting for: $what")
            if (now - stepAt >= 10_000_000L) {
                looper.idleFor(Duration.ofMillis(10))
                stepAt = now
            } else {
                Thread.yield()
            }
        }
    }

    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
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
