/*
 * Tests the camera properties screen and the screens its rows open, each against a camera whose
 * state the test reads and writes as a map. propertiesIntent copies the player's extras into an
 * intent for IcodeCameraPropertiesActivity. openProperties builds that screen and waits until its
 * menu shows the camera's Wi-Fi name, which marks the camera's state as loaded. openRow taps a
 * row, checks which activity the tap started and builds that activity from the started intent. The
 * dialog helpers act on whichever dialog ShadowDialog saw last, so they must run after the dialog
 * in question has opened.
 */
package com.cyrezo.icode

import android.app.Activity
import android.content.Intent
import android.view.View
import com.suke.widget.SwitchButton
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.DialogFragment
import androidx.navigation.findNavController
import com.cyrezo.icode.data.ICodeData
import com.cyrezo.icode.presentation.player.new_.NewIcodePlayerActivity
import com.cyrezo.icode.presentation.player.properties.IcodeCameraPropertiesActivity
import com.cyrezo.icode.presentation.player.properties.connection.IcodeConnectionActivity
import com.cyrezo.icode.presentation.player.properties.info.IcodeDeviceInformationActivity
import com.cyrezo.icode.presentation.player.properties.motion.MotionPropertyActivity
import com.cyrezo.icode.presentation.player.properties.storage.IcodeStorageActivity
import com.cyrezo.icode.presentation.timezone.TimeZoneActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Job 6: the camera's properties, opened from the live player's settings, and the screens they open. */
@RunWith(RobolectricTestRunner::class)
class IcodePropertiesTest : IcodeAppTest() {

    /** What the player's settings item opens (NewIcodePlayerActivity.goToSettingsPage). */
    private fun propertiesIntent(cam: Cam, name: String): Intent {
        // Starts from the player's intent so the properties screen gets the same camera extras.
        val player = playerIntent(cam, name)
        // putExtras(Intent) copies every extra of the player intent into the new one.
        return Intent(app, IcodeCameraPropertiesActivity::class.java).putExtras(player)
    }

    /**
     * The default intent is built from cam and name only when no intent is passed, so a passed
     * intent makes name unused.
     */
    private fun openProperties(cam: Cam, name: String = "Kamera Gudang", intent: Intent = propertiesIntent(cam, name)): IcodeCameraPropertiesActivity {
        val properties = Robolectric.buildActivity(IcodeCameraPropertiesActivity::class.java, intent).setup().get()
        // The Wi-Fi name appears only once the camera's state has been read, so the tests start
        // from a filled menu.
        waitFor("camera state shown") { "WiFi RumahKu" in listTexts(properties.findViewById(R.id.rv_menu)!!) }
        return properties
    }

    /** A property row opens its screen with the properties' extras; the row's own intent is built here. */
    private fun <T : Activity> openRow(properties: Activity, row: String, type: Class<T>): T {
        // tapInList is expected to take the row by its label.
        tapInList(properties.findViewById(R.id.rv_menu)!!, row)
        // A row may start its screen plainly or for a result; nextStartedActivity is consumed when
        // read, and if neither kind was started the .intent access throws.
        val next = shadowOf(properties).nextStartedActivity ?: shadowOf(properties).nextStartedActivityForResult.intent
        // Checks the started class before building it, so a row that opens the wrong screen fails
        // here and not inside another activity.
        assertEquals(type.name, next.component!!.className)
        return Robolectric.buildActivity(type, next).setup().get()
    }

    /**
     * getLatestDialog is null until a dialog has opened, and the !! then fails; only shown views
     * give texts.
     */
    private fun dialogTexts() = texts(ShadowDialog.getLatestDialog().window!!.decorView)

    private fun tapInDialog(text: String) = tap(ShadowDialog.getLatestDialog().window!!.decorView, text)

    @Test
    fun propertiesShowTheCameraAndRenameAndRemoveIt() {
        val cam = installedCamera()
        // Set before the screens open; the properties list is expected to show "UTC +07:00" for
        // it.
        cam["timeZone"] = 18
        addToAccount(cam, "Kamera Gudang")
        // Goes through the player's settings item so the properties screen gets the exact intent
        // the player starts.
        val player = Robolectric.buildActivity(NewIcodePlayerActivity::class.java, playerIntent(cam, "Kamera Gudang")).setup().get()
        waitFor("live") { player.isCameraReady }
        shadowOf(player).clickMenuItem(R.id.menu_settings)
        val next = shadowOf(player).nextStartedActivityForResult.intent
        val properties = Robolectric.buildActivity(IcodeCameraPropertiesActivity::class.java, next).setup().get()
        waitFor("camera state shown") { "WiFi RumahKu" in listTexts(properties.findViewById(R.id.rv_menu)!!) }
        val shown = listTexts(properties.findViewById(R.id.rv_menu)!!)
        // Each value is checked alone, with the whole list in the failure message.
        listOf("13.0.1.10", "Tersedia", "Tidak Aktif", "UTC +07:00").forEach { assertTrue("$it in $shown", it in shown) }

        shadowOf(properties).clickMenuItem(R.id.menu_property)
        idle()
        // single() requires exactly one dialog fragment, the rename dialog.
        val rename = properties.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        rename.requireView().findViewById<EditText>(R.id.et_name)!!.setText("Kamera Gerbang")
        rename.requireView().findViewById<View>(R.id.btn_save)!!.performClick()
        waitFor("renamed") { properties.supportActionBar!!.title == "Kamera Gerbang" }
        // The new name must reach the account held by the backend, not only the title.
        assertEquals("Kamera Gerbang", backendCamera(cam)!!.name)

        properties.findViewById<View>(R.id.bt_remove_device)!!.performClick()
        // The confirm button is found by its resource text.
        tapInDialog(properties.getString(R.string.ya))
        waitFor("removed") { properties.isFinishing }
        assertNull(backendCamera(cam))
        // The result extra tells the screen that opened properties that the camera is gone.
        assertTrue(shadowOf(properties).resultIntent.getBooleanExtra("is_device_removed", false))
    }

    @Test
    fun renameDialogClosesWhenTheScreenIsRecreated() {
        // Keeps the controller so the same screen can be recreated below.
        val screen = Robolectric.buildActivity(IcodeCameraPropertiesActivity::class.java, propertiesIntent(installedCamera(), "Kamera Gudang")).setup()
        shadowOf(screen.get()).clickMenuItem(R.id.menu_property)
        idle()
        assertEquals(1, screen.get().supportFragmentManager.fragments.filterIsInstance<DialogFragment>().size)
        // recreate() destroys the activity and builds a new one; no dialog fragment may come back
        // with it.
        screen.recreate()
        idle()
        assertTrue(screen.get().supportFragmentManager.fragments.none { it is DialogFragment })
    }

    @Test
    fun firmwareUpdateInstallsTheLatestVersion() {
        val cam = installedCamera()
        val info = openRow(openProperties(cam), "Informasi Perangkat", IcodeDeviceInformationActivity::class.java)
        // Reads a TextView of the information screen by id; !! fails if the id is absent.
        val text = { id: Int -> info.findViewById<TextView>(id)!!.text.toString() }
        // The latest version appears only after the check finishes; it is newer than the installed
        // 13.0.1.10.
        waitFor("versions") { text(R.id.tv_latest_ver_value) == "13.0.1.12" }
        assertEquals("13.0.1.10", text(R.id.tv_current_ver_value))
        assertEquals("IPC_${cam.id}", text(R.id.tv_device_id_value))
        // Only the shape of an IPv4 address is checked (four dot-separated digit groups), not the
        // ranges of its parts.
        assertTrue(text(R.id.tv_ip_value).matches(Regex("\\d+\\.\\d+\\.\\d+\\.\\d+")))

        val update = info.findViewById<View>(R.id.bt_update)!!
        update.performClick()
        // ?. because no dialog exists until the update answers.
        waitFor("updated") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(dialogTexts().contains(info.getString(R.string.icode_information_firmware_success)))
        assertEquals("13.0.1.12", cam["firmwareVersion"])
        // After the update the screen checks the version again and shows the new one as current.
        waitFor("checked again") { text(R.id.tv_current_ver_value) == "13.0.1.12" }
        idle(500)
        // Up to date again: the update button is off.
        assertEquals(R.drawable.bg_button_update_disable, shadowOf(update.background).createdFromResId)
    }

    @Test
    fun sdFormatIsRefusedWhileRecordingAndDoneWithRecordingOff() {
        // Five recorded hours give the camera records that the refused format must keep.
        val cam = installedCamera(recordedHours = 5)
        val storage = openRow(openProperties(cam), "Pengaturan Penyimpanan", IcodeStorageActivity::class.java)
        val used = { storage.findViewById<TextView>(R.id.tv_used)!!.text.toString() }
        waitFor("capacity") { used().endsWith("GB") }
        assertEquals("32.00 GB", storage.findViewById<TextView>(R.id.tv_total)!!.text.toString())
        val recording = storage.findViewById<SwitchButton>(R.id.sb_local_recording)
        // ?. because findViewById returns null if the switch is not in the layout.
        waitFor("recording switch") { recording?.isChecked == true }

        storage.findViewById<View>(R.id.bt_format)!!.performClick()
        tapInDialog("Yes")
        // Refused: the dialog asks for local recording to be turned off first.
        waitFor("answer") { storage.getString(R.string.icode_storage_popup_format_deactivate_local_recording) in dialogTexts() }
        // Proves nothing was erased by the refused format.
        assertTrue((cam["records"] as List<*>).isNotEmpty())

        recording!!.toggle()
        // The format below may only be tried once the camera itself has recording off.
        waitFor("recording off") { cam["remoteRecord"] == false }
        storage.findViewById<View>(R.id.bt_format)!!.performClick()
        tapInDialog("Yes")
        waitFor("formatted") { storage.getString(R.string.icode_storage_popup_format_success) in dialogTexts() }
        assertTrue((cam["records"] as List<*>).isEmpty())
        // The used space is read again from the camera after the format.
        waitFor("capacity again") { used() == "0.00 GB" }
    }

    @Test
    fun motionDetectionTurnsOnAlarmsForThisPhoneAndSetsTheBuzzer() {
        val cam = installedCamera()
        // Opened from the live player's settings; the player waits below.
        val player = Robolectric.buildActivity(NewIcodePlayerActivity::class.java, playerIntent(cam, "Kamera Gudang")).setup()
        waitFor("live") { player.get().isCameraReady }
        shadowOf(player.get()).clickMenuItem(R.id.menu_settings)
        // Paused and stopped as when the properties screen covers it.
        player.pause().stop()
        // The properties get the intent the player's settings item started.
        val properties = openProperties(cam, intent = shadowOf(player.get()).nextStartedActivityForResult.intent)
        tapInList(properties.findViewById(R.id.rv_menu)!!, "Deteksi Gerakan")
        val screen = Robolectric.buildActivity(MotionPropertyActivity::class.java, shadowOf(properties).nextStartedActivity).setup()
        val motion = screen.get()
        idle(500)
        // No id is bound yet: the camera's empty answer is taken as it is, not asked for again and again.
        val bindAnswers = { shadowOf(app).broadcastIntents.count { it.action == "com.cyrezo.indihome.smart.ui.player.P2P_GET_BIND_ALARM_ID" } }
        val answers = bindAnswers()
        idle(1500)
        // An equal count after 1.5 s means no further requests went out for the empty answer.
        assertEquals(answers, bindAnswers())
        // The row's switch: the one in the row that holds the label.
        val list = motion.findViewById<RecyclerView>(R.id.rv_property)!!
        var row = scrollTo(list, "Alarm Deteksi Gerakan")
        // Climbs from the label's view to the row that is a direct child of the list; a label
        // outside the list ends in a ClassCastException once the parent is no longer a View.
        while (row.parent != list) row = row.parent as View
        row.findViewById<View>(R.id.sb_toggle)!!.performClick()
        // Turning the row on must set both motion detection and the camera's defence flag.
        waitFor("motion on") { cam["motion"] == true && cam["remoteDefence"] == true }
        // Exactly one bound id is expected, this phone's camera user id.
        assertEquals(listOf(ICodeData(app).icodeUserId), cam["bindAlarmIds"])

        // idle(50) inside the condition moves the clock on while the choices load.
        waitFor("buzzer choices") { idle(50); "2 Menit" in listTexts(list) }
        tapInList(list, "2 Menit")
        // The "2 Menit" choice is expected to be stored on the camera as 2.
        waitFor("buzzer set") { cam["buzzer"] == 2 }

        // Back to the player: the motion screen has ended the call; "Perbarui Kamera" brings the picture back.
        motion.onBackPressed()
        // The motion screen is taken down fully before the player comes back, so its call has
        // ended.
        screen.pause().stop().destroy()
        // Brings the player back through restart, start and resume, as on returning to it.
        player.restart().start().resume()
        waitFor("call ended") { find(player.get().window.decorView, "Perbarui Kamera") != null }
        tap(player.get().window.decorView, "Perbarui Kamera")
        waitFor("picture again") { showsPicture(player.get()) }
    }

    @Test
    fun connectionMovesTheCameraToAnotherWifiAndToTheCable() {
        val cam = installedCamera()
        val properties = openProperties(cam)
        val connection = openRow(properties, "Konektivitas", IcodeConnectionActivity::class.java)
        // Destinations are checked on this nav controller to see which connection step is showing.
        val nav = connection.findNavController(R.id.nav_host_connection)

        // The camera reports a plugged cable before LAN is chosen.
        cam["cablePlugged"] = true
        tapInList(connection.findViewById(R.id.rv_connection)!!, "LAN")
        waitFor("LAN") { nav.currentDestination?.id == R.id.connectLanFragment }
        idle()
        // The confirm box is ticked before OK.
        connection.findViewById<View>(R.id.cb_confirm)!!.performClick()
        connection.findViewById<View>(R.id.btn_ok)!!.performClick()
        waitFor("back on the choice") { idle(50); nav.currentDestination?.id == R.id.icodeConnectionFragment }
        // The camera's netType is expected to read 0 once the cable is chosen.
        assertEquals(0, cam["netType"])

        tapInList(connection.findViewById(R.id.rv_connection)!!, "Wi-Fi")
        waitFor("Wi-Fi input") { nav.currentDestination?.id == R.id.inputWifiFragment }
        idle()
        // Joined after the input screen shows, so the screen reads the new SSID.
        phoneOnWifi("KantorKu")
        waitFor("SSID read") { find(connection.window.decorView, "KantorKu") != null }
        connection.findViewById<EditText>(R.id.et_password)!!.setText("sandikantor")
        idle()
        connection.findViewById<View>(R.id.btn_ok)!!.performClick()
        waitFor("back on the choice") { idle(50); nav.currentDestination?.id == R.id.icodeConnectionFragment }
        assertEquals("KantorKu", cam["wifiSsid"])
        assertEquals("sandikantor", cam["wifiPassword"])

        connection.onBackPressed()
        // Leaving the screen hands the new connection back as a result extra.
        assertEquals("WiFi KantorKu", shadowOf(connection).resultIntent.getStringExtra("connection_type"))
    }

    @Test
    fun timeZoneChosenInThePropertiesIsSetOnTheCamera() {
        val cam = installedCamera()
        val properties = openProperties(cam)
        val zone = openRow(properties, "Zona Waktu", TimeZoneActivity::class.java)
        idle()
        tapInList(zone.findViewById(R.id.recycler_view)!!, "Jayapura, Ambon, Tokyo, Seoul (WIT)")
        waitFor("zone set") { zone.isFinishing }
        // The chosen zone is expected on the camera as 20, and "UTC +09:00" as the result extra.
        assertEquals(20, cam["timeZone"])
        assertEquals("UTC +09:00", shadowOf(zone).resultIntent.getStringExtra("updatedTimeZone"))
    }
}
