package com.cyrezo.indihomesmart.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.cyrezo.indihomesmart.AppTest
import com.cyrezo.indihomesmart.R
import com.cyrezo.stubs.backend.BackendState
import com.cyrezo.stubs.backend.Session
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger

/**
 * Base of the screen tests of home, devices, automation, energy, store, EazyCam and notifications:
 * a user signed up at the backend stand-in and signed in on the app as the login screens leave it,
 * plus small helpers to wait for the app and read what the screen shows.
 */
abstract class UiTest : AppTest() {
    lateinit var msisdn: String
    lateinit var session: Session
    val state: BackendState get() = backend.state

    /** Signs up [name] at the backend and stores the sign-in the way the OTP login does. */
    fun signIn(name: String = "Budi Santoso"): Session = synchronized(state) {
        val number = "0812" + (10_000_000 + seq.incrementAndGet() * 7919 % 90_000_000)
        msisdn = number
        state.requestRegisterWithPassword(name, number, "hash", "hash")
        val data = state.verifyRegisterWithPassword(name, number, "hash", "hash", state.lastOtps[number]!!)
        session = state.session(data["userToken"] as String)!!
        userData.apply {
            id = data["id"] as String
            fullName = name
            msisdn = number
            userPublicId = data["userPublicId"] as String
            authToken = session.token
        }.save()
        session
    }

    /** Adds a device to the signed-in account; returns its serial, made unique on the shared backend. */
    fun addTuyaDevice(key: String, name: String, category: String): String = synchronized(state) {
        "$key-${msisdn.takeLast(8)}".also { state.addTuyaDevice(session, msisdn, it, "tuya", name, category, "tuya", null) }
    }

    fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** MainActivity as the launcher opens it, settled on its first screen. */
    fun startMain(intent: Intent? = null): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { idle(2) }

    inline fun <reified A : Activity> start(intent: Intent): A {
        val a = Robolectric.buildActivity(A::class.java, intent).setup().get()
        idle(1)
        return a
    }

    /** The activity the given one started last, built and shown. */
    inline fun <reified A : Activity> follow(from: Activity): A {
        val next = shadowOf(from).nextStartedActivity
        check(next?.component?.className == A::class.java.name) { "Started ${next?.component?.className}, expected ${A::class.java.name}" }
        return start(next)
    }

    fun <V : View> Activity.view(id: Int): V = findViewById<V>(id)!!

    fun <V : View> View.child(id: Int): V = findViewById<V>(id)!!

    /** Lays out a recycler view so its rows are bound, and returns them. */
    fun RecyclerView.rows(): List<View> {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
        return (0 until childCount).map { getChildAt(it) }
    }

    fun FragmentActivity.navHost() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    /** The fragment shown by the activity's navigation host. */
    fun FragmentActivity.screen(): Fragment? = navHost().childFragmentManager.primaryNavigationFragment

    fun lastToast(): String? = ShadowToast.getTextOfLatestToast()

    companion object {
        val seq = AtomicInteger((System.nanoTime() % 1000).toInt())
    }
}
