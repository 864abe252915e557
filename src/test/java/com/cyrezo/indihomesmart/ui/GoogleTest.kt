/*
 * Exercises Google sign-in from the login screen. loginWithGoogle opens LoginActivity, taps the
 * Google card and hands back a Google account, and each test follows where the app goes next. A
 * Google id already linked to a number logs straight into MainActivity. An unknown id leads to
 * RegisterGoogleFragment, where a new number is verified by OTP, and a number that is already
 * registered opens RegisterGoogleFailedFragment as a sheet. navDestination and failedSheet read
 * the current destination and that sheet through the nav host, and counter keeps generated ids and
 * addresses distinct.
 */
package com.cyrezo.indihomesmart.ui

import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.ui.login.LoginActivity
import com.cyrezo.indihomesmart.ui.register.RegisterGoogleFailedFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

/** Job 5: logging in with Google, and registering a new number with a Google account. */
@RunWith(RobolectricTestRunner::class)
class GoogleTest : AccountTest() {

    private fun loginWithGoogle(id: String, email: String): LoginActivity {
        val login = open(LoginActivity::class.java)
        click(login.v(R.id.cv_login_with_google))
        signIn(login, googleAccount(id, email, "Sari Dewi"))
        return login
    }

    /**
     * Returns the simple class name of the nav host's primary fragment, the destination on screen;
     * !! fails the test if the nav host or the destination is absent.
     */
    private fun navDestination(login: LoginActivity) = login.supportFragmentManager
        .findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!.javaClass.simpleName

    /**
     * The sheet is a child of the current destination, not of the activity, so it is looked up in
     * that fragment's child manager; firstOrNull returns null while it is not shown.
     */
    private fun failedSheet(login: LoginActivity) = login.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.filterIsInstance<RegisterGoogleFailedFragment>().firstOrNull()

    @Test
    fun linkedGoogleAccountLogsIn() {
        val msisdn = registerUser()
        loginAs(msisdn)
        // Linking needs the signed-in user's token, so loginAs must come first; userData.clear()
        // then removes that session, so the Google login starts signed out.
        assertEquals(200, post("users/v1/link-account/google", "msisdn" to msisdn, "googleEmail" to "sari@gmail.example",
            "googleId" to "g-$msisdn", token = userData.authToken))
        userData.clear()

        val login = loginWithGoogle("g-$msisdn", "sari@gmail.example")
        followTo(login, MainActivity::class.java)
        assertEquals(msisdn, userData.msisdn)
        assertEquals("g-$msisdn", userData.googleID)
        assertNotNull(backend.state.session(userData.authToken!!))
    }

    @Test
    fun unknownGoogleAccountRegistersANumberByOtp() {
        // counter makes the Google id new for each test, so no account is linked to it.
        val id = "g-new-${counter.incrementAndGet()}"
        val login = loginWithGoogle(id, "baru@gmail.example")
        waitFor("register with Google") { navDestination(login) == "RegisterGoogleFragment" }
        assertTrue(texts(login).contains(login.getString(R.string.register_google_text_info_from_login)))

        val msisdn = newMsisdn()
        type(login.v(R.id.et_no_hp), msisdn.removePrefix("0"))
        click(login.v(R.id.btn_next))
        // The wait needs both the OTP destination and an issued code for the number, because the
        // two may arrive in either order.
        waitFor("OTP screen") { navDestination(login) == "OtpFragment" && backend.lastOtp(msisdn) != null }
        // The whole code is typed into the first box.
        type(login.v<EditText>(R.id.et_otp_1), backend.lastOtp(msisdn)!!)
        click(login.v(R.id.btn_verifikasi))
        followTo(login, MainActivity::class.java)
        assertEquals(msisdn, userData.msisdn)
        // The new account is the Google account's: Google sign-in now finds it.
        assertEquals(200, post("users/v3/login/google", "googleEmail" to "baru@gmail.example", "googleId" to id))
    }

    /** On a phone-sized screen, where the sheet opens whole. */
    @Test
    @Config(qualifiers = "w360dp-h760dp")
    fun registeredNumberShowsAlreadyRegisteredSheetThatLeadsBackToLogin() {
        val taken = registerUser()
        // giveEmail returns the address it set, which is used below to build its masked form.
        val email = giveEmail(taken, "budisantoso${counter.incrementAndGet()}@mail.example")
        val login = loginWithGoogle("g-other-${counter.incrementAndGet()}", "lain@gmail.example")
        waitFor("register with Google") { navDestination(login) == "RegisterGoogleFragment" }
        type(login.v(R.id.et_no_hp), taken.removePrefix("0"))
        click(login.v(R.id.btn_next))
        var sheet: DialogFragment? = null
        // also stores each lookup in sheet, so the instance found by the wait can be used after
        // it.
        waitFor("already-registered sheet") { failedSheet(login).also { sheet = it } != null }
        idle()
        // The sheet names the account's address, masked.
        val masked = email.take(3) + "***" + email.substringBefore("@").takeLast(2) + "@mail.example"
        // The message argument lists every text on the sheet when the check fails.
        assertTrue(texts(sheet!!.dialog!!.window!!.decorView).toString(), texts(sheet!!.dialog!!.window!!.decorView).any { masked in it })
        // Both ways out are offered: "Coba lagi" beside "Masuk", neither covering the other.
        sheet!!.dialog!!.run { assertInSight(findViewById(R.id.bTryAgain)!!, findViewById(R.id.bMasuk)!!) }
        // Masuk leads back to the login destination without signing in, so the token stays null.
        sheet!!.dialog!!.findViewById<android.view.View>(R.id.bMasuk)!!.performClick()
        idle()
        assertEquals("LoginFragment", navDestination(login))
        assertNull(userData.authToken)
    }

    @Test
    fun alreadyRegisteredSheetClosesWhenTheScreenIsRecreated() {
        val taken = registerUser()
        giveEmail(taken)
        val login = loginWithGoogle("g-other-${counter.incrementAndGet()}", "lain@gmail.example")
        waitFor("register with Google") { navDestination(login) == "RegisterGoogleFragment" }
        type(login.v(R.id.et_no_hp), taken.removePrefix("0"))
        click(login.v(R.id.btn_next))
        waitFor("already-registered sheet") { failedSheet(login) != null }
        // The controller that started the activity is read from the shadow's "controller" field by
        // reflection, so recreate() can rebuild this same activity; get() returns the new
        // instance.
        val again = ReflectionHelpers.getField<ActivityController<LoginActivity>>(shadowOf(login), "controller").recreate().get()
        idle()
        assertEquals("RegisterGoogleFragment", navDestination(again))
        // After recreation the register destination is restored, but the sheet is not.
        assertNull(failedSheet(again))
    }
}
