/*
 * Drives three password journeys through the real screens under Robolectric, typing and clicking
 * as a user would. Each step is reached with followTo from the screen that started it. The outcome
 * is then checked against the backend's recorded one-time codes and against passwordWorks. The
 * shared helpers set a password, enter or resend a code, and deliver activity results by hand.
 * Robolectric does not return results between activities by itself, so the profile journey needs
 * those hand-delivered results.
 */
package com.cyrezo.indihomesmart.ui

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.ui.login.InputEmailActivity
import com.cyrezo.indihomesmart.ui.login.InputPasswordActivity
import com.cyrezo.indihomesmart.ui.login.LoginActivity
import com.cyrezo.indihomesmart.ui.login.VerificationMethodActivity
import com.cyrezo.indihomesmart.ui.password.SetPasswordActivity
import com.cyrezo.indihomesmart.ui.register.RegisterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 8: a first password by SMS code from login, a forgotten one reset by e-mail code, and a new one set from the profile. */
@RunWith(RobolectricTestRunner::class)
class PasswordTest : AccountTest() {

    /**
     * The same text goes into both fields, so the repeat check passes before save is tapped.
     */
    private fun choosePassword(screen: SetPasswordActivity, password: String) {
        type(screen.v(R.id.et_password), password)
        type(screen.v(R.id.et_repeat_password), password)
        click(screen.v(R.id.btn_save))
    }

    /**
     * The whole code is typed into the first OTP field alone, then verification is tapped.
     */
    private fun enterCode(screen: RegisterActivity, code: String) {
        type(screen.v<EditText>(R.id.et_otp_1), code)
        click(screen.v(R.id.btn_verifikasi))
    }

    /** Waits out the countdown, taps resend and returns the new code the stand-in sent to [target]. */
    private fun resend(screen: RegisterActivity, target: String): String {
        // Clearing the last code recorded for target lets the later wait see only a newly sent
        // one. Without this, the old code would be returned at once.
        synchronized(backend.state) { backend.state.lastOtps.remove(target) }
        // Lets 30_000 pass through idle, so the resend countdown can run out before the button is
        // checked.
        idle(30_000)
        waitFor("resend offered") { screen.v<View>(R.id.tv_resend_button).isEnabled }
        click(screen.v(R.id.tv_resend_button))
        waitFor("code sent again") { backend.lastOtp(target) != null }
        // Safe to force non-null, because the wait above only returns once a code is recorded.
        return backend.lastOtp(target)!!
    }

    @Test
    fun numberWithoutPasswordSetsOneBySmsCodeAndLogsIn() {
        // This user has no password, so tapping login leads to SetPasswordActivity instead of a
        // password prompt.
        val msisdn = registerUserWithoutPassword()
        val login = open(LoginActivity::class.java)
        // The number is typed without its leading zero; for example, "0812…" becomes "812…".
        type(login.v(R.id.et_no_hp), msisdn.removePrefix("0"))
        click(login.v(R.id.btn_masuk))
        val setPassword = followTo(login, SetPasswordActivity::class.java)
        // Records the code sent so far, so the assertion after saving proves a fresh SMS code was
        // issued.
        val old = backend.lastOtp(msisdn)
        choosePassword(setPassword, "Baru12345")
        val otp = followTo(setPassword, RegisterActivity::class.java)
        assertTrue(backend.lastOtp(msisdn) != old)
        // The resent code, not the first one, is what gets entered, so the resend path must also
        // be accepted.
        enterCode(otp, resend(otp, msisdn))
        followTo(otp, MainActivity::class.java)
        assertEquals(msisdn, userData.msisdn)
        assertTrue(passwordWorks(msisdn, "Baru12345"))
    }

    @Test
    fun forgottenPasswordIsResetByEmailCode() {
        val msisdn = registerUser()
        val email = giveEmail(msisdn)
        // Opens the password screen directly, with the msisdn and emailValidation extras the login
        // flow would pass.
        val passwordScreen = open(InputPasswordActivity::class.java, Intent().putExtra("msisdn", msisdn).putExtra("emailValidation", true))
        click(passwordScreen.v(R.id.tv_forget_password))
        val setPassword = followTo(passwordScreen, SetPasswordActivity::class.java)
        choosePassword(setPassword, "Ganti12345")
        val method = followTo(setPassword, VerificationMethodActivity::class.java)
        click(method.v(R.id.cl_mail))
        val emailScreen = followTo(method, InputEmailActivity::class.java)
        type(emailScreen.v(R.id.et_email), email)
        click(emailScreen.v(R.id.btn_next))
        val otp = followTo(emailScreen, RegisterActivity::class.java)
        waitForText(otp, email.substringAfter('@'))
        enterCode(otp, resend(otp, email))
        followTo(otp, MainActivity::class.java)
        assertEquals(msisdn, userData.msisdn)
        assertTrue(passwordWorks(msisdn, "Ganti12345"))
        // After the reset, the password "Rahasia123" must be refused.
        assertFalse(passwordWorks(msisdn, "Rahasia123"))
    }

    /** Hands the result [from] finished with back to [to], which started it with [request]. */
    private fun returnResult(from: android.app.Activity, to: android.app.Activity, request: Intent) {
        // Only a finishing activity has a final result worth delivering. The shadow's result code
        // and intent are then handed to to, and idle runs what that triggers.
        assertTrue(from.isFinishing)
        shadowOf(to).receiveResult(request, shadowOf(from).resultCode, shadowOf(from).resultIntent)
        idle()
    }

    @Test
    fun profileSetsANewPasswordBySmsCodeAndConfirmsIt() {
        val msisdn = registerUser()
        loginAs(msisdn)
        val profile = openProfile()
        clickText(profile, profile.getString(R.string.atur_kata_sandi))
        // Captures the request intent before followTo, because returnResult later needs it to
        // route the result back to the profile.
        val toSetPassword = shadowOf(profile).nextStartedActivityForResult.intent
        val setPassword = followTo(profile, SetPasswordActivity::class.java)
        choosePassword(setPassword, "Profil12345")
        val otp = followTo(setPassword, RegisterActivity::class.java)
        val toOtp = shadowOf(setPassword).nextStartedActivityForResult.intent
        enterCode(otp, backend.lastOtp(msisdn)!!)
        // returnResult asserts that the OTP screen is finishing, so this wait must come first.
        waitFor("code accepted") { otp.isFinishing }
        // Results are returned innermost first: the OTP screen to SetPasswordActivity, then that
        // screen to the profile.
        returnResult(otp, setPassword, toOtp)
        returnResult(setPassword, profile, toSetPassword)
        waitForText(profile, profile.getString(R.string.kata_sandi_berhasil_diatur))
        assertTrue(passwordWorks(msisdn, "Profil12345"))
    }
}
