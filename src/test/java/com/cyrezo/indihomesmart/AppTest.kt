package com.cyrezo.indihomesmart

import android.content.pm.Signature
import androidx.core.content.FileProvider
import com.cyrezo.stubs.backend.BackendServer
import com.google.firebase.FirebaseApp
import org.junit.After
import org.junit.Before
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Base of the app's Robolectric tests: one backend stand-in for the test JVM, started before the
 * first Application reads its address, and Koin stopped after each test, since Robolectric creates a
 * new Application (which starts Koin) for every test. The package gets a signing certificate, as an
 * installed app has, since the SMS retriever hash is made from it. What lives in static fields across
 * Applications is reset after each test: the FirebaseApp instances and FileProvider's cached roots.
 * Background exceptions are printed rather than handed to Crashlytics' handler, which exits the JVM.
 */
abstract class AppTest {
    val backend: BackendServer get() = server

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
