package com.cyrezo.tuya.camera

import android.os.Environment
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import com.cyrezo.indihomesmart.common.R
import com.cyrezo.tuya.R as T
import com.cyrezo.tuya.presentation.devices.smartcamera.NewTuyaSmartCameraActivity
import com.cyrezo.tuya.presentation.devices.smartcamera.playback.TuyaIPCPlaybackActivity
import android.view.View
import com.cyrezo.indihomesmart.common.domain.model.PlaybackResource
import com.cyrezo.indihomesmart.common.utils.customviews.PlaybackResourceSwitch
import com.cyrezo.tuya.presentation.devices.smartcamera.SDCardNotFoundDialog
import com.tuya.smart.android.camera.sdk.SimCameraStore
import com.tuya.smart.home.sdk.SimCloud
import com.tuya.smart.camera.middleware.widget.TuyaCameraView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import android.widget.GridView
import androidx.fragment.app.DialogFragment

/** Jobs 3 and 4: SD-card and cloud playback, opened from the live view. */
@RunWith(RobolectricTestRunner::class)
class PlaybackTest : CameraTest() {

    private val today = LocalDate.now().run { SimCameraStore.dayKey(year, monthValue, dayOfMonth) }

    private fun TuyaIPCPlaybackActivity.picture() =
        (window.decorView.find<TuyaCameraView>().single().createdView() as TuyaCameraView.VideoSurface).status

    /** The playback position the picture shows, in seconds of the day. */
    private fun TuyaIPCPlaybackActivity.position() = LocalTime.parse(picture().substringAfter(' ')).toSecondOfDay()

    private fun TuyaIPCPlaybackActivity.clipCount() = (view(T.id.playback_list) as RecyclerView).adapter!!.itemCount

    private fun openPlayback(): TuyaIPCPlaybackActivity {
        val live = open(NewTuyaSmartCameraActivity::class.java, cameraPanelIntent()).get()
        live.tap("Putar Ulang")
        return open(TuyaIPCPlaybackActivity::class.java, shadowOf(live).nextStartedActivity).get()
    }

    @Test
    fun sdCardPlaybackPlaysPausesAndChangesSpeed() {
        val screen = openPlayback()
        screen.view(R.id.resource_sd_card).tap()
        idle(Duration.ofSeconds(2))
        val clips = SimCameraStore.sdDay(devId, today)
        assertEquals(clips.size, screen.clipCount())
        assertTrue(screen.picture(), screen.picture().startsWith("PLAYBACK 00:10:"))

        screen.view(T.id.pause_button).tap()
        val paused = screen.position()
        idle(Duration.ofSeconds(3))
        assertEquals("PAUSED", screen.picture().substringBefore(' '))
        assertEquals(paused, screen.position())

        screen.view(T.id.tv_speed).tap()
        screen.tap("2x")
        screen.view(T.id.pause_button).tap()
        val resumed = screen.position()
        idle(Duration.ofSeconds(5))
        assertEquals(10, screen.position() - resumed)
        assertEquals("2x", (screen.view(T.id.tv_speed) as TextView).text.toString())
    }

    @Test
    fun sdCardClipIsCapturedAndItsDayDeleted() {
        val screen = openPlayback()
        screen.view(R.id.resource_sd_card).tap()
        idle(Duration.ofSeconds(2))
        val pictures = File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), devId)
        val movies = File(app.getExternalFilesDir(Environment.DIRECTORY_MOVIES), devId)

        screen.view(T.id.iv_tool_screenshot).tap()
        assertEquals(1, pictures.listFiles()!!.count { it.name.endsWith(".jpg") })
        screen.view(T.id.iv_tool_record).tap()
        idle(Duration.ofSeconds(2))
        screen.view(T.id.iv_tool_record).tap()
        assertEquals(1, movies.listFiles()!!.count { it.name.endsWith(".mp4") })

        screen.view(T.id.ivDelete).tap()
        tapInDialog("Hapus")
        idle(Duration.ofSeconds(2))
        println("X " + texts(screen.window.decorView))
        assertTrue(screen.shows("Tidak ada rekaman pada tanggal ini"))
        assertEquals(0, SimCameraStore.sdDay(devId, today).size)
        assertEquals(0, screen.clipCount())
    }

    @Test
    fun noSdCardShowsTheDialogAndFallsBackToCloud() {
        SimCloud.deviceReport(devId, "{\"110\":5}")
        val screen = openPlayback()
        screen.view(R.id.resource_sd_card).tap()
        idle(Duration.ofSeconds(2))
        val dialog = screen.supportFragmentManager.fragments.filterIsInstance<SDCardNotFoundDialog>().single()
        dialog.requireView().findViewById<View>(T.id.btn_ok)!!.tap()
        assertTrue(screen.supportFragmentManager.fragments.none { it is SDCardNotFoundDialog })
        assertEquals(PlaybackResource.CLOUD, (screen.view(T.id.sw_playback_resource) as PlaybackResourceSwitch).selectedResource)
        assertEquals(0, screen.clipCount())
    }

    @Test
    fun sdCardDaysAreChosenWithTheDatePicker() {
        val screen = openPlayback()
        screen.view(R.id.resource_sd_card).tap()
        idle(Duration.ofSeconds(2))
        val yesterday = LocalDate.now().minusDays(1)

        screen.view(T.id.playback_date).tap()
        val picker = (screen.supportFragmentManager.findFragmentByTag("DATE_PICKER") as DialogFragment).dialog!!.window!!.decorView
        if (yesterday.monthValue != LocalDate.now().monthValue) {
            picker.findViewById<View>(com.google.android.material.R.id.month_navigation_previous)!!.tap()
        }
        println("DP " + texts(picker) + " grids=" + picker.find<GridView>().map { it.isShown to it.childCount })
        val grid = picker.find<GridView>().first { it.isShown }
        val day = grid.find<TextView>().first { it.text.toString() == yesterday.dayOfMonth.toString() }
        val position = grid.getPositionForView(day)
        grid.performItemClick(day, position, grid.getItemIdAtPosition(position))
        picker.find<TextView>().first { it.text.toString() == "OK" }.tap()
        idle(Duration.ofSeconds(2))

        val clips = SimCameraStore.sdDay(devId, yesterday.run { SimCameraStore.dayKey(year, monthValue, dayOfMonth) })
        assertEquals(clips.size, screen.clipCount())
        assertTrue(screen.shows(yesterday.format(DateTimeFormatter.ofPattern("dd MMMM yyyy"))))
        assertTrue(screen.picture(), screen.picture().startsWith("PLAYBACK 00:10:"))
    }
}
