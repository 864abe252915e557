/*
 * Robolectric tests that drive the camera live view through CameraTest helpers (openLiveView, tap,
 * view, idle, waitFor, shows). They check outcomes in four places: the status text of the
 * simulated video surface, the datapoint values the simulated cloud holds for the device, state
 * flows on the repository resolved from koin, and files written under the app's external pictures
 * and movies folders. Each test opens its own screen and steps simulated time with idle so the
 * screen's background work finishes before each assertion.
 */
package com.cyrezo.tuya.camera

import android.Manifest
import android.os.Environment
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.core.view.isVisible
import com.cyrezo.indihomesmart.common.R
import com.cyrezo.tuya.domain.repository.ICameraControlRepository
import com.cyrezo.tuya.presentation.devices.smartcamera.NewTuyaSmartCameraActivity
import com.cyrezo.tuya.presentation.devices.smartcamera.multiview.CameraMultiviewActivity
import com.tuya.smart.camera.middleware.widget.TuyaCameraView
import com.tuya.smart.home.sdk.SimCloud
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** Job 1: the live view opened from the Home camera tile. */
@RunWith(RobolectricTestRunner::class)
class LiveViewTest : CameraTest() {

    /**
     * Requires exactly one TuyaCameraView on screen, since single() throws on zero or several, and
     * returns the status text of its surface, such as "LIVE HD".
     */
    private fun NewTuyaSmartCameraActivity.picture() =
        (window.decorView.find<TuyaCameraView>().single().createdView() as TuyaCameraView.VideoSurface).status

    /**
     * Sends one touch event at (1, 1) so a press and a release can be sent separately, letting a
     * test check the camera state while the button is still held.
     */
    private fun View.press(down: Boolean) {
        val now = SystemClock.uptimeMillis()
        dispatchTouchEvent(MotionEvent.obtain(now, now, if (down) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_UP, 1f, 1f, 0))
        // Idles after dispatching so the screen's reaction has run before the caller asserts.
        idle()
    }

    @Test
    fun liveViewConnectsPreviewsAndChangesClarity() {
        val screen = openLiveView()
        assertEquals("LIVE HD", screen.picture())
        idle(Duration.ofSeconds(3))
        // The text is also passed as the failure message so a mismatch shows the actual reading;
        // the pattern accepts 160 to 199 with at most one decimal, for example "172.5KB/s", but
        // rejects "200KB/s".
        assertTrue(screen.binding.tvBitrate.text.toString(), Regex("1[6-9]\\d(\\.\\d)?KB/s").matches(screen.binding.tvBitrate.text))

        // The clarity label opens a chooser; picking SD must change both the surface status and
        // the label.
        screen.binding.tvClarity.tap()
        screen.tap("SD")
        assertEquals("LIVE SD", screen.picture())
        assertEquals("SD", screen.binding.tvClarity.text.toString())
    }

    @Test
    fun liveViewControlsReachTheCamera() {
        // The microphone permission is granted before the screen opens.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val screen = openLiveView()
        // Reads the value the simulated cloud stores for this device under a datapoint code.
        val dp = { code: String -> SimCloud.dpValue(devId, code) }

        screen.tap("Kontrol Arah")
        // The check comes while the arrow is still held, so ptz_control has to be sent on press
        // rather than on release.
        screen.view(R.id.iv_right).press(true)
        idle()
        assertEquals("2", dp("ptz_control"))
        screen.view(R.id.iv_right).press(false)
        idle()
        // Releasing the arrow must set ptz_stop.
        assertEquals(true, dp("ptz_stop"))
        // Back closes the opened panel so the next label tap reaches the live view.
        screen.onBackPressed(); idle()

        screen.tap("Bicara")
        screen.view(R.id.iv_speak).tap() // the first tap asks for the microphone, the next one talks
        screen.view(R.id.iv_speak).tap()
        assertEquals(true, koin<ICameraControlRepository>().audioTalkState.value)
        screen.onBackPressed(); idle()

        val repo = koin<ICameraControlRepository>()
        // Asserting the initial state first means the later false value proves the tap toggled it.
        assertEquals(true, repo.muteState.value) // the camera starts muted
        screen.view(R.id.iv_tool_mute).tap()
        idle()
        assertEquals(false, repo.muteState.value)

        screen.view(R.id.iv_tool_flip).tap()
        idle()
        assertEquals(true, dp("basic_flip"))

        screen.tap("Alarm")
        screen.view(R.id.iv_alarm).tap()
        idle()
        assertEquals(600, dp("siren_duration"))
        assertEquals(100, dp("siren_volume"))
        screen.onBackPressed(); idle()

        screen.tap("Mode Tidur")
        idle()
        assertEquals(true, dp("basic_private"))
        assertTrue(screen.binding.vSleepMode.isVisible)
    }

    @Test
    fun screenshotAndRecordingAreSavedToTheGalleryFolder() {
        val screen = openLiveView()
        // Captures and recordings go to a folder named after the device id; listFiles()!! fails if
        // that folder was never created.
        val pictures = File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), devId)
        val movies = File(app.getExternalFilesDir(Environment.DIRECTORY_MOVIES), devId)

        screen.view(R.id.iv_tool_screenshot).tap()
        idle()
        // Only non-empty .jpg files are counted, so an empty file written by a failed capture does
        // not pass.
        assertEquals(1, pictures.listFiles()!!.count { it.name.endsWith(".jpg") && it.length() > 0 })
        assertTrue(screen.shows("Gambar disimpan"))

        screen.view(R.id.iv_tool_record).tap()
        // vRecord must show during recording and be hidden again once the second tap stops it.
        idle(Duration.ofSeconds(3))
        assertTrue(screen.binding.vRecord.isVisible)
        screen.view(R.id.iv_tool_record).tap()
        idle()
        assertEquals(1, movies.listFiles()!!.count { it.name.endsWith(".mp4") && it.length() > 0 })
        assertTrue(screen.shows("Video disimpan"))
        assertTrue(!screen.binding.vRecord.isVisible)
    }

    @Test
    fun multiviewShowsEveryCameraOfTheUserLive() {
        // Pairs a second camera and keeps its id as the key expected in the multiview map.
        val second = pairCamera("Kamera Dapur")
        val screen = openLiveView()
        waitFor("live picture") { screen.picture() == "LIVE HD" }
        // The menu offers Multiview once the user's camera list holds a second camera.
        waitFor("Multiview in the menu") { runCatching { screen.reveal("Multiview") }.isSuccess }
        screen.tap("Multiview")
        // Opens the activity the live view started, using the intent Robolectric recorded.
        val multiview = open(CameraMultiviewActivity::class.java, shadowOf(screen).nextStartedActivity).get()
        waitFor("the user's cameras listed") { multiview.window.decorView.find<TuyaCameraView>().size == 2 }
        idle(Duration.ofSeconds(2))
        val pictures = multiview.window.decorView.find<TuyaCameraView>()
            .associate { (it.createdView() as TuyaCameraView.VideoSurface).let { s -> s.devId to s.status } }
        assertEquals(mapOf(devId to "LIVE HD", second to "LIVE HD"), pictures)
        assertTrue(multiview.shows("Kamera Teras") && multiview.shows("Kamera Dapur"))
    }
}
