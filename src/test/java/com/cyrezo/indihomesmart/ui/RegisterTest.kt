/*
 * Registers through RegisterActivity under Robolectric. A fresh number reaches MainActivity once
 * the backend's latest SMS code for it is typed, and the test then checks the stored profile and
 * the password. A number registered beforehand shows the taken message and leaves no auth token.
 * Both tests fill the form through fillForm.
 */
package com.cyrezo.indihomesmart.ui

import android.widget.EditText
import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.ui.register.RegisterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 7: registering with name, number and password, then the SMS code; and a number already taken. */
@RunWith(RobolectricTestRunner::class)
class RegisterTest : AccountTest() {

    private fun fillForm(screen: RegisterActivity, msisdn: String) {
        type(screen.v(R.id.et_nama_lengkap), "Rina Kartika")
        // Only one leading zero is dropped, so a number starting 0812 is typed as 812.
        type(screen.v(R.id.et_no_hp), msisdn.removePrefix("0"))
        type(screen.v(R.id.et_password), "Kuat12345")
        type(screen.v(R.id.et_repeat_password), "Kuat12345")
        click(screen.v(R.id.btn_next))
    }

    @Test
    fun newNumberRegistersAfterItsSmsCode() {
        val msisdn = newMsisdn()
        val screen = open(RegisterActivity::class.java)
        fillForm(screen, msisdn)
        // The code screen shows the number masked, with its first four and last two digits around
        // stars: a 12-digit number shows four digits, six stars and two digits.
        waitForText(screen, msisdn.take(4) + "*".repeat(msisdn.length - 6) + msisdn.takeLast(2))
        type(screen.v<EditText>(R.id.et_otp_1), backend.lastOtp(msisdn)!!)
        click(screen.v(R.id.btn_verifikasi))
        followTo(screen, MainActivity::class.java)
        assertEquals(msisdn, userData.msisdn)
        assertEquals("Rina Kartika", userData.fullName)
        assertTrue(passwordWorks(msisdn, "Kuat12345"))
    }

    @Test
    fun takenNumberIsShownUnderTheField() {
        val taken = registerUser()
        val screen = open(RegisterActivity::class.java)
        fillForm(screen, taken)
        waitForText(screen, "Nomor HP sudah terdaftar")
        assertNull(userData.authToken)
    }
}
