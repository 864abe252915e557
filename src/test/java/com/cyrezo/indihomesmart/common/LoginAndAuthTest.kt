package com.cyrezo.indihomesmart.common

import com.cyrezo.indihome.smart.configs.DataEnvironment
import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.data.UserData
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The login the whole app rests on, and the headers every backend call carries. */
@RunWith(RobolectricTestRunner::class)
class LoginAndAuthTest : CommonAppTest() {

    /**
     * A password login through the app's UserRepository (via UserUseCase, from Koin, as the login
     * screen gets it) sends the salted SHA-512 the backend stored at registration, and the token
     * the backend returns is what the app keeps in UserData and its preferences.
     */
    @Test
    fun passwordLoginSendsSaltedHashAndStoresToken() {
        val msisdn = newMsisdn()
        registerOnBackend(msisdn)

        val result = appLogin(msisdn)

        assertTrue(result.errorMessage, result is Resource.Success)
        val token = userData.authToken!!
        assertEquals(msisdn, onBackend { session(token)?.user?.msisdn })
        assertEquals(token, UserData(app).authToken)
        assertEquals(msisdn, UserData(app).msisdn)
        // Another password hashes to another value, which the backend refuses.
        assertEquals("Kata sandi salah", appLogin(msisdn, "rahasia#2024").errorMessage)
    }

    @Test
    fun authInterceptorSetsHeadersAndBroadcastsExpiredSession() {
        val env = koin<DataEnvironment>()
        val sent = mutableListOf<Request>()
        // The app's client, with one more interceptor after the app's own ones to see what goes out.
        val client = koin<OkHttpClient>().newBuilder()
            .addInterceptor { sent += it.request(); it.proceed(it.request()) }.build()
        fun call(url: String, auth: String? = null): Int = client.newCall(
            Request.Builder().url(url).apply { auth?.let { header("Authorization", it) } }.build()
        ).execute().use { it.code }
        val msisdn = newMsisdn()
        registerOnBackend(msisdn)

        // Logged out: the app's own credential, which the backend accepts for app-level calls.
        assertEquals(200, call(env.baseUrl + "users/v3/check-password/$msisdn"))
        val version = app.packageManager.getPackageInfo(app.packageName, 0).versionName
        assertEquals(env.authCredential, sent.last().header("Authorization"))
        assertEquals("android-v$version", sent.last().header("X-App-Version"))
        assertEquals("indihome-eazy", sent.last().header("X-app-name"))

        // Logged in: the user's token; an Authorization the call sets itself stays the only one.
        appLogin(msisdn)
        assertEquals(200, call(env.baseUrl + "devices/v3/camera"))
        assertEquals("Bearer ${userData.authToken}", sent.last().header("Authorization"))
        call(env.baseUrl + "users/v3/check-password/$msisdn", env.authCredential)
        assertEquals(listOf(env.authCredential), sent.last().headers("Authorization"))

        // Calls to the content service go out untouched.
        assertEquals(200, call(env.cmsUrl + "api/indihome-eazy-eazy-cam-rental"))
        assertNull(sent.last().header("Authorization"))
        assertNull(sent.last().header("X-app-name"))

        // A refused token: the 401 reaches the caller and SESSION_EXPIRED is broadcast.
        assertTrue(shadowOf(app).broadcastIntents.none { it.action == "SESSION_EXPIRED" })
        userData.authToken = "token-lama"
        assertEquals(401, call(env.baseUrl + "devices/v3/camera"))
        assertTrue(shadowOf(app).broadcastIntents.any { it.action == "SESSION_EXPIRED" })
    }
}
