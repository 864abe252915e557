package com.cyrezo.indihomesmart.common

import android.os.Looper
import com.cyrezo.indihome.smart.configs.DataEnvironment
import com.cyrezo.indihome.smart.configs.Environment
import com.cyrezo.indihomesmart.AppTest
import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.domain.usecase.user.UserUseCase
import com.cyrezo.indihomesmart.common.utils.StringFormatter
import com.cyrezo.stubs.backend.BackendServer
import com.cyrezo.stubs.backend.BackendState
import com.cyrezo.stubs.backend.Session
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import java.security.MessageDigest
import java.time.Duration
import kotlin.random.Random

/** Helpers of the common-part tests: users on the backend stand-in, the app's login, and looper driving. */
abstract class CommonAppTest : AppTest() {
    fun idle(d: Duration = Duration.ofMillis(500)) = shadowOf(Looper.getMainLooper()).idleFor(d)

    fun newMsisdn() = "0813" + (1..8).joinToString("") { Random.nextInt(10).toString() }

    /** SHA-512 of frontSalt + password + backSalt in lower-case hex, computed here, apart from the app. */
    fun saltedHash(password: String): String {
        val env = koin<DataEnvironment>()
        return MessageDigest.getInstance("SHA-512").digest((env.frontSalt + password + env.backSalt).toByteArray())
            .joinToString("") { "%02x".format(it) }
    }

    /** A user registered on the backend stand-in with the hash above. */
    fun registerOnBackend(msisdn: String, password: String = PASSWORD) = onBackend {
        val hash = saltedHash(password)
        requestRegisterWithPassword("Dewi Lestari", msisdn, hash, hash)
        verifyRegisterWithPassword("Dewi Lestari", msisdn, hash, hash, lastOtps.getValue(msisdn))
    }

    /** Runs [block] on the state of the backend stand-in in use, as its dispatcher does (one call at a time). */
    fun <T> onBackend(block: BackendState.() -> T): T = stand.state.let { synchronized(it) { it.block() } }

    /** The session of the user logged in on the app. */
    fun appSession(): Session = onBackend { session(userData.authToken!!)!! }

    private var own: BackendServer? = null
    val stand: BackendServer get() = own ?: backend

    /**
     * Runs [block] against a backend stand-in of its own, fresh, for rules that rest on one-time data
     * (vouchers are single-use across the JVM's tests); call it before anything reads DataEnvironment.
     */
    fun <T> withOwnBackend(block: () -> T): T {
        val fresh = BackendServer().apply { start(0) }
        own = fresh
        try {
            return block()
        } finally {
            own = null
            fresh.shutdown()
            System.setProperty(Environment.BACKEND_URL_PROPERTY, backend.url())
        }
    }

    /** Logs in as the login screen does: the app's own hash of the typed password, sent through UserUseCase. */
    fun appLogin(msisdn: String, password: String = PASSWORD): Resource<*> {
        val env = koin<DataEnvironment>()
        val hash = koin<StringFormatter>().generateSaltedSHA512(password, env.frontSalt, env.backSalt)
        return koin<UserUseCase>().loginWithPassword(msisdn, hash).result()
    }

    /** A new user registered on the backend and logged in through the app; returns the msisdn. */
    fun loggedInUser(): String = newMsisdn().also {
        registerOnBackend(it)
        check(appLogin(it) is Resource.Success) { "login failed" }
    }

    fun <T> Flow<Resource<T>>.result(): Resource<T> = runBlocking { first { it !is Resource.Loading } }

    companion object {
        const val PASSWORD = "Rahasia#2024"
    }
}
