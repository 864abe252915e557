/*
 * Tests family accounts end to end. An owner logs in with one device, then adds, edits and deletes
 * a sharing account through SharingActivity and SharingSettingActivity. A sharing account then
 * logs in and gets the shorter profile. Results are checked both on screen and in the backend's
 * sharing list, read through the owner's session. Passwords are sent and stored as MD5 hex, so md5
 * both creates accounts over the API and predicts stored values.
 */
package com.cyrezo.indihomesmart.ui

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.ui.login.LoginActivity
import com.cyrezo.indihomesmart.ui.profile.sharing.RelationBottomSheet
import com.cyrezo.indihomesmart.ui.profile.sharing.SharingActivity
import com.cyrezo.indihomesmart.ui.profile.sharing.SharingSettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.math.BigInteger
import java.security.MessageDigest

/** Jobs 12 and 4: family accounts kept by the owner, and a family account's login with the limits it gets. */
@RunWith(RobolectricTestRunner::class)
class SharingTest : AccountTest() {

    /**
     * The array is read through the app Context held by Koin on each access. Index 0 is used when
     * creating over the API and index 1 when choosing on screen, so an edited relation is a
     * visible change.
     */
    private val relations get() = koin<android.content.Context>().resources.getStringArray(R.array.relasi_akun_sharing)

    /**
     * BigInteger.toString drops leading zero digits, so the hex is left-padded to 32 characters; a
     * digest whose first byte is 0x0a would otherwise give 31.
     */
    private fun md5(text: String) = BigInteger(1, MessageDigest.getInstance("MD5").digest(text.toByteArray())).toString(16).padStart(32, '0')

    /** An owner logged in on the app with one device; returns the device serial. */
    private fun ownerWithDevice(): String {
        loginAs(registerUser())
        // The shared counter keeps each serial distinct from those made earlier in the run.
        return "SW${counter.incrementAndGet()}".also { addDevice(it, "Lampu Teras") }
    }

    /**
     * Creates the account straight over the API as the owner, granting the one device with an
     * empty privilege list, and fails unless the status is 200.
     */
    private fun createSharing(username: String, serial: String) = assertEquals(200, post("users/v1/user-sharing",
        "username" to username, "password" to md5("rahasia1"), "relationName" to relations[0],
        "device_privilege" to """[{"device_serial":"$serial","privilege":[]}]""", token = userData.authToken))

    /**
     * Any failure, such as a missing token or session, yields an empty list instead of throwing.
     */
    private fun sharings() = runCatching { backend.state.sharingList(backend.state.session(userData.authToken!!)!!) }.getOrDefault(emptyList())

    private fun chooseRelation(screen: SharingSettingActivity, relation: String) {
        click(screen.v(R.id.edit_relasi))
        // single() fails the test if the relation sheet is missing or shown twice.
        val sheet = screen.supportFragmentManager.fragments.filterIsInstance<RelationBottomSheet>().single()
        clickText(sheet.requireView(), relation)
    }

    @Test
    fun familyAccountIsAddedWithADevice() {
        val serial = ownerWithDevice()
        // Built by hand rather than with open so the controller is kept; pausing and resuming it
        // later is what the final check relies on.
        val list = Robolectric.buildActivity(SharingActivity::class.java).setup()
        idle()
        click(list.get().v(R.id.iv_arrow_add))
        val add = follow(list.get()) as SharingSettingActivity
        val devices = add.v<RecyclerView>(R.id.rv_devices)
        // Both the adapter count and the laid-out child count must be 1, because the device row is
        // clicked as a child view below.
        waitFor("devices") { devices.adapter!!.itemCount == 1 && devices.childCount == 1 }
        // The devices to share are laid out in the grid the view model asks for.
        assertEquals(2, (devices.layoutManager as? GridLayoutManager)?.spanCount)
        // A username with a space is refused under its field; the rest of the form stays in sight.
        type(add.v(R.id.edit_username), "adik kecil")
        assertTrue(add.v<View>(R.id.error_username).isShown)
        assertInSight(add.v(R.id.edit_username), add.v(R.id.error_username), add.v(R.id.edit_password), add.v(R.id.edit_relasi), add.v(R.id.btn_save))
        type(add.v(R.id.edit_username), "adik${counter.get()}")
        assertFalse(add.v<View>(R.id.error_username).isShown)
        type(add.v(R.id.edit_password), "rahasia1")
        chooseRelation(add, relations[1])
        click(devices.getChildAt(0).findViewById(R.id.v_device)!!)
        click(add.v(R.id.btn_save))
        waitFor("success sheet") { ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(R.id.idBtnDismiss) != null } }
        val sheet = ShadowDialog.getShownDialogs().first { it.findViewById<View>(R.id.idBtnDismiss) != null }
        click(sheet.findViewById(R.id.idBtnDismiss)!!)
        assertTrue(add.isFinishing)

        // The saved account is read from the backend: its username, chosen relation, hashed
        // password and exactly one device serial.
        val account = sharings().single()
        assertEquals(listOf("adik${counter.get()}", relations[1], md5("rahasia1")), listOf(account["username"], account["relationName"], account["password"]))
        assertEquals(serial, (account["device_privilege"] as List<*>).map { (it as Map<*, *>)["device_serial"] }.single())
        // After the add screen closes, pausing and resuming the list screen must bring the new
        // account into view.
        list.pause().resume()
        waitForText(list.get(), "adik${counter.get()}")
    }

    @Test
    fun familyAccountIsEditedThenDeleted() {
        val serial = ownerWithDevice()
        val username = "kakak${counter.incrementAndGet()}"
        createSharing(username, serial)
        val list = open(SharingActivity::class.java)
        waitForText(list, username)
        clickText(list, username)
        val edit = follow(list) as SharingSettingActivity
        type(edit.v(R.id.edit_password), "gantibaru")
        chooseRelation(edit, relations[1])
        click(edit.v(R.id.btn_save))
        waitForText(edit, edit.getString(R.string.profile_account_sharing_edit_success))
        assertEquals(listOf(relations[1], md5("gantibaru")), sharings().single().let { listOf(it["relationName"], it["password"]) })

        // The edit success dialog is dismissed first, so that latestDialog afterwards returns the
        // delete confirmation, whose btn_2 confirms.
        latestDialog()!!.dismiss()
        shadowOf(edit).clickMenuItem(R.id.toolbar_delete)
        click(latestDialog()!!.findViewById(R.id.btn_2)!!)
        waitFor("deleted") { edit.isFinishing }
        assertTrue(sharings().isEmpty())
    }

    @Test
    fun familyAccountLogsInAndGetsTheShortProfile() {
        val serial = ownerWithDevice()
        val username = "nenek${counter.incrementAndGet()}"
        createSharing(username, serial)
        // Clearing userData logs the owner out before the sharing account logs in.
        userData.clear()

        val login = open(LoginActivity::class.java)
        clickText(login, login.getString(R.string.login_with_sharing_account))
        type(login.v(R.id.et_username), username)
        // A wrong password comes first, to see the error text, and then the right one on the same
        // screen.
        type(login.v(R.id.et_login_password), "salah123")
        click(login.v(R.id.btn_login))
        waitForText(login, "Username atau kata sandi salah")
        type(login.v(R.id.et_login_password), "rahasia1")
        click(login.v(R.id.btn_login))
        followTo(login, MainActivity::class.java)
        assertEquals(username, userData.username)

        val profile = openProfile()
        val shown = texts(profile)
        assertTrue(shown.containsAll(listOf(R.string.profile_menu_text_gallery, R.string.profile_menu_help_center,
            R.string.profile_menu_text_about_apps).map(profile::getString)))
        assertFalse(shown.contains(profile.getString(R.string.profile_menu_text_sharing_account)))
        assertFalse(shown.contains(profile.getString(R.string.profile_button_text_link_with_google)))
        // For a sharing account the phone number, the edit icon and the Google link card are all
        // gone.
        assertEquals(listOf(View.GONE, View.GONE, View.GONE),
            listOf(R.id.tv_phone_number, R.id.iv_edit, R.id.cv_link_unlink_google).map { profile.v<View>(it).visibility })
    }
}
