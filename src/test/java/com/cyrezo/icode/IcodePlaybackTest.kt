/*
 * Tests IcodePlaybackActivity against a camera with recorded hours, opened either through the live
 * player's "Putar Ulang" or straight from an intent built the same way. The playback state is read
 * by reflection from the private session field of the P2PHandler instance: playing() needs its
 * playback flag set and a status of 2, while record and basePosition give the file and offset
 * being played. Before each test the default time zone is moved so that local time falls in the
 * noon hour, and it is restored afterwards.
 */
package com.cyrezo.icode

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Environment
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import com.cyrezo.icode.presentation.playback.IcodePlaybackActivity
import com.cyrezo.icode.presentation.player.new_.NewIcodePlayerActivity
import com.p2p.core.P2PHandler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import java.util.Calendar
import java.util.TimeZone

/** Job 5: playback of the camera's SD-card recordings, opened from the live player. */
@RunWith(RobolectricTestRunner::class)
class IcodePlaybackTest : IcodeAppTest() {
    /**
     * Saved before noon() changes the default, so restoreZone can put it back.
     */
    private val zone = TimeZone.getDefault()

    /** Local noon, whatever the hour: the camera's three hours of recordings fall on today. */
    @Before
    fun noon() {
        // At 03:00 UTC the offset is 12 - 3 = +9, formatted by %+03d as GMT+09:00, giving a local
        // hour of 12; at 20:00 UTC it is GMT-08:00.
        val utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY)
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", (12 - utcHour).coerceIn(-11, 12))))
    }

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    /**
     * Null when no session exists yet.
     */
    private fun session(): Any? = P2PHandler::class.java.getDeclaredField("session").apply { isAccessible = true }
        .get(P2PHandler.getInstance())

    private fun Any.field(name: String): Any? = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)

    /**
     * The trailing == true turns a missing session into false.
     */
    private fun playing() = session()?.let { it.field("playback") == true && it.field("status") == 2 } == true

    private fun openPlayer(cam: Cam): NewIcodePlayerActivity {
        val player = Robolectric.buildActivity(NewIcodePlayerActivity::class.java, playerIntent(cam, "Kamera Garasi")).setup().get()
        waitFor("live view answered") { player.isCameraReady } // the card's answer comes before it
        return player
    }

    /** What the player's "Putar Ulang" opens (NewIcodePlayerActivity), for the rules below. */
    private fun playbackIntent(cam: Cam) = Intent(app, IcodePlaybackActivity::class.java)
        .putExtras(playerIntent(cam, "Kamera Garasi")).putExtra("is_from_livestream", true)

    @Test
    fun playbackFromTheLivePlayerPlaysSeeksAndCaptures() {
        val cam = installedCamera()
        val player = openPlayer(cam)
        tap(player.window.decorView, "Putar Ulang")
        var next: Intent? = null
        // Robolectric does not launch the started activity, so its intent is taken from the player
        // and the activity is built from it below.
        waitFor("playback opened") { next = shadowOf(player).nextStartedActivity; next != null }
        assertEquals(IcodePlaybackActivity::class.java.name, next!!.component!!.className)
        val playbackScreen = Robolectric.buildActivity(IcodePlaybackActivity::class.java, next).setup()
        val playback = playbackScreen.get()
        assertEquals("Kamera Garasi", playback.supportActionBar!!.title)

        // The day's recordings are listed and the latest one plays.
        waitFor("playing") { playing() }
        @Suppress("UNCHECKED_CAST")
        val records = cam["records"] as List<LongArray>
        // The record being played matches the last entry of the camera's records in its first
        // value.
        assertEquals(records.last()[0], (session()!!.field("record") as LongArray)[0])
        assertTrue(!playback.binding.tvError.isShown)

        // Dragging the 2-hour time line 35/120 of its width to the right goes 35 minutes back.
        val bar = playback.binding.frameTimeBar.getChildAt(0)
        assertTrue("time bar shown", bar.width > 0)
        // A 1200 px bar gives x = 350; the drag starts at 10 px, so only the distance moved
        // counts.
        val x = bar.width * 35 / 120f
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 10f + x, MotionEvent.ACTION_UP to 10f + x).forEach { (a, px) ->
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t, a, px, 5f, 0))
        }
        // A non-zero basePosition marks the session the drag started, not the first one.
        waitFor("playing the earlier file from that moment") { idle(50); playing() && session()!!.field("basePosition") != 0 }
        val record = session()!!.field("record") as LongArray
        // The file holding that moment plays from it: 5 minutes into the fourth file back.
        assertEquals(records.last()[0] - 40 * 60_000, record[0])
        // 35 minutes back is 40 minutes before the last record plus 300 s into that file, checked
        // with 20 either side.
        assertTrue(session()!!.field("basePosition") as Int in 280..320)

        playback.binding.btnScreenshot.performClick()
        waitFor("snapshot shown") { playback.binding.cardPreviewSs.isShown }
        assertEquals("Gambar disimpan", playback.binding.tvScreenshot.text.toString())
        // The recorded time shows only while a clip is being recorded.
        assertFalse(playback.binding.tvRecordTime.isShown)
        // Without mounted storage there is nowhere to save a clip, so nothing starts recording.
        playback.binding.btnRecord.performClick()
        idle()
        assertFalse(playback.binding.tvRecordTime.isShown)
        // Once storage is mounted the same button starts a clip, and a second press stops it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        playback.binding.btnRecord.performClick()
        waitFor("recording time shown") { playback.binding.tvRecordTime.isShown }
        playback.binding.btnRecord.performClick()
        waitFor("recording time hidden") { !playback.binding.tvRecordTime.isShown }

        // Back from a playback opened with is_from_livestream starts the live player again.
        playback.onBackPressed()
        val live = shadowOf(playback).nextStartedActivity
        assertEquals(NewIcodePlayerActivity::class.java.name, live.component!!.className)

        // The live player places its call, then the playback screen's teardown ends it: the player says so and
        // its "Perbarui Kamera" brings the picture back.
        val back = Robolectric.buildActivity(NewIcodePlayerActivity::class.java, live).setup().get()
        playbackScreen.pause().stop().destroy()
        waitFor("call ended shown") { find(back.window.decorView, "Perbarui Kamera") != null }
        tap(back.window.decorView, "Perbarui Kamera")
        // Live again means the camera is ready and the offline overlay is hidden.
        waitFor("live again") { back.isCameraReady && !back.binding.deviceOfflineOverlay.isShown }
    }

    @Test
    fun dayWithoutRecordingsSaysSo() {
        val cam = installedCamera()
        val playback = Robolectric.buildActivity(IcodePlaybackActivity::class.java, playbackIntent(cam)).setup().get()
        waitFor("playing") { playing() }

        playback.binding.btnDatePicker.performClick()
        idle()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // Two days back lies before the three recorded hours of today.
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -2) }
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))
        // Confirming the dialog runs the activity's date callback with the chosen day.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("message") { playback.binding.tvError.isShown }
        assertEquals("Tidak ada rekaman pada waktu yang dipilih", playback.binding.tvError.text.toString())
    }

    @Test
    fun cameraWithoutCardKeepsThePlayerAndSaysSo() {
        val cam = installedCamera()
        // Set before the player opens, so the player's card query gets the missing-card answer.
        cam["sdCardPresent"] = false
        val player = openPlayer(cam)
        idle(500)
        tap(player.window.decorView, "Putar Ulang")
        idle()
        // No activity was started: the player stays open and shows the no-card alert instead.
        assertNull(shadowOf(player).nextStartedActivity)
        val alert = ShadowDialog.getLatestDialog()
        assertTrue(alert.isShowing)
        assertTrue(texts(alert.window!!.decorView).contains(player.getString(R.string.no_sd_card)))
    }
}
