package com.cyrezo.tuya.camera

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cyrezo.indihomesmart.AppTest
import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.domain.model.DeviceData
import com.cyrezo.indihomesmart.common.domain.usecase.device.DeviceUseCase
import com.cyrezo.indihomesmart.common.domain.usecase.user.UserUseCase
import com.cyrezo.indihomesmart.ui.home.TuyaConfigNavigator
import com.cyrezo.tuya.presentation.devices.smartcamera.NewTuyaSmartCameraActivity
import com.tuya.smart.android.user.api.ILoginCallback
import com.tuya.smart.android.user.bean.User
import com.tuya.smart.home.sdk.SimCloud
import com.tuya.smart.home.sdk.SimDeviceKind
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.bean.HomeBean
import com.tuya.smart.home.sdk.builder.ActivatorBuilder
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener
import com.tuya.smart.sdk.bean.DeviceBean
import com.tuya.smart.sdk.enums.ActivatorModelEnum
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import com.google.firebase.FirebaseApp
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration
import kotlin.random.Random

/**
 * Fixture of the camera tests: a user registered and logged in against the backend stand-in (through
 * the app's own use cases, which store the session and the Tuya account in UserData), and a camera
 * paired in the Tuya SDK stand-in with that account and added to the user's devices on the backend.
 */
@Config(qualifiers = "w411dp-h2400dp")
abstract class CameraTest : AppTest() {
    lateinit var msisdn: String
    lateinit var devId: String

    @Before
    fun loginAndPairCamera() {
        ignoreFirebaseSessionsBinding()
        SimCloud.reset()
        msisdn = "0812" + (1..8).joinToString("") { Random.nextInt(10).toString() }
        val users = koin<UserUseCase>()
        runBlocking {
            users.requestRegisterWithPassword("Rina Camera", msisdn, "Rahasia123", "Rahasia123").first { it !is Resource.Loading }
            val otp = backend.lastOtp(msisdn)!!
            val done = users.verifyRegisterWithPassword("Rina Camera", msisdn, "Rahasia123", "Rahasia123", otp)
                .first { it !is Resource.Loading }
            check(done is Resource.Success) { "register: ${done.errorMessage}" }
            users.getUserDeviceToken().first { it !is Resource.Loading }
        }
        devId = pairCamera("Kamera Teras")
    }

    /** The Application initialises the default FirebaseApp, which outlives the test in this JVM. */
    @After
    fun deleteFirebaseApp() {
        FirebaseApp.getApps(app).forEach { it.delete() }
    }

    /**
     * Under Robolectric the Firebase sessions service binds with a null binder, and its client's NPE on a
     * Firebase thread reaches Crashlytics, which then ends the JVM; that one failure is dropped here.
     */
    private fun ignoreFirebaseSessionsBinding() {
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            if (e.stackTrace.none { it.className.startsWith("com.google.firebase.sessions.") }) {
                previous?.uncaughtException(thread, e)
            }
        }
    }

    /** Pairs a camera (Wi-Fi EZ) with the user's Tuya account and adds it on the backend; returns its id. */
    fun pairCamera(name: String): String {
        var homeId = 0L
        TuyaHomeSdk.getUserInstance().loginWithUid("62", userData.tuyaUserName, userData.tuyaPassword, object : ILoginCallback {
            override fun onSuccess(user: User?) {}
            override fun onError(code: String?, error: String?) = error(error ?: "login")
        })
        idle()
        TuyaHomeSdk.getHomeManagerInstance().queryHomeList(object : com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback {
            override fun onSuccess(homes: List<HomeBean>?) { homeId = homes?.firstOrNull()?.homeId ?: 0 }
            override fun onError(code: String?, error: String?) {}
        })
        idle()
        if (homeId == 0L) {
            TuyaHomeSdk.getHomeManagerInstance().createHome("Rumah", 0.0, 0.0, "", listOf("Teras"), object : ITuyaHomeResultCallback {
                override fun onSuccess(bean: HomeBean?) { homeId = bean!!.homeId }
                override fun onError(code: String?, error: String?) = error(error ?: "home")
            })
            idle()
        }
        var token = ""
        TuyaHomeSdk.getActivatorInstance().getActivatorToken(homeId, object : ITuyaActivatorGetToken {
            override fun onSuccess(t: String?) { token = t!! }
            override fun onFailure(code: String?, error: String?) = error(error ?: "token")
        })
        idle()
        SimCloud.preparePairing(SimDeviceKind.CAMERA)
        var bean: DeviceBean? = null
        TuyaHomeSdk.getActivatorInstance().newMultiActivator(ActivatorBuilder().setSsid("Rumah").setPassword("wifi12345")
            .setContext(app).setActivatorModel(ActivatorModelEnum.TY_EZ).setTimeOut(100).setToken(token)
            .setListener(object : ITuyaSmartActivatorListener {
                override fun onError(code: String?, msg: String?) = error(msg ?: "pair")
                override fun onActiveSuccess(dev: DeviceBean?) { bean = dev }
                override fun onStep(step: String?, data: Any?) {}
            })).start()
        idle(Duration.ofSeconds(10))
        val id = bean!!.devId
        synchronized(backend.state) {
            val session = backend.state.session(userData.authToken!!)!!
            backend.state.addTuyaDevice(session, msisdn, id, "Smart Camera", name, "sp", "tuya", null)
        }
        return id
    }

    /** A prepaid cloud package for the camera, bought on the backend and paid by the payment gateway. */
    fun activateCloudPackage(id: String = devId) {
        val invoice = synchronized(backend.state) {
            val session = backend.state.session(userData.authToken!!)!!
            backend.state.createInvoice(session, msisdn, id, 1, "BRI", null)["invoiceNumber"] as String
        }
        backend.markInvoicePaid(invoice)
    }

    /** The camera as the Home screen lists it (the app's camera list, fetched and cached). */
    fun cameraTile(id: String = devId): DeviceData = runBlocking {
        koin<DeviceUseCase>().getCameras(true)
            .first { r -> r is Resource.Success && r.data.orEmpty().any { it.serialNumber == id } }
            .data!!.first { it.serialNumber == id }
    }

    /** The intent the Home camera tile starts (TuyaConfigNavigator.navigateToCameraPanel). */
    fun cameraPanelIntent(id: String = devId): Intent {
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        TuyaConfigNavigator.navigateToCameraPanel(home, cameraTile(id), false)
        return shadowOf(home).nextStartedActivity
    }

    /** The live view from the Home camera tile, once it has the camera's cloud status from the backend. */
    fun openLiveView(id: String = devId): NewTuyaSmartCameraActivity {
        val screen = open(NewTuyaSmartCameraActivity::class.java, cameraPanelIntent(id)).get()
        val status = NewTuyaSmartCameraActivity::class.java.getDeclaredField("dataStatus").apply { isAccessible = true }
        waitFor("cloud status") { status.get(screen) != null }
        return screen
    }

    fun <T : Activity> open(cls: Class<T>, intent: Intent): ActivityController<T> =
        Robolectric.buildActivity(cls, intent).setup().also { idle(Duration.ofSeconds(2)) }

    fun idle(d: Duration = Duration.ofMillis(500)) = shadowOf(Looper.getMainLooper()).idleFor(d)

    inline fun <reified T : View> View.find(): List<T> = findAll(T::class.java)

    fun <T : View> View.findAll(type: Class<T>): List<T> = when {
        type.isInstance(this) -> listOf(type.cast(this))
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).findAll(type) }
        else -> emptyList()
    }

    fun Activity.view(id: Int): View = findViewById(id) ?: error("no view ${resources.getResourceEntryName(id)} shown")

    /** The shown TextView with [text], scrolling the screen's lists to it as the user would. */
    fun Activity.reveal(text: String): TextView {
        val shown = { window.decorView.find<TextView>().firstOrNull { it.isShown && it.text.toString() == text } }
        shown()?.let { return it }
        for (list in window.decorView.find<androidx.recyclerview.widget.RecyclerView>()) {
            for (position in 0 until list.adapter!!.itemCount) {
                list.scrollToPosition(position)
                idle(Duration.ofMillis(50))
                shown()?.let { return it }
            }
        }
        error("\"$text\" is not on the screen: ${texts(window.decorView)}")
    }

    /** Taps the shown text (or the nearest clickable view around it) and lets the screen react. */
    fun Activity.tap(text: String) {
        var view: View = reveal(text)
        while (!view.isClickable && view.parent is View) view = view.parent as View
        check(view.performClick()) { "nothing handles a tap on $text" }
        idle()
    }

    /** Flips the switch in the list row labelled [label]. */
    fun Activity.toggle(label: String) {
        var row: View = reveal(label)
        while ((row.parent as View) !is androidx.recyclerview.widget.RecyclerView) row = row.parent as View
        row.find<android.widget.CompoundButton>().single().tap()
    }

    /** The backend's record of a device of the user (null once removed). */
    fun backendDevice(id: String = devId) = synchronized(backend.state) {
        backend.state.devicesOf(backend.state.session(userData.authToken!!)!!, null).firstOrNull { it.serial == id }
    }

    /** Taps a text in the dialog shown last. */
    fun tapInDialog(text: String) {
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() ?: error("no dialog shown")
        var view: View = dialog.window!!.decorView.find<TextView>().first { it.isShown && it.text.toString() == text }
        while (!view.isClickable && view.parent is View) view = view.parent as View
        check(view.performClick()) { "nothing handles a tap on $text" }
        idle()
    }

    fun View.tap() {
        check(isShown) { "$this is not shown" }
        check(performClick()) { "nothing handles a tap on $this" }
        idle()
    }
}
