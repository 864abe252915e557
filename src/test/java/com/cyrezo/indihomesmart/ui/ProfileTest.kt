/*
 * Tests the profile tab of MainActivity, including its edit and history screens, by driving views
 * under Robolectric. Each test logs in a freshly registered user and acts through clicks, typing
 * and dialog buttons. It then checks both the screen and the backend's stored user or session.
 * Code-based steps read the code the backend last recorded for an e-mail or number and type it in.
 * Logout checks end on OnboardActivity with no token left in userData.
 */
package com.cyrezo.indihomesmart.ui

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.ui.onboard.OnboardActivity
import com.cyrezo.indihomesmart.ui.profile.history.AccountHistoryActivity
import com.cyrezo.stubs.backend.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Jobs 9 to 11: the profile (log out, Google link), editing it, and the account history with "log out everywhere". */
@RunWith(RobolectricTestRunner::class)
class ProfileTest : AccountTest() {
    /**
     * With no argument, a new user is registered, so each test starts from its own account.
     */
    private fun profileOf(msisdn: String = registerUser()): MainActivity {
        loginAs(msisdn)
        return openProfile()
    }

    /**
     * Finds the backend user through the current token. It throws once the session is gone or
     * nobody is logged in.
     */
    private fun backendUser(): User = backend.state.session(userData.authToken!!)!!.user

    private fun enterCode(screen: MainActivity, target: String) {
        // Waits for both the OTP field and a recorded code for target. target is an e-mail address
        // or a phone number.
        waitFor("OTP screen") { screen.findViewById<View>(R.id.et_otp_1) != null && backend.lastOtp(target) != null }
        type(screen.v<EditText>(R.id.et_otp_1), backend.lastOtp(target)!!)
        click(screen.v(R.id.btn_verifikasi))
    }

    @Test
    fun profileShowsTheUserAndLogoutReturnsToOnboarding() {
        val msisdn = registerUser()
        val profile = profileOf(msisdn)
        // The expected name is what a user made by registerUser carries.
        assertEquals("Budi Santoso", profile.v<TextView>(R.id.tv_name).text.toString())
        assertEquals(msisdn, profile.v<TextView>(R.id.tv_phone_number).text.toString())
        assertTrue(texts(profile).containsAll(listOf(R.string.atur_kata_sandi, R.string.profile_menu_text_sharing_account,
            R.string.profile_menu_text_account_history).map(profile::getString)))
        click(profile.v(R.id.btn_logout))
        // btn_2 on the confirmation dialog is what carries out the logout.
        click(latestDialog()!!.findViewById(R.id.btn_2)!!)
        followTo(profile, OnboardActivity::class.java)
        assertNull(userData.authToken)
        assertTrue(profile.isFinishing)
    }

    @Test
    fun googleAccountIsLinkedThenUnlinked() {
        val msisdn = registerUser()
        val profile = profileOf(msisdn)
        // Posts a Google login straight to the backend and yields the status code. It gives 200
        // while the Google id is linked and 404 after unlinking.
        fun googleLogin() = post("users/v3/login/google", "googleEmail" to "budi@gmail.example", "googleId" to "g-$msisdn")
        click(profile.v(R.id.cv_link_unlink_google))
        signIn(profile, googleAccount("g-$msisdn", "budi@gmail.example", "Budi"))
        waitForText(profile, profile.getString(R.string.profile_popup_link_google_text_success))
        assertEquals(profile.getString(R.string.profile_button_text_unlink_with_google), profile.v<TextView>(R.id.tv_link_google).text.toString())
        assertEquals("(budi@gmail.example)", profile.v<TextView>(R.id.tv_linked_email).text.toString())
        assertEquals(200, googleLogin())

        // The link-success dialog is dismissed before the same card is tapped again to unlink.
        latestDialog()!!.dismiss()
        click(profile.v(R.id.cv_link_unlink_google))
        waitForText(profile, profile.getString(R.string.profile_popup_unlink_google_text_success))
        assertEquals(profile.getString(R.string.profile_button_text_link_with_google), profile.v<TextView>(R.id.tv_link_google).text.toString())
        assertEquals(404, googleLogin())
    }

    @Test
    fun editProfileRenamesAndVerifiesTheHomeLine() {
        val profile = profileOf()
        click(profile.v(R.id.iv_edit))
        type(profile.v(R.id.et_fullname), "Budi Raharjo")
        click(profile.v(R.id.btn_change_name))
        waitForText(profile, profile.getString(R.string.text_update_success_desc))
        assertEquals("Budi Raharjo", backendUser().fullname)
        latestDialog()!!.dismiss()
        // Saving with the name emptied is refused under the field, as the rename button does.
        type(profile.v(R.id.et_fullname), "")
        click(profile.v(R.id.btn_save))
        assertTrue(profile.v<View>(R.id.tv_alert_name).isShown)
        assertNull(latestDialog())

        // "12345" is refused by verification, and "1234567890" is accepted. The backend then
        // stores it with status "verified".
        type(profile.v(R.id.et_number_indihome), "12345")
        click(profile.v(R.id.btn_verify_ndmain))
        waitForText(profile, profile.getString(R.string.failed_verification_message))
        click(latestDialog()!!.findViewById(R.id.btn_Ok_verify)!!)
        type(profile.v(R.id.et_number_indihome), "1234567890")
        click(profile.v(R.id.btn_verify_ndmain))
        waitFor("line verified") { profile.v<View>(R.id.layout_verified).isShown }
        assertEquals("1234567890" to "verified", backendUser().let { it.ndmain to it.ndmainStatus })
        // The dialog that told of the earlier failure now tells of the success only.
        assertEquals(listOf(profile.getString(R.string.verify_ndmain_success), profile.getString(R.string.oke)),
            texts(latestDialog()!!.window!!.decorView))
    }

    @Test
    fun editProfileChangesEmailAndNumberByTheirCodes() {
        val profile = profileOf()
        click(profile.v(R.id.iv_edit))
        // The counter makes each address unique across tests that share the backend.
        val email = "budi${counter.incrementAndGet()}@mail.example"
        type(profile.v(R.id.et_email), email)
        click(profile.v(R.id.btn_verify_email))
        enterCode(profile, email)
        waitForText(profile, "Verifikasi alamat email berhasil, alamat email Anda saat ini $email.")
        assertEquals(email, backendUser().email)

        latestDialog()!!.dismiss()
        val number = newMsisdn()
        type(profile.v(R.id.et_mobile_number), number)
        click(profile.v(R.id.btn_change_msisdn))
        // tv_dialog_verify confirms the number change and leads to the OTP step.
        click(latestDialog()!!.findViewById(R.id.tv_dialog_verify)!!)
        enterCode(profile, number)
        waitForText(profile, "Nomor handphone Anda berhasil diganti, nomor handphone Anda saat ini $number")
        assertEquals(number, backendUser().msisdn)
        // The new number must reach both the backend user and the locally stored userData.
        assertEquals(number, userData.msisdn)
    }

    @Test
    fun historyListsSignInsAndLogsOutEveryDevice() {
        val profile = profileOf()
        val token = userData.authToken!!
        clickText(profile, profile.getString(R.string.profile_menu_text_account_history))
        val history = followTo(profile, AccountHistoryActivity::class.java)
        // At least two history entries are awaited before logging out.
        waitFor("history") { history.v<RecyclerView>(R.id.rv_account).adapter!!.itemCount >= 2 }

        shadowOf(history).clickMenuItem(R.id.toolbar_logout)
        // Confirms "log out everywhere". The backend then drops the session for the token captured
        // above.
        click(latestDialog()!!.findViewById(R.id.btn_2)!!)
        waitForText(history, history.getString(R.string.account_history_logout_confirm_title_success))
        assertNull(backend.state.session(token))
        // btn_2 here closes the success dialog.
        click(latestDialog()!!.findViewById(R.id.btn_2)!!)
        history.onBackPressed()
        // After leaving history, main is paused and resumed. The profile is then expected to move
        // to OnboardActivity with the token cleared.
        main.pause().resume()
        followTo(profile, OnboardActivity::class.java)
        assertNull(userData.authToken)
    }
}
