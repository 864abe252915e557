package com.cyrezo.tuya.camera

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.cyrezo.indihomesmart.common.R
import com.cyrezo.tuya.R as T
import com.cyrezo.tuya.presentation.devices.smartcamera.properties.TuyaSmartCameraPropertiesActivity
import com.cyrezo.tuya.presentation.devices.smartcamera.properties.picker.PickerPropertyValueActivity
import com.tuya.smart.home.sdk.SimCloud
import android.widget.TextView
import com.cyrezo.tuya.presentation.devices.smartcamera.properties.deviceinformation.DeviceInformationPropertyActivity
import com.cyrezo.tuya.presentation.devices.smartcamera.properties.motion.MotionPropertyActivity
import com.cyrezo.tuya.presentation.devices.smartcamera.properties.sdcard.SDCardPropertyActivity
import com.tuya.smart.android.camera.sdk.SimCameraStore
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Job 5: the camera properties, opened from the live view's settings. */
@RunWith(RobolectricTestRunner::class)
class CameraPropertiesTest : CameraTest() {

    private val dp = { code: String -> SimCloud.dpValue(devId, code) }

    /** Opens the screen [from] started, lets the user pick [item] there and hands the result back. */
    private fun Activity.pick(item: String) {
        // Takes the pending start-for-result from this activity's shadow, so the caller must have
        // just tapped a row that starts the picker; a second call without a new tap finds nothing
        // pending.
        val started = shadowOf(this).nextStartedActivityForResult
        val picker = open(PickerPropertyValueActivity::class.java, started.intent).get()
        picker.tap(item)
        // The picker is finished before its result code and intent are read from its shadow and
        // delivered, as when it closes itself.
        picker.finish()
        shadowOf(this).receiveResult(started.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        idle()
    }

    /**
     * Clicks the live view's settings menu item, which starts the properties screen for a result.
     */
    private fun openProperties(live: Activity = openLiveView()): TuyaSmartCameraPropertiesActivity {
        shadowOf(live).clickMenuItem(R.id.menu_settings)
        // Uses peek, not next, so the intent stays queued; the first test takes it later to give
        // the live view the properties screen's result.
        return open(TuyaSmartCameraPropertiesActivity::class.java, shadowOf(live).peekNextStartedActivityForResult().intent).get()
    }

    /** Taps [row] and opens the screen it starts. */
    private fun <T : Activity> Activity.openRow(row: String, cls: Class<T>): T {
        tap(row)
        // Row pages are started plainly, not for a result, so they come from the plain
        // started-activity queue.
        return open(cls, shadowOf(this).nextStartedActivity).get()
    }

    @Test
    fun propertiesRenameNotifyTrackNightVisionAndDelete() {
        val live = openLiveView()
        val screen = openProperties(live)
        // Kept so the deletion's result can later be handed back to the live view as the answer to
        // this request.
        val settings = shadowOf(live).nextStartedActivityForResult

        shadowOf(screen).clickMenuItem(T.id.menu_property)
        idle()
        // The rename dialog is the last fragment the property menu adds to the screen's fragment
        // manager.
        val rename = screen.supportFragmentManager.fragments.last().requireView()
        rename.findViewById<EditText>(T.id.et_name)!!.setText("Kamera Garasi")
        rename.findViewById<android.view.View>(T.id.btn_save)!!.tap()
        // The rename is confirmed on the backend before the title is checked, since the title
        // follows the saved name.
        waitFor("rename") { backendDevice()?.name == "Kamera Garasi" }
        idle()
        assertEquals("Kamera Garasi", screen.supportActionBar!!.title)

        // Rows that open a picker or a page show their arrow; switch rows have none.
        val arrow = { label: String ->
            var row: View = screen.reveal(label)
            while ((row.parent as View) !is RecyclerView) row = row.parent as View
            row.findViewById<ImageView>(T.id.iv_arrow_right)!!
        }
        // A row that opens a picker shows its arrow with an image; "Lacak Gerakan" is a switch
        // row, so its arrow stays hidden.
        assertTrue(arrow("Mode Malam").run { isShown && drawable != null })
        assertFalse(arrow("Lacak Gerakan").isShown)

        screen.toggle("Notifikasi Offline")
        // The toggle's effect is awaited on the backend record, where `disableNotification`
        // becomes "offline".
        waitFor("offline notification") { backendDevice()?.disableNotification == "offline" }

        screen.toggle("Lacak Gerakan")
        idle()
        assertEquals(true, dp("motion_tracking"))

        screen.tap("Mode Malam")
        screen.pick("Hidup")
        idle()
        // Picking "Hidup" in the picker must reach the camera as the datapoint value "2".
        assertEquals("2", dp("basic_nightvision"))

        // An offline camera shows only its first row; back online, the whole list returns.
        SimCloud.setOnline(devId, false)
        idle()
        assertFalse(screen.shows("Mode Malam"))
        SimCloud.setOnline(devId, true)
        idle()
        assertTrue(screen.shows("Mode Malam"))

        // Removal asks for confirmation; "Ya" in the dialog confirms it.
        screen.view(T.id.bt_remove_device).tap()
        tapInDialog("Ya")
        // Both conditions are needed: the record is gone from the backend and the screen has
        // closed itself.
        waitFor("delete") { backendDevice() == null && screen.isFinishing }
        // The properties screen's result goes back to the live view as the answer to the settings
        // request kept above; with it the live view closes too.
        shadowOf(live).receiveResult(settings.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        idle()
        assertTrue(live.isFinishing)
    }

    @Test
    fun motionDetectionWithSensitivityAndHumanFilter() {
        val motion = openProperties().openRow("Deteksi Gerakan", MotionPropertyActivity::class.java)
        motion.toggle("Alarm Deteksi Gerakan")
        motion.tap("Tingkat Sensitivitas Alarm")
        motion.pick("Tinggi")
        motion.toggle("Human Body Filtering")
        idle()
        // The three datapoints are compared as one list, so a failure shows all of them at once.
        assertEquals(listOf(true, "2", true), listOf(dp("motion_switch"), dp("motion_sensitivity"), dp("humanoid_filter")))
        assertTrue(motion.shows("Tinggi"))

        // With the camera offline the switch is refused, and the screen says so.
        SimCloud.setOnline(devId, false)
        motion.toggle("Alarm Deteksi Gerakan")
        // The refusal surfaces as a toast whose text names the camera's id.
        assertEquals("device $devId is offline", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun sdCardStateFormatAndRecordMode() {
        val sdCard = openProperties().openRow("Pengaturan Penyimpanan", SDCardPropertyActivity::class.java)
        assertEquals(listOf("8%"), listOf((sdCard.view(T.id.tv_storage_percent) as TextView).text.toString()))

        sdCard.view(T.id.l_recording_mode).tap()
        sdCard.pick("Non-Stop")
        assertEquals("2", dp("record_mode"))

        sdCard.view(T.id.bt_format).tap()
        tapInDialog("Format")
        // Two seconds into the format the screen shows its in-progress text; five more seconds let
        // it finish.
        idle(Duration.ofSeconds(2))
        assertTrue(sdCard.shows("Memformat"))
        idle(Duration.ofSeconds(5))
        assertEquals(1, dp("sd_status"))
        assertEquals("0%", (sdCard.view(T.id.tv_storage_percent) as TextView).text.toString())
        // Today's recordings on the card, keyed by the current date, are gone after the format.
        assertTrue(SimCameraStore.sdDay(devId, LocalDate.now().run { SimCameraStore.dayKey(year, monthValue, dayOfMonth) }).isEmpty())
    }

    @Test
    fun deviceInformationAndFirmwareUpdate() {
        val info = openProperties().openRow("Informasi Perangkat", DeviceInformationPropertyActivity::class.java)
        idle()
        val text = { id: Int -> (info.view(id) as TextView).text.toString() }
        // The page shows the camera's id, its current firmware V.1.0.0 and the offered V.1.1.0.
        assertEquals(listOf(devId, "V.1.0.0", "V.1.1.0"), listOf(text(T.id.tv_device_id_value), text(T.id.tv_current_ver_value), text(T.id.tv_latest_ver_value)))

        // Offline, the upgrade fails with a text: the progress closes and the failure shows.
        SimCloud.setOnline(devId, false)
        info.view(T.id.bt_update).tap()
        idle()
        val failed = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertTrue(texts(failed.window!!.decorView).contains("Pembaruan firmware gagal"))
        // Only the failure dialog is still showing, which proves the progress dialog was closed.
        assertEquals(listOf(failed), org.robolectric.shadows.ShadowDialog.getShownDialogs().filter { it.isShowing })
        SimCloud.setOnline(devId, true)

        info.view(T.id.bt_update).tap()
        // Four seconds let the upgrade run; the version label then changes to V.1.1.0 and a
        // success dialog is shown.
        idle(Duration.ofSeconds(4))
        waitFor("firmware") { text(T.id.tv_current_ver_value) == "V.1.1.0" }
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView.let { d -> texts(d).contains("Firmware berhasil diperbarui") })
    }
}
