/*
 * Drives AddActivity under Robolectric from a serial intent through its navigation graph, checking
 * each flow's end on the screen, on the simulated camera and at the backend. openAdd builds the
 * activity, and the helpers read the NavHostFragment's current destination and its primary
 * fragment. awaitScreen waits until both agree and the fragment is resumed, so view lookups reach
 * the shown screen and not one being replaced. throughResetToWifi and signedInAtWifiInput chain
 * these steps into the shared start of the sound-wave and LAN tests, while the last test starts
 * from an account that already owns the serial.
 */
package com.cyrezo.icode

import android.app.Activity
import android.content.Intent
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.cyrezo.icode.presentation.add.AddActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

/** Job 3: adding a camera, from the serial the scanner screen hands to AddActivity. */
@RunWith(RobolectricTestRunner::class)
class IcodeAddTest : IcodeAppTest() {

    /**
     * Reassigned by every openAdd; each helper below reads the activity it holds, so openAdd must
     * run first.
     */
    private lateinit var add: ActivityController<AddActivity>

    /** The scanner's manual serial input opens the add flow with these extras (InputSNFragment). */
    private fun openAdd(cam: Cam) {
        // The serial is the camera id with the IPC_ prefix, the same form backendCamera and
        // addToAccount match on.
        val intent = Intent().setClassName(app.packageName, "com.cyrezo.icode.presentation.add.AddActivity")
            .putExtra("addFrom", 1).putExtra("deviceSerial", "IPC_${cam.id}").putExtra("verifyCode", "")
        add = Robolectric.buildActivity(AddActivity::class.java, intent).setup()
    }

    private fun screen(): Fragment {
        val host = add.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Throws when the host has no primary fragment yet.
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    private fun destination() = (add.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        .navController.currentDestination?.id

    private fun awaitScreen(id: Int) = waitFor("screen ${add.get().resources.getResourceEntryName(id)}") {
        val shown = (add.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .navController.currentDestination as? FragmentNavigator.Destination
        // The destination can change before its fragment exists, so this also needs the primary
        // fragment to be of the destination's class and resumed.
        shown?.id == id && screen().javaClass.name == shown.className && screen().isResumed
    }

    /**
     * Throws when the id is not on the current screen, so a wrong screen fails at the lookup.
     */
    private fun <T : android.view.View> view(id: Int): T = screen().requireView().findViewById<T>(id)!!

    /** Serial check, camera not found on the network, then both reset steps up to the Wi-Fi input. */
    private fun throughResetToWifi(cam: Cam) {
        openAdd(cam)
        awaitScreen(R.id.checkingDeviceFragment)
        // The camera does not answer, and each poll moves the main looper on 100 ms until the flow
        // reaches the reset screen.
        waitFor("reset screen after 5 s without answer") { idle(100); destination() == R.id.resetAddFragment }
        // Each of the two reset steps needs the checkbox ticked before Next is enabled.
        repeat(2) {
            view<CheckBox>(R.id.cb_hear).performClick()
            assertTrue(view<TextView>(R.id.btn_next).isEnabled)
            view<TextView>(R.id.btn_next).performClick()
            idle()
        }
        awaitScreen(R.id.inputWifiFragment)
    }

    /** A signed-in user with P2P started, adding a new camera, on the Wi-Fi input after the reset steps. */
    private fun signedInAtWifiInput(): Cam {
        signIn()
        startP2P()
        // The camera is created before openAdd because its id forms the serial in the intent.
        return Cam().also { throughResetToWifi(it) }
    }

    private fun toLanScreen() {
        view<TextView>(R.id.tv_using_lan).performClick()
        awaitScreen(R.id.connectLanFragment)
    }

    @Test
    fun soundWavePairingAddsTheCameraWithItsNameAndTimeZone() {
        val cam = signedInAtWifiInput()

        phoneOnWifi("RumahKu")
        // The SSID field is filled in response to the broadcast phoneOnWifi sends, so it is
        // awaited rather than read at once.
        waitFor("SSID read") { view<EditText>(R.id.et_ssid).text.toString() == "RumahKu" }
        view<EditText>(R.id.et_password).setText("sandiwifi")
        idle()
        assertTrue("OK enabled once SSID and password are in", view<TextView>(R.id.btn_ok).isEnabled)
        view<TextView>(R.id.btn_ok).performClick()
        awaitScreen(R.id.onboardAddFragment)
        // Pairing: the camera hears the sound wave, joins the Wi-Fi and announces itself; the app adds it.
        view<TextView>(R.id.btn_ok).performClick()
        // idle(100) moves the looper's clock on at each poll, so the pairing's delayed steps can
        // run.
        waitFor("success screen") { idle(100); destination() == R.id.successAddFragment }
        // The destination switches before its fragment is resumed, so the screen itself is also
        // awaited.
        awaitScreen(R.id.successAddFragment)
        // The simulated camera received the SSID and password typed on the Wi-Fi screen.
        assertEquals("RumahKu", cam["wifiSsid"])
        assertEquals("sandiwifi", cam["wifiPassword"])

        view<EditText>(R.id.et_nama).setText("Kamera Dapur")
        // Advances the looper 600 ms after typing the name before the time zone screen is opened.
        idle(600)
        view<android.view.View>(R.id.v_timezone).performClick()
        awaitScreen(R.id.timeZoneFragment)
        tapInList(view(R.id.recycler_view), "Makassar, Denpasar, Singapura, Kuala Lumpur (WITA)")
        awaitScreen(R.id.successAddFragment)
        assertEquals("UTC +08:00", view<EditText>(R.id.et_timezone).text.toString())
        idle(500)
        // The value the flow wrote to the simulated camera for the chosen zone.
        assertEquals(19, cam["timeZone"])

        view<TextView>(R.id.btn_finish).performClick()
        waitFor("add screen closed") { add.get().isFinishing }
        // Finishing saved the device at the backend with the typed name and a config_file3 of 123.
        val device = backendCamera(cam)!!
        assertEquals("Kamera Dapur", device.name)
        assertEquals("123", device.icodeDetail?.get("config_file3")?.asString)
        val result = shadowOf(add.get()).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(add.get()).resultCode)
        assertTrue(result.getBooleanExtra("isSuccess", false))
    }

    @Test
    fun pairingInterruptedByTheScreenGoingOffStillEndsWithTheFailureDialog() {
        signedInAtWifiInput()
        phoneOnWifi("RumahKu")
        waitFor("SSID read") { view<EditText>(R.id.et_ssid).text.toString() == "RumahKu" }
        view<EditText>(R.id.et_password).setText("sandiwifi")
        idle()
        view<TextView>(R.id.btn_ok).performClick()
        awaitScreen(R.id.onboardAddFragment)
        // No camera hears the sound wave within the test, so nothing confirms the pairing. The progress
        // bar's animation must not move the clock on by itself, or the 120 s would pass before the pause.
        System.setProperty("p2p.sim.soundWaveHearMs", "1000000000")
        ShadowChoreographer.setPaused(true)
        // The property is cleared in finally, so a failing assertion does not carry the long
        // hearing delay into later tests.
        try {
            view<TextView>(R.id.btn_ok).performClick()
            awaitScreen(R.id.pairingFragment)
            // Five seconds into pairing no dialog exists yet, so the dialog checked later comes
            // from the wait running out.
            idle(5_000)
            assertEquals(null, ShadowDialog.getLatestDialog())
            add.pause().stop()                      // the screen goes off and on again
            add.restart().start().resume()
            // 121 s of looper time is one second past the 120 s named above.
            idle(121_000)
            // Only a dialog still showing counts; its texts come from its window's views, and the
            // list is empty when none shows.
            val shown = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { texts(it.window!!.decorView) }.orEmpty()
            assertTrue("dialog texts: $shown", add.get().getString(R.string.pairing_failed) in shown)
        } finally {
            System.clearProperty("p2p.sim.soundWaveHearMs")
        }
    }

    @Test
    fun cameraOnACableIsAddedFromTheLanScreen() {
        val cam = signedInAtWifiInput()
        toLanScreen()

        // Cable and wired net type are set once the LAN screen is shown, so the check started by
        // OK finds the camera on a cable.
        cam["cablePlugged"] = true
        cam["netType"] = 0
        view<CheckBox>(R.id.cb_confirm).performClick()
        view<TextView>(R.id.btn_ok).performClick()
        waitFor("success screen") { idle(50); destination() == R.id.successAddFragment }
        // The backend now holds the serial in its IPC_ form.
        assertEquals("IPC_${cam.id}", backendCamera(cam)!!.serial)
    }

    @Test
    fun lanCheckWithoutAnswerReportsTheCameraOffline() {
        val cam = signedInAtWifiInput()
        toLanScreen()
        view<CheckBox>(R.id.cb_confirm).performClick()
        view<TextView>(R.id.btn_ok).performClick()
        // Advances 16 s with the camera left off the cable, so the LAN check gets no answer.
        idle(16_000)
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(add.get().getString(R.string.lan_fail),
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Nothing was added at the backend.
        assertEquals(null, backendCamera(cam))
    }

    @Test
    fun serialOfAnotherAccountEndsOnTheFailureScreen() {
        signIn()
        val cam = Cam()
        addToAccount(cam, "Kamera Tetangga")
        // The second signIn replaces msisdn, token and userId, so the add runs as another user
        // than the one who owns the serial.
        signIn()
        startP2P()
        openAdd(cam)
        waitFor("failure screen") { destination() == R.id.failedAddFragment }
        val shown = texts(screen().requireView())
        assertTrue(shown.toString(), shown.any { it.startsWith("Maaf, perangkat ini telah terdaftar di akun lain") })
        // The refused check leaves the simulated camera's password unset.
        assertEquals(null, cam["password"])
        // "Ulangi masukkan nomor serial" leaves the add flow for the serial entry, not the check again.
        view<TextView>(R.id.tv_retry).performClick()
        idle()
        assertTrue(add.get().isFinishing)
    }
}
