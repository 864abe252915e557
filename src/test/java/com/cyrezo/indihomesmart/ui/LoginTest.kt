/*
 * Covers the login paths through LoginActivity and InputPasswordActivity: number then password,
 * unknown numbers, wrong passwords up to the lockout popup, OTP by SMS or e-mail with resend and
 * retry limits, and the OAuth sign-in page. Tests type into the real fields, click the real
 * buttons and follow the activities that start. assertLoggedIn checks both the saved msisdn and
 * that the backend holds a session for the saved token. OTP tests reach their screen through
 * otpScreen, which navigates the nav controller directly. Codes are read from the backend with
 * newOtp, and resendOtp first moves the clock past the resend wait.
 */
package com.cyrezo.indihomesmart.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.ui.login.InputPasswordActivity
import com.cyrezo.indihomesmart.ui.login.LoginActivity
import com.cyrezo.indihomesmart.ui.password.SetPasswordActivity
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.Status
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Jobs 2, 3 and 6: logging in by password, by OTP (SMS or e-mail) and by OAuth code, and their errors. */
@RunWith(RobolectricTestRunner::class)
class LoginTest : AccountTest() {

    private fun enterNumber(login: Activity, msisdn: String) {
        // The field takes the number without its leading 0; removePrefix leaves a number without
        // one unchanged.
        type(login.v(R.id.et_no_hp), msisdn.removePrefix("0"))
        click(login.v(R.id.btn_masuk))
    }

    private fun assertLoggedIn(from: Activity, msisdn: String): MainActivity {
        val main = followTo(from, MainActivity::class.java)
        assertEquals(msisdn, userData.msisdn)
        // The saved token must name a live backend session, not just be stored locally.
        assertNotNull(backend.state.session(userData.authToken!!))
        return main
    }

    @Test
    fun numberThenPasswordLogsIn() {
        val msisdn = registerUser()
        val login = open(LoginActivity::class.java)
        enterNumber(login, msisdn)
        val password = followTo(login, InputPasswordActivity::class.java)
        type(password.v(R.id.et_password), "Rahasia123")
        click(password.v(R.id.btn_next))
        val main = assertLoggedIn(password, msisdn)
        idle(2100)
        waitForText(main, "Login berhasil.")
    }

    @Test
    fun unknownNumberIsShownUnderTheField() {
        val login = open(LoginActivity::class.java)
        enterNumber(login, newMsisdn())
        waitForText(login, "Nomor HP belum terdaftar")
        assertNull(shadowOf(login).nextStartedActivity)
    }

    @Test
    fun wrongPasswordAlertsThenFifthTryShowsLimitPopup() {
        val msisdn = registerUser()
        // The password screen is opened directly with the extras the number step passes to it.
        val screen = open(InputPasswordActivity::class.java, Intent().putExtra("msisdn", msisdn).putExtra("emailValidation", false))
        val alert = screen.v<View>(R.id.tv_alert)
        repeat(5) {
            type(screen.v(R.id.et_password), "Salah999")
            // settle wraps each click so that attempt's answer is handled before the next attempt.
            settle { click(screen.v(R.id.btn_next)) }
            // The first four wrong tries show the inline alert; the fifth is checked after the
            // loop, where the limit popup appears and the alert is gone.
            if (it < 4) assertTrue(texts(screen).contains("Kata sandi salah"))
        }
        waitForText(screen, screen.getString(R.string.login_error_desc))
        assertEquals(View.GONE, alert.visibility)
        assertNull(userData.authToken)
        // After the fifth failure the right password no longer works either.
        assertTrue(!passwordWorks(msisdn, "Rahasia123"))
        // The popup's link (the text's last 22 characters) leads to setting a new password.
        val desc = latestDialog()!!.findViewById<TextView>(R.id.tv_error_desc)!!
        val text = desc.text as Spanned
        // single() requires exactly one clickable span in the description.
        val link = text.getSpans(0, text.length, ClickableSpan::class.java).single()
        assertEquals("setel ulang kata sandi", text.substring(text.getSpanStart(link), text.getSpanEnd(link)))
        // Calling onClick directly does what a tap on the link does.
        link.onClick(desc)
        followTo(screen, SetPasswordActivity::class.java)
    }

    /** Opens the login OTP screen as the login screen's NavigateToOTP branch does. */
    private fun otpScreen(msisdn: String, email: String? = null): LoginActivity {
        val login = open(LoginActivity::class.java)
        type(login.v(R.id.et_no_hp), msisdn.removePrefix("0"))
        val nav = (login.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // Runs the same navigation action the login screen uses, with the msisdn and, only when
        // one is given, the email as arguments.
        nav.navigate(R.id.action_loginFragment_to_otpFragment, bundleOf("msisdn" to msisdn).apply { email?.let { putString("email", it) } })
        idle()
        return login
    }

    private fun otpBoxes(a: Activity) = listOf(R.id.et_otp_1, R.id.et_otp_2, R.id.et_otp_3, R.id.et_otp_4, R.id.et_otp_5, R.id.et_otp_6)
        .map { a.v<EditText>(it) }

    /** Waits for a new code for [target] on the stand-in. */
    private fun newOtp(target: String, old: String?): String {
        // A code counts as new only if it differs from old; with old null, any code counts.
        waitFor("OTP for $target") { backend.lastOtp(target).let { it != null && it != old } }
        return backend.lastOtp(target)!!
    }

    /** Asks for a new code by SMS once the resend wait is over; returns it. */
    private fun resendOtp(screen: Activity, msisdn: String): String {
        val old = backend.lastOtp(msisdn)
        // Moves the clock 31 000 ms, past the resend wait, so the resend button responds.
        idle(31_000)
        click(screen.v(R.id.tv_resend_button))
        return newOtp(msisdn, old)
    }

    /** Play services as installed on a phone, holding the SMS retriever's send permission. */
    private fun playServices(): Context {
        // Installs a package under the Play services name that holds SEND_PERMISSION, so
        // broadcasts sent from its context carry that permission.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.google.android.gms"
            applicationInfo = ApplicationInfo().apply { packageName = "com.google.android.gms" }
            requestedPermissions = arrayOf(SmsRetriever.SEND_PERMISSION)
            requestedPermissionsFlags = intArrayOf(PackageInfo.REQUESTED_PERMISSION_GRANTED)
        })
        return app.createPackageContext("com.google.android.gms", 0)
    }

    @Test
    fun otpBySmsIsFilledByTheSmsRetrieverAndLogsIn() {
        val msisdn = registerUser()
        val screen = otpScreen(msisdn)
        // The masked number keeps the first four and last two digits and puts one * per hidden
        // digit: a ten-digit 0812345678 shows as 0812****78.
        assertTrue(texts(screen).any { it.endsWith(msisdn.take(4) + "*".repeat(msisdn.length - 6) + msisdn.takeLast(2)) })
        val code = resendOtp(screen, msisdn)
        fun sms(text: String) = Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
            .putExtra(SmsRetriever.EXTRA_STATUS, Status(0)).putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, text)
        // A sender without Play services' send permission, as any other app, is not heard.
        screen.sendBroadcast(sms("111111"))
        idle()
        assertEquals("", otpBoxes(screen).joinToString("") { it.text })
        // The host's SMS retriever hands over the message that carries the code.
        playServices().sendBroadcast(sms(code))
        idle()
        assertEquals(code, otpBoxes(screen).joinToString("") { it.text })
        click(screen.v(R.id.btn_verifikasi))
        assertLoggedIn(screen, msisdn)
    }

    @Test
    fun otpByEmailAfterSwitchingChannelLogsIn() {
        val msisdn = registerUser()
        val email = giveEmail(msisdn)
        val screen = otpScreen(msisdn, email)
        // Switching the channel sends the code to the email, so newOtp waits on the address with
        // no earlier code to compare against.
        click(screen.v(R.id.btn_change_send_otp))
        val code = newOtp(email, null)
        // Any dialog left by the switch is dismissed before the boxes are typed into.
        latestDialog()?.dismiss()
        type(otpBoxes(screen)[0], code)
        click(screen.v(R.id.btn_verifikasi))
        assertLoggedIn(screen, msisdn)
    }

    @Test
    fun wrongOtpMarksTheBoxesAndThirdTryVoidsTheCode() {
        val msisdn = registerUser()
        val screen = otpScreen(msisdn)
        val code = resendOtp(screen, msisdn)
        // Adds 1 to each digit modulo 10, so every digit differs from the real code: 123459
        // becomes 234560.
        val wrong = code.map { '0' + (it - '0' + 1) % 10 }.joinToString("")
        type(otpBoxes(screen)[0], wrong)
        click(screen.v(R.id.btn_verifikasi))
        waitFor("error mark") { screen.v<View>(R.id.tv_otp_error).visibility == View.VISIBLE }
        // Two more attempts with the same wrong code make three in all, which voids the code.
        repeat(2) { settle { click(screen.v(R.id.btn_verifikasi)) } }
        waitForText(screen, "Terlalu banyak percobaan, minta kode OTP baru")
        type(otpBoxes(screen)[0], code)
        // Even the right code fails afterwards: no activity starts and no token is saved.
        settle { click(screen.v(R.id.btn_verifikasi)) }
        assertNull(shadowOf(screen).nextStartedActivity)
        assertNull(userData.authToken)
    }

    @Test
    fun oauthCodeFromSignInPageLogsIn() {
        val msisdn = registerUser()
        val login = open(LoginActivity::class.java)
        clickText(login, login.getString(R.string.login_with_myih))
        val web = login.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment!!.requireView() as WebView
        // The sign-in page loads the configured OAuth address first.
        assertEquals(login.getString(R.string.myih_oauth_url), shadowOf(web).lastLoadedUrl)
        // The provider's page redirects back with a one-time code for this account.
        @Suppress("DEPRECATION")
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "https://signin.example/done?code=" + backend.issueOauthCode(msisdn)))
        assertLoggedIn(login, msisdn)
    }
}
