/*
 * Tests the live camera player under Robolectric against a camera whose state each test reads and
 * writes as a map (cam["pan"], cam["imageReverse"], cam["password"]). openLive sets the phone's
 * media volume to 7, builds NewIcodePlayerActivity and returns once the stream has either come up
 * or been refused. Each test then works a control and reads the result back from the camera map,
 * from MediaPlayer's private static fields read by reflection, from the AudioManager volume, or
 * from the files written to the camera's picture and video folders. Every test needs openLive to
 * have returned before it touches a control.
 */
package com.cyrezo.icode

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.media.AudioManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import com.cyrezo.icode.presentation.player.new_.NewIcodePlayerActivity
import com.cyrezo.indihomesmart.common.ui.ipc.CameraZoomAction
import com.cyrezo.indihomesmart.common.utils.getPictureScopedStorageFolderPath
import com.cyrezo.indihomesmart.common.utils.getVideoScopedStorageFolderPath
import com.p2p.core.MediaPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

/** Job 4: the live player the home screen's camera tile opens. */
@RunWith(RobolectricTestRunner::class)
class IcodePlayerTest : IcodeAppTest() {

    /**
     * Returns once the player is ready or shows its offline overlay, so it returns for a refused
     * password too; the default "123" is the password the wrong-password test expects to find
     * still stored on the camera.
     */
    private fun openLive(cam: Cam, pass: String = "123"): NewIcodePlayerActivity {
        // The phone's media volume, which the player mutes while it shows and gives back for talk.
        (app.getSystemService(Context.AUDIO_SERVICE) as AudioManager).setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0)
        // setup() takes the activity through create, start and resume before the wait below
        // begins.
        val player = Robolectric.buildActivity(NewIcodePlayerActivity::class.java, playerIntent(cam, "Kamera Teras", pass))
            .setup().get()
        waitFor("stream answered") { player.isCameraReady || player.binding.deviceOfflineOverlay.isShown }
        return player
    }

    /**
     * Reads a static field, private or not, by its name: get(null) works only for static fields,
     * and an unknown name throws NoSuchFieldException.
     */
    private fun mediaPlayerFlag(name: String) =
        MediaPlayer::class.java.getDeclaredField(name).apply { isAccessible = true }.get(null)

    /**
     * Sends a raw touch at (5, 5) inside the view, with the same down and event time, so the
     * view's touch handling sees the DOWN and UP separately, which a click could not give.
     */
    private fun touch(v: View, action: Int) =
        v.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 5f, 5f, 0))

    /**
     * The !! fails if the id is not in the player's layout.
     */
    private fun tool(player: NewIcodePlayerActivity, id: Int) = player.findViewById<View>(id)!!.performClick()

    private fun volume() = (app.getSystemService(Context.AUDIO_SERVICE) as AudioManager).getStreamVolume(AudioManager.STREAM_MUSIC)

    @Test
    fun liveViewStreamsAndTheControlsReachTheCamera() {
        val cam = installedCamera()
        val player = openLive(cam)
        assertFalse(player.binding.deviceOfflineOverlay.isShown)
        assertEquals("Kamera Teras", player.supportActionBar!!.title)
        // Gives the bitrate label time to be filled before its unit is checked.
        idle(3500)
        assertTrue(player.binding.tvBitrate.text.endsWith("KB/s"))

        // PTZ: holding the right arrow turns the camera until it is let go.
        touch(player.binding.ivRight, MotionEvent.ACTION_DOWN)
        // The cast fails if the camera map holds no Int under "pan".
        waitFor("camera pans") { cam["pan"] as Int > 0 }
        // Letting go is what stops the turning, so the pan does not run on into the later steps.
        touch(player.binding.ivRight, MotionEvent.ACTION_UP)

        // Talk opens the microphone and the speaker; mute turns the phone's media volume off and back on.
        player.viewModel.onTapSpeak(true)
        idle()
        assertTrue(mediaPlayerFlag("talking") as Boolean)
        assertFalse(MediaPlayer.isMute)
        // Two taps with the volume read after each one; comparing them as a set accepts either
        // order: [0, 7] and [7, 0] both give {0, 7}, while two equal readings fail.
        val volumes = (1..2).map { tool(player, R.id.iv_tool_mute); idle(); volume() }
        assertEquals(setOf(0, 7), volumes.toSet())

        // Flip: the icon turns active (red) and the camera turns its picture over; a second tap sets both back.
        val flip = player.findViewById<ImageView>(R.id.iv_tool_flip)
        tool(player, R.id.iv_tool_flip)
        idle(300)
        // PorterDuffColorFilter compares equal on its colour and mode, so this checks the exact
        // active colour the flip icon is tinted with.
        assertEquals(PorterDuffColorFilter(0xFFEC3627.toInt(), PorterDuff.Mode.SRC_IN), flip.colorFilter)
        assertEquals(true, cam["imageReverse"])
        tool(player, R.id.iv_tool_flip)
        idle(300)
        // Inactive again: the tint is the white resource colour in the same mode.
        assertEquals(PorterDuffColorFilter(player.getColor(R.color.white), PorterDuff.Mode.SRC_IN), flip.colorFilter)
        assertEquals(false, cam["imageReverse"])

        player.viewModel.onTapZoom(CameraZoomAction.ZOOM_IN)
        idle()
        // A zoom factor above 1 means the picture is enlarged beyond its base scale.
        assertTrue(mediaPlayerFlag("zoom") as Float > 1f)
    }

    @Test
    fun directionAndZoomControlsCloseBackToTheMenu() {
        val player = openLive(installedCamera())
        // Each control opens its own panel in place of the menu, and closing it must bring the
        // menu list back.
        for (control in listOf("Kontrol Arah", "Zoom")) {
            tapInList(player.findViewById(R.id.rv_camera_menu), control)
            idle()
            player.findViewById<View>(R.id.iv_close)!!.performClick() // closed without using it
            idle()
            assertTrue(player.findViewById<View>(R.id.rv_camera_menu)!!.isShown)
        }
    }

    @Test
    fun screenshotRecordingAndQualityOfTheLiveView() {
        val cam = installedCamera()
        val player = openLive(cam)
        // The screenshot and the recording below need a picture on screen first.
        waitFor("picture shown") { showsPicture(player) }

        tool(player, R.id.iv_tool_screenshot)
        // list() returns null while the folder does not exist yet, hence orEmpty.
        waitFor("screenshot saved") { File(player.getPictureScopedStorageFolderPath(cam.id)).list().orEmpty().isNotEmpty() }
        idle()

        tool(player, R.id.iv_tool_record)
        waitFor("recording") { player.binding.vRecord.isShown }
        idle(2000)
        tool(player, R.id.iv_tool_record)
        waitFor("recording stopped") { !player.binding.vRecord.isShown }
        // single() throws on zero or on more than one file, so exactly one recording must be
        // saved.
        val video = File(player.getVideoScopedStorageFolderPath(cam.id)).listFiles().orEmpty().single()
        assertTrue(video.length() > 0)

        player.binding.tvClarity.performClick()
        tap(player.binding.tvClarityChooser, "HD")
        idle(3500)
        assertEquals("HD", player.binding.tvClarity.text.toString())
        assertTrue(player.binding.tvBitrate.text.toString(), player.binding.tvBitrate.text.toString().removeSuffix("KB/s").toDouble() > 100)
    }

    @Test
    fun wrongCameraPasswordShowsTheErrorWithItsReason() {
        val cam = installedCamera()
        // openLive returns here because the offline overlay shows, not because the stream came up.
        val player = openLive(cam, pass = "999")
        assertTrue(player.binding.deviceOfflineOverlay.isShown)
        // The general error message is expected with " [3]" appended after a space.
        assertEquals(player.getString(R.string.camera_error_general_message) + " [3]", player.binding.tvError.text.toString())
        // The refused attempt leaves the password stored on the camera unchanged.
        assertEquals("123", cam["password"])
    }
}
