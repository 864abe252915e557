package com.cyrezo.tuya

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.TimePicker
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.cyrezo.indihomesmart.AppTest
import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.domain.model.DeviceData
import com.cyrezo.indihomesmart.common.domain.usecase.device.DeviceUseCase
import com.cyrezo.indihomesmart.common.domain.usecase.user.UserUseCase
import com.cyrezo.indihomesmart.ui.MainActivity
import com.cyrezo.indihomesmart.ui.home.TuyaConfigNavigator
import com.cyrezo.tuya.domain.usecase.installation.TuyaInstallationUseCase
import com.tuya.smart.home.sdk.SimCloud
import com.tuya.smart.home.sdk.SimDeviceKind
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.builder.ActivatorBuilder
import com.tuya.smart.home.sdk.builder.TuyaGwSubDevActivatorBuilder
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener
import com.tuya.smart.sdk.bean.DeviceBean
import com.tuya.smart.sdk.enums.ActivatorModelEnum
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger

/**
 * Base of the Tuya part's tests: a fresh app user registered through the app's own use cases, the
 * app started (MainActivity logs the Tuya user in and creates the home), devices paired in the SDK
 * stand-in and saved as the installation does, and screens opened with the intent the app builds.
 */
abstract class TuyaAppTest : AppTest() {
    @Before
    fun freshCloud() = SimCloud.reset()

    fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Collects [flow] to its first non-loading value, letting the main Looper run meanwhile. */
    fun <T> result(flow: Flow<Resource<T>>): Resource<T> {
        val job = CoroutineScope(Dispatchers.IO).async { flow.first { it !is Resource.Loading } }
        waitFor("result") { job.isCompleted }
        return job.getCompleted()
    }

    /** Registers a new user with OTP (the app saves the session) and starts the app with it. */
    fun loginAndStartApp(): MainActivity {
        val msisdn = "0812" + (10_000_000 + SEQ.incrementAndGet() * 7919 % 89_999_999)
        val user: UserUseCase = koin()
        result(user.requestRegisterOtp("Tester", msisdn, null, null, null))
        check(result(user.verifyRegisterOtp("Tester", msisdn, null, null, backend.lastOtp(msisdn)!!)) is Resource.Success)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor("Tuya login and home") { TuyaHomeSdk.getUserInstance().isLogin && userData.tuyaHomeId != 0L }
        return main
    }

    /** A Wi-Fi device of [kind] paired through the SDK's activator and saved to the backend as the installation does. */
    fun pairDevice(kind: SimDeviceKind): DeviceBean {
        SimCloud.preparePairing(kind)
        return save { listener ->
            TuyaHomeSdk.getActivatorInstance().newMultiActivator(
                ActivatorBuilder().setSsid("Home").setPassword("secret123").setContext(app).setTimeOut(100)
                    .setActivatorModel(ActivatorModelEnum.TY_EZ).setToken("AYtoken").setListener(listener)
            ).start()
        }
    }

    /** A sub-device of [kind] paired through [gatewayId] and saved to the backend. */
    fun pairSubDevice(gatewayId: String, kind: SimDeviceKind): DeviceBean {
        SimCloud.preparePairing(kind)
        return save { listener ->
            TuyaHomeSdk.getActivatorInstance().newGwSubDevActivator(
                TuyaGwSubDevActivatorBuilder().setDevId(gatewayId).setTimeOut(100).setListener(listener)
            ).start()
        }
    }

    private fun save(start: (ITuyaSmartActivatorListener) -> Unit): DeviceBean {
        var bean: DeviceBean? = null
        start(object : ITuyaSmartActivatorListener {
            override fun onStep(step: String, data: Any) = Unit
            override fun onActiveSuccess(devResp: DeviceBean) { bean = devResp }
            override fun onError(errorCode: String, errorMsg: String) = error(errorMsg)
        })
        waitFor("pairing") { bean != null }
        check(result(koin<TuyaInstallationUseCase>().addTuya(bean!!)) is Resource.Success)
        return bean!!
    }

    /** The device as Home lists it. */
    fun homeDevice(serial: String): DeviceData =
        (result(koin<DeviceUseCase>().getDevices(true)) as Resource.Success).data!!.first { it.serialNumber == serial }

    /** Opens the device's screen the way a tap on its Home tile does. */
    fun openFromHome(from: Activity, serial: String): Activity = open(from) {
        TuyaConfigNavigator.navigate(from, homeDevice(serial))
    }

    /** Runs [action] on [from] and builds the activity it starts. */
    fun open(from: Activity, action: () -> Unit): Activity {
        action()
        waitFor("started activity") { shadowOf(from).peekNextStartedActivity() != null }
        return start(shadowOf(from).nextStartedActivity)
    }

    private val controllers = mutableMapOf<Activity, ActivityController<*>>()

    fun start(intent: Intent): Activity {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(cls, intent).setup().also { controllers[it.get()] = it }.get()
    }

    /** The user leaves the screen and comes back to it. */
    fun leaveAndReturn(a: Activity) {
        controllers[a]!!.pause().stop().restart().start().resume()
        idle()
    }

    /** The system re-creates [a], as after a rotation; returns the new activity. */
    fun recreate(a: Activity): Activity = controllers.remove(a)!!.recreate().also { controllers[it.get()] = it }.get()

    /** Status of the device as the backend keeps it. */
    fun backendStatus(serial: String): Map<String, Any?> {
        val state = backend.state
        return synchronized(state) { state.devicesOf(state.session(userData.authToken!!)!!, null, serial).first().status.toMap() }
    }

    /** A number the backend keeps (it stores whole JSON numbers as Long) as Int. */
    fun Any?.int(): Int? = (this as? Number)?.toInt()

    fun backendDevice(serial: String) = backend.state.let { synchronized(it) { it.devicesOf(it.session(userData.authToken!!)!!, null, serial).first() } }

    /** The screen the nav host of [a] shows. */
    fun screen(a: Activity, host: Int = R.id.nav_host_fragment): Fragment = (a as FragmentActivity).supportFragmentManager
        .findFragmentById(host)!!.childFragmentManager.primaryNavigationFragment!!

    /** Runs [action] on [from], lets [pick] act on the screen it starts for a result and hands the result back. */
    fun forResult(from: Activity, action: () -> Unit, pick: (Activity) -> Unit) {
        action()
        waitFor("started for result") { shadowOf(from).peekNextStartedActivityForResult() != null }
        val started = shadowOf(from).nextStartedActivityForResult
        val picker = start(started.intent)
        pick(picker)
        shadowOf(from).receiveResult(started.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        idle()
    }

    /** Sets a countdown in the timer dialog the screen shows. */
    fun setTimer(hours: Int, minutes: Int) {
        val dialog = ShadowDialog.getLatestDialog()
        dialog.v<TimePicker>(R.id.time_picker).apply { hour = hours; minute = minutes }
        dialog.v<View>(R.id.btn_save).performClick()
        idle()
    }

    /** Types a new name in the rename dialog the screen shows and saves it. */
    fun rename(name: String) {
        val dialog = ShadowDialog.getLatestDialog()
        dialog.v<EditText>(R.id.et_name).setText(name)
        dialog.v<View>(R.id.btn_save).performClick()
        idle()
    }

    fun click(a: Activity, id: Int) {
        a.v<View>(id).performClick()
        idle()
    }

    fun type(a: Activity, id: Int, text: String) = a.v<EditText>(id).setText(text)

    fun <T : View> Activity.v(id: Int): T = findViewById<T>(id)!!
    fun <T : View> Dialog.v(id: Int): T = findViewById<T>(id)!!
    fun Activity.text(id: Int) = v<TextView>(id).text.toString()

    /** Taps the list item or button that shows [text]. */
    fun clickText(root: View, text: String) {
        var v: View = find(root) { it is TextView && it.text.toString() == text } ?: error("no \"$text\" in ${texts(root)}")
        while (!v.hasOnClickListeners() && v.parent !is RecyclerView) v = v.parent as View
        (find(v) { it.hasOnClickListeners() } ?: v).performClick()
        idle()
    }

    fun find(v: View, match: (View) -> Boolean): View? = if (match(v)) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), match) } }

    companion object {
        val SEQ = AtomicInteger((System.nanoTime() % 1000).toInt())
    }
}
