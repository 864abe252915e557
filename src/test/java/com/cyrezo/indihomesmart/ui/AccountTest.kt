package com.cyrezo.indihomesmart.ui

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cyrezo.indihome.smart.configs.DataEnvironment
import com.cyrezo.indihomesmart.AppTest
import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.common.domain.usecase.user.UserUseCase
import com.cyrezo.indihomesmart.common.ui.LoadingDialog
import com.cyrezo.indihomesmart.common.utils.StringFormatter
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger

/**
 * Base of the account tests: drives the main looper, follows started activities, reads what the
 * user sees, answers Google sign-in as the host does, and makes accounts on the backend stand-in
 * (through its HTTP API, with the password hash the app itself makes) or logs in through the app's
 * own use case.
 */
abstract class AccountTest : AppTest() {

    fun hash(password: String): String {
        val env: DataEnvironment = koin()
        return koin<StringFormatter>().generateSaltedSHA512(password, env.frontSalt, env.backSalt)
    }

    /** Runs the main looper for a stretch of (fake) time. */
    fun idle(millis: Long = 0) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    fun <A : Activity> open(cls: Class<A>, intent: Intent = Intent()): A =
        Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get()
            .also { idle() }

    /** Waits for [from] to start an activity and opens it as the system would. */
    fun follow(from: Activity, what: String = "next screen"): Activity {
        var next: Intent? = null
        waitFor(what) { shadowOf(from).nextStartedActivity?.also { next = it } != null }
        val intent = next!!
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(cls, intent).setup().get().also { idle() }
    }

    /** Waits for [from] to start [cls] (skipping any other start) and opens it. */
    fun <A : Activity> followTo(from: Activity, cls: Class<A>): A {
        var next: Intent? = null
        waitFor(cls.simpleName) {
            shadowOf(from).nextStartedActivity?.takeIf { it.component?.className == cls.name }?.also { next = it } != null
        }
        return Robolectric.buildActivity(cls, next!!).setup().get().also { idle() }
    }

    /** Texts shown in the activity's window and in any dialog open on top of it. */
    override fun texts(activity: Activity): List<String> =
        texts(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }
            .flatMap { d -> d.window?.decorView?.let(::texts).orEmpty() }

    fun waitForText(activity: Activity, text: String) =
        waitFor("\"$text\" on ${activity.javaClass.simpleName}") { texts(activity).any { it.contains(text) } }

    fun <V : View> Activity.v(id: Int): V = findViewById<V>(id)!!

    /** Clicks the row or button that shows [text] (the nearest clickable view around it) in [root]. */
    fun clickText(root: View, text: String) {
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == text && v.isShown -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        var view = find(root) ?: throw AssertionError("no \"$text\" shown")
        while (!view.hasOnClickListeners() && view.parent is View) view = view.parent as View
        click(view)
    }

    fun clickText(activity: Activity, text: String) = clickText(activity.window.decorView, text)

    /** Runs [action] and waits for the screen's reply to it: a loading dialog shown since and none showing now. */
    fun settle(action: () -> Unit) {
        val loadings = { ShadowDialog.getShownDialogs().count { it is LoadingDialog } }
        val before = loadings()
        action()
        waitFor("reply") { loadings() > before && ShadowDialog.getShownDialogs().none { it is LoadingDialog && it.isShowing } }
    }

    /** The dialog shown last of those still showing (a loading dialog shown and gone since does not hide it). */
    fun latestDialog(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }

    fun type(view: TextView, text: String) {
        view.text = text
        idle(600)
    }

    /** Each view lies wholly in sight in its window and none of them covers another, so each can be read and tapped. */
    fun assertInSight(vararg views: View) {
        val seen = views.map { v ->
            Rect().also { assertTrue("${v.resources.getResourceEntryName(v.id)} is not wholly in sight", v.getGlobalVisibleRect(it) && it.width() == v.width && it.height() == v.height) }
        }
        for (i in seen.indices) for (j in i + 1 until seen.size)
            assertFalse("${views[i].resources.getResourceEntryName(views[i].id)} and ${views[j].resources.getResourceEntryName(views[j].id)} overlap", Rect.intersects(seen[i], seen[j]))
    }

    fun click(view: View) {
        idle()
        check(view.isEnabled && view.isShown) { "${view.javaClass.simpleName} ${view.id} is not clickable" }
        view.performClick()
        idle()
    }

    /** A signed-in account as the host's Google sign-in hands it back. */
    fun googleAccount(id: String, email: String, name: String): GoogleSignInAccount = GoogleSignInAccount.zab(
        """{"id":"$id","email":"$email","displayName":"$name","expirationTime":"${System.currentTimeMillis() / 1000 + 3600}",""" +
            """"grantedScopes":[],"obfuscatedIdentifier":"$id"}"""
    )!!

    /** Answers the sign-in request [activity] started, as the host's Google sign-in screen does. */
    fun signIn(activity: Activity, account: GoogleSignInAccount) {
        var request: Intent? = null
        waitFor("sign-in request") { shadowOf(activity).nextStartedActivityForResult?.also { request = it.intent } != null }
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        idle()
    }

    lateinit var main: ActivityController<MainActivity>

    /** Opens the home screen of the logged-in user and goes to the profile by the avatar. */
    fun openProfile(): MainActivity {
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        click(main.get().v(R.id.iv_avatar))
        waitFor("profile") { main.get().findViewById<View>(R.id.btn_logout) != null }
        return main.get()
    }

    // ---------------------------------------------------------------- stand-in accounts

    private val http = OkHttpClient()

    /** A form call to the stand-in; returns the HTTP status. */
    fun call(method: String, path: String, vararg fields: Pair<String, String>, token: String? = null): Int {
        val body = FormBody.Builder().apply { fields.forEach { add(it.first, it.second) } }.build()
        val request = Request.Builder().url(backend.url() + path).method(method, body)
            .apply { if (token != null) header("Authorization", "Bearer $token") }.build()
        return http.newCall(request).execute().use { it.code }
    }

    fun post(path: String, vararg fields: Pair<String, String>, token: String? = null) = call("POST", path, *fields, token = token)

    /** A user registered by number alone (with its OTP), as the Google sign-up leaves one: no password yet. */
    fun registerUserWithoutPassword(name: String = "Joko Susilo", msisdn: String = newMsisdn()): String {
        fun postJson(json: String) = http.newCall(Request.Builder().url(backend.url() + "users/v3/register")
            .post(json.toRequestBody("application/json".toMediaType())).build()).execute().use { it.code }
        assertEquals(200, postJson("""{"fullname":"$name","msisdn":"$msisdn"}"""))
        assertEquals(200, postJson("""{"fullname":"$name","msisdn":"$msisdn","otp":"${backend.lastOtp(msisdn)}"}"""))
        return msisdn
    }

    fun newMsisdn(): String = "0857" + (3_000_000 + counter.incrementAndGet() + (System.nanoTime() / 1000 % 1000) * 1000)

    /** A user registered by number and password (with its OTP), as the app's register call makes it. */
    fun registerUser(name: String = "Budi Santoso", password: String = "Rahasia123", msisdn: String = newMsisdn()): String {
        val fields = arrayOf("fullname" to name, "msisdn" to msisdn, "password" to hash(password), "confirmPassword" to hash(password))
        assertEquals(200, post("users/v3/register/indihome-eazy", *fields))
        assertEquals(200, post("users/v3/register/indihome-eazy", *fields, "otp" to backend.lastOtp(msisdn)!!))
        return msisdn
    }

    /** Logs in through the app's own use case, which stores the session as the login screen does. */
    fun loginAs(msisdn: String, password: String = "Rahasia123") {
        runBlocking { koin<UserUseCase>().loginWithPassword(msisdn, hash(password)).last() }
        check(userData.authToken != null) { "login of $msisdn failed" }
    }

    /** A device the user owns, added on the stand-in as pairing adds it. */
    fun addDevice(serial: String, name: String) {
        assertEquals(200, post("devices/v3/device", "ndmain" to userData.msisdn, "deviceSerial" to serial,
            "device_name" to name, "device_category" to "cz", "brand" to "tuya", token = userData.authToken))
    }

    /** Gives the user an e-mail address, proven by its OTP, as the profile screen does; leaves the app logged out. */
    fun giveEmail(msisdn: String, email: String = "u${counter.incrementAndGet()}@mail.example") = email.also {
        loginAs(msisdn)
        val token = userData.authToken
        assertEquals(200, post("users/v3/otp/email", "email" to email, token = token))
        assertEquals(200, post("users/v3/otp/email", "email" to email, "otp" to backend.lastOtp(email)!!, token = token))
        assertEquals(200, call("PUT", "users/v3/profile", "email" to email, token = token))
        userData.clear()
    }

    /** Whether the stand-in takes this number and password (hashed as the app hashes it). */
    fun passwordWorks(msisdn: String, password: String) =
        post("users/v3/login/indihome-eazy", "msisdn" to msisdn, "password" to hash(password)) == 200

    companion object {
        val counter = AtomicInteger()
    }
}
