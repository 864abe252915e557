package com.cyrezo.indihomesmart

import android.app.Activity
import android.app.Application
import android.content.pm.Signature
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import com.cyrezo.indihomesmart.common.data.UserData
import com.cyrezo.stubs.backend.BackendServer
import com.google.firebase.FirebaseApp
import org.junit.After
import org.junit.Before
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Base of the app's Robolectric tests: one backend stand-in for the test JVM, started before the
 * first Application reads its address, and Koin stopped after each test, since Robolectric creates a
 * new Application (which starts Koin) for every test. The package gets a signing certificate, as an
 * installed app has, since the SMS retriever hash is made from it. What lives in static fields across
 * Applications is reset after each test: the FirebaseApp instances and FileProvider's cached roots.
 * Background exceptions are printed rather than handed to Crashlytics' handler, which exits the JVM.
 * The helpers every part's tests share live here: the app's Koin objects, a bounded wait that drives
 * the main looper, and the texts a screen shows.
 */
abstract class AppTest {
    val backend: BackendServer get() = server
    val app: Application get() = RuntimeEnvironment.getApplication()
    val userData: UserData get() = koin()

    inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    /**
     * Runs the main looper until [done] holds, for work that finishes on other threads (Dispatchers.IO,
     * HTTP to the backend stand-in). Its clock moves on in steps of 10 ms, each after at least 10 ms of
     * real time, so replies of the stand-ins land in the order they would on a phone even when a slow
     * machine holds their threads back; bounded by 60 s of real time.
     */
    fun waitFor(what: String = "condition", done: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        val start = System.nanoTime()
        var stepAt = start
        while (true) {
            looper.idle()
            if (done()) return
            val now = System.nanoTime()
            check(now - start < 60_000_000_000L) { "timed out waiting for $what" }
            if (now - stepAt >= 10_000_000L) {
                looper.idleFor(Duration.ofMillis(10))
                stepAt = now
            } else {
                Thread.yield()
            }
        }
    }

    /** The texts shown in [view] and its children. */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    open fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    fun Activity.shows(text: String) = texts(window.decorView).any { it.contains(text) }

    @Before
    fun signPackage() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures =
            arrayOf(Signature("3082010a0282010100c0ffee"))
    }

    @After
    fun stopKoinAfterTest() {
        stopKoin()
        FirebaseApp.clearInstancesForTest()
        @Suppress("UNCHECKED_CAST")
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    companion object {
        val server: BackendServer by lazy { BackendServer().apply { start(0) } }
    }

    init {
        server
        Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.println("Uncaught in ${t.name}: $e") }
    }
}
