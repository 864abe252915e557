/*
 * Robolectric tests for the playback screen reached from the live view's "Putar Ulang" entry,
 * covering SD-card playback, cloud playback and the route from an alarm's notification detail into
 * playback. Construction of each test instance switches the default time zone to Asia/Jakarta and
 * the After hook puts the old zone back; `today` is declared after that switch, so day keys and
 * local times are worked out in Jakarta time. Expected clips come from SimCameraStore and are
 * compared with the screen's clip list, the surface status text and files in the per-device
 * external folders. playback() returns the controller so a test can recreate the activity, and
 * openPlayback() returns the started activity.
 */
package com.cyrezo.tuya.camera

import android.os.Environment
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import com.cyrezo.indihomesmart.common.R
import com.cyrezo.tuya.R as T
import com.cyrezo.tuya.data.repository.IPCPlaybackRepository
import com.cyrezo.tuya.presentation.devices.smartcamera.NewTuyaSmartCameraActivity
import com.cyrezo.tuya.presentation.devices.smartcamera.playback.TuyaIPCPlaybackActivity
import android.view.View
import com.cyrezo.indihomesmart.common.domain.model.PlaybackResource
import com.cyrezo.indihomesmart.common.utils.customviews.PlaybackResourceSwitch
import com.cyrezo.tuya.presentation.devices.smartcamera.SDCardNotFoundDialog
import com.tuya.smart.android.camera.sdk.SimCameraStore
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.domain.model.MessageListRequest
import com.cyrezo.indihomesmart.common.domain.repository.IUserRepository
import com.cyrezo.indihomesmart.ui.notification.DeviceNotificationDetailFragment
import com.cyrezo.tuya.presentation.notification.camera.TuyaCameraDeviceNotificationDetailFragment
import com.cyrezo.tuya.presentation.notification.camera.TuyaCameraDeviceNotificationDetailViewModel
import com.facebook.drawee.view.SimpleDraweeView
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import com.tuya.smart.home.sdk.SimCloud
import com.tuya.smart.camera.middleware.widget.TuyaCameraView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import java.util.TimeZone
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.time.Duration
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.widget.ImageView
import java.time.format.DateTimeFormatter
import android.widget.GridView
import androidx.fragment.app.DialogFragment

/** Jobs 3 and 4: SD-card and cloud playback, opened from the live view. */
@RunWith(RobolectricTestRunner::class)
class PlaybackTest : CameraTest() {

    /** The phone keeps Indonesian time, as the app does where it names its zone (deleting a cloud day in Asia/Jakarta). */
    private val machineZone = TimeZone.getDefault().also { TimeZone.setDefault(TimeZone.getTimeZone("Asia/Jakarta")) }

    /**
     * Puts back the zone captured when the instance was built, so later tests see the machine's
     * own zone.
     */
    @After
    fun restoreTimeZone() = TimeZone.setDefault(machineZone)

    /**
     * Initialised after machineZone, so LocalDate.now() already uses Asia/Jakarta, and the date is
     * converted with the store's own dayKey so it matches the keys of its clip map.
     */
    private val today = LocalDate.now().run { SimCameraStore.dayKey(year, monthValue, dayOfMonth) }

    /**
     * Status text of the only surface, for example "PLAYBACK 00:10:05", whose time part position()
     * turns into 605 seconds of the day.
     */
    private fun TuyaIPCPlaybackActivity.picture() =
        (window.decorView.find<TuyaCameraView>().single().createdView() as TuyaCameraView.VideoSurface).status

    /** The playback position the picture shows, in seconds of the day. */
    private fun TuyaIPCPlaybackActivity.position() = LocalTime.parse(picture().substringAfter(' ')).toSecondOfDay()

    /**
     * Counts the rows of the clip list's adapter; the !! fails if the list has no adapter yet.
     */
    private fun TuyaIPCPlaybackActivity.clipCount() = (view(T.id.playback_list) as RecyclerView).adapter!!.itemCount

    private fun openPlayback(): TuyaIPCPlaybackActivity = playback().get()

    private fun playback(): ActivityController<TuyaIPCPlaybackActivity> {
        val live = openLiveView()
        live.tap("Putar Ulang")
        // The activity started by the live view is opened from Robolectric's recorded intent and
        // its controller is returned unstarted-by-caller, so tests may recreate it.
        return open(TuyaIPCPlaybackActivity::class.java, shadowOf(live).nextStartedActivity)
    }

    @Test
    fun sdCardPlaybackPlaysPausesAndChangesSpeed() {
        val screen = openPlayback()
        // Switches the source to the SD card; the two idle seconds let the day's clips load and
        // playback begin.
        screen.view(R.id.resource_sd_card).tap()
        idle(Duration.ofSeconds(2))
        val clips = SimCameraStore.sdDay(devId, today)
        assertEquals(clips.size, screen.clipCount())
        // Playback is expected to start within minute 00:10 of the day.
        assertTrue(screen.picture(), screen.picture().startsWith("PLAYBACK 00:10:"))

        screen.view(T.id.pause_button).tap()
        // The position is taken just after pausing; three seconds later it must not have moved and
        // the status word must be PAUSED.
        val paused = screen.position()
        idle(Duration.ofSeconds(3))
        assertEquals("PAUSED", screen.picture().substringBefore(' '))
        assertEquals(paused, screen.position())

        screen.view(T.id.tv_speed).tap()
        // After choosing 2x, the same pause button resumes; five seconds at double speed must move
        // the position by exactly 10 seconds.
        screen.tap("2x")
        screen.view(T.id.pause_button).tap()
        val resumed = screen.position()
        idle(Duration.ofSeconds(5))
        assertEquals(10, screen.position() - resumed)
        assertEquals("2x", (screen.view(T.id.tv_speed) as TextView).text.toString())
    }

    /** Tapping a clip in the day's list plays it from its start. */
    @Test
    fun sdCardClipTappedInTheListPlays() {
        val screen = openPlayback()
        screen.view(R.id.resource_sd_card).tap()
        idle(Duration.ofSeconds(2))
        // The clip with the latest start; the test relies on the last row of the list being that
        // clip.
        val clip = SimCameraStore.sdDay(devId, today).maxBy { it.startTime }
        val list = screen.view(T.id.playback_list) as RecyclerView
        // RecyclerView only creates holders for rows on screen, so the list is scrolled before the
        // last holder is looked up.
        list.scrollToPosition(screen.clipCount() - 1)
        idle()
        list.findViewHolderForAdapterPosition(screen.clipCount() - 1)!!.itemView.findViewById<View>(T.id.single_clip).tap()
        idle(Duration.ofSeconds(1))
        // startTime is in epoch seconds and is turned into seconds of the local day, so a clip
        // starting at 13:00:00 gives 46800 and the picture must be 0 to 5 seconds past it.
        val start = java.time.Instant.ofEpochSecond(clip.startTime.toLong()).atZone(ZoneId.systemDefault()).toLocalTime().toSecondOfDay()
        assertTrue(screen.picture(), screen.position() - start in 0..5)
    }

    @Test
    fun sdCardClipIsCapturedAndItsDayDeleted() {
        val screen = openPlayback()
        screen.view(R.id.resource_sd_card).tap()
        idle(Duration.ofSeconds(2))
        val pictures = File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), devId)
        val movies = File(app.getExternalFilesDir(Environment.DIRECTORY_MOVIES), devId)

        // The screenshot is counted without idling, so the .jpg has to exist as soon as the tap
        // returns.
        screen.view(T.id.iv_tool_screenshot).tap()
        assertEquals(1, pictures.listFiles()!!.count { it.name.endsWith(".jpg") })
        // Recording runs for two seconds between the two taps and must leave one .mp4.
        screen.view(T.id.iv_tool_record).tap()
        idle(Duration.ofSeconds(2))
        screen.view(T.id.iv_tool_record).tap()
        assertEquals(1, movies.listFiles()!!.count { it.name.endsWith(".mp4") })

        // Deleting asks for confirmation; "Hapus" confirms it.
        screen.view(T.id.ivDelete).tap()
        tapInDialog("Hapus")
        idle(Duration.ofSeconds(2))
        assertTrue(screen.shows("Tidak ada rekaman pada tanggal ini"))
        // After deletion the repository's P2P object must still be on today's key, and both the
        // store's day and the list must be empty.
        assertEquals(today, koin<IPCPlaybackRepository>().getCameraP2P(devId)!!.dayKey)
        assertEquals(0, SimCameraStore.sdDay(devId, today).size)
        assertEquals(0, screen.clipCount())
    }

    @Test
    fun noSdCardShowsTheDialogAndFallsBackToCloud() {
        // Sent before the screen opens, this device report puts the camera into the state in which
        // choosing the SD card shows SDCardNotFoundDialog.
        SimCloud.deviceReport(devId, "{\"110\":5}")
        val screen = openPlayback()
        screen.view(R.id.resource_sd_card).tap()
        idle(Duration.ofSeconds(2))
        // single() requires exactly one dialog.
        val dialog = screen.supportFragmentManager.fragments.filterIsInstance<SDCardNotFoundDialog>().single()
        // Confirming the dialog closes it and switches the source to cloud.
        dialog.requireView().findViewById<View>(T.id.btn_ok)!!.tap()
        assertTrue(screen.supportFragmentManager.fragments.none { it is SDCardNotFoundDialog })
        assertEquals(PlaybackResource.CLOUD, (screen.view(T.id.sw_playback_resource) as PlaybackResourceSwitch).selectedResource)
        assertEquals(0, screen.clipCount())
        // No cloud package: the picture says so.
        assertTrue((screen.view(T.id.tv_error) as TextView).run { isShown && text == screen.getString(R.string.device_offline) })
    }

    @Test
    fun noSdCardDialogClosesWhenTheScreenIsRecreated() {
        SimCloud.deviceReport(devId, "{\"110\":5}")
        val playback = playback()
        playback.get().view(R.id.resource_sd_card).tap()
        idle(Duration.ofSeconds(2))
        // recreate() destroys and rebuilds the activity; the dialog must not come back with the
        // new one.
        val screen = playback.recreate().get()
        idle()
        assertTrue(screen.supportFragmentManager.fragments.none { it is SDCardNotFoundDialog })
    }

    @Test
    fun sdCardDaysAreChosenWithTheDatePicker() {
        val screen = openPlayback()
        screen.view(R.id.resource_sd_card).tap()
        idle(Duration.ofSeconds(2))
        val yesterday = LocalDate.now().minusDays(1)

        screen.view(T.id.playback_date).tap()
        // The picker is a DialogFragment under the tag "DATE_PICKER", and its views are searched
        // in the dialog window.
        val picker = (screen.supportFragmentManager.findFragmentByTag("DATE_PICKER") as DialogFragment).dialog!!.window!!.decorView
        // When today is the first of the month, yesterday sits in the previous month, so the
        // picker is moved back one month first.
        if (yesterday.monthValue != LocalDate.now().monthValue) {
            picker.findViewById<View>(com.google.android.material.R.id.month_navigation_previous)!!.tap()
        }
        // Finds the cell whose text is yesterday's day number, for example "14".
        val dayOf = { grid: View -> grid.find<TextView>().firstOrNull { it.text.toString() == yesterday.dayOfMonth.toString() } }
        // Only a visible grid holding that number is used.
        val grid = picker.find<GridView>().first { it.isShown && dayOf(it) != null }
        val day = dayOf(grid)!!
        val position = grid.getPositionForView(day)
        // Clicking through the grid's item click matches how the calendar selects a day; OK then
        // confirms the choice.
        grid.performItemClick(day, position, grid.getItemIdAtPosition(position))
        picker.find<TextView>().first { it.text.toString() == "OK" }.tap()
        idle(Duration.ofSeconds(2))

        val clips = SimCameraStore.sdDay(devId, yesterday.run { SimCameraStore.dayKey(year, monthValue, dayOfMonth) })
        assertEquals(clips.size, screen.clipCount())
        // The chosen date must appear on screen in "dd MMMM yyyy" form, with the month name in the
        // default locale.
        assertTrue(screen.shows(yesterday.format(DateTimeFormatter.ofPattern("dd MMMM yyyy"))))
        assertTrue(screen.picture(), screen.picture().startsWith("PLAYBACK 00:10:"))
    }

    @Test
    fun cloudPlaybackPlaysMutesDownloadsAndDeletes() {
        // With a cloud package active, the screen opens on cloud playback without a source tap,
        // and playback is expected in minute 00:15.
        activateCloudPackage()
        val screen = openPlayback()
        idle(Duration.ofSeconds(2))
        // Local midnight in epoch seconds; the range up to 86 399 seconds later covers the whole
        // local day.
        val dayStart = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond()
        // Kept as a lambda so the store is queried again after the deletion.
        val clips = { SimCameraStore.cloudPieces(devId, dayStart, dayStart + 86_399) }
        assertTrue(clips().isNotEmpty() && screen.clipCount() > 0)
        assertTrue(screen.picture(), screen.picture().startsWith("CLOUD 00:15:"))

        val mute = screen.view(T.id.iv_tool_mute) as ImageView
        // Before the tap, the mute icon is tinted white; after the tap it is tinted color_EC3627,
        // both with SRC_IN.
        assertEquals(PorterDuffColorFilter(app.getColor(T.color.white), PorterDuff.Mode.SRC_IN), mute.colorFilter)
        mute.tap()
        assertEquals(PorterDuffColorFilter(app.getColor(T.color.color_EC3627), PorterDuff.Mode.SRC_IN), mute.colorFilter)

        val movies = File(app.getExternalFilesDir(Environment.DIRECTORY_MOVIES), devId)
        screen.view(T.id.download_button).tap()
        idle(Duration.ofSeconds(5))
        // Five seconds are allowed for the download to finish; exactly one non-empty .mp4 must
        // result.
        assertEquals(1, movies.listFiles()!!.count { it.name.endsWith(".mp4") && it.length() > 0 })
        assertTrue(screen.shows("Video berhasil diunduh"))

        screen.view(T.id.ivDelete).tap()
        tapInDialog("Hapus")
        idle(Duration.ofSeconds(2))
        assertEquals(0, clips().size)
        assertTrue(screen.shows("Tidak ada rekaman pada tanggal ini"))
    }

    /** Job 6: a motion alarm of the camera, opened in the notification detail as the notification list opens it. */
    @Test
    fun notificationDetailShowsTheDecryptedSnapshotAndOpensPlaybackAtTheEvent() {
        // Snapshot URL on the test backend for this device.
        val picture = backend.url() + "images/alarm/$devId.jpg"
        // The alarm is created while holding the backend state's monitor.
        synchronized(backend.state) {
            // The image field is the URL, then "@", then a suffix; the assertion below checks that
            // the suffix never shows up in the image request.
            backend.state.createAlarm(backend.state.session(userData.authToken!!)!!, "tuya", devId, devId, "Kamera Teras",
                "$picture@0123456789abcdef", "P1", "movement_detect_pic")
        }
        // Waits for the first non-Loading result, and single() requires exactly one message.
        val message = runBlocking {
            koin<IUserRepository>().getDeviceMessages(MessageListRequest(page = 1)).first { it !is Resource.Loading }.data!!.single()
        }
        // A bare activity hosts the detail fragment, which gets the message as a parcelable under
        // "EXTRA_MESSAGE_MODEL"; commitNow makes its views exist before the lookups.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, DeviceNotificationDetailFragment().apply {
            arguments = Bundle().apply { putParcelable("EXTRA_MESSAGE_MODEL", message) }
        }).commitNow()
        val snapshot = host.window.decorView.find<SimpleDraweeView>().single()
        waitFor("snapshot") { snapshot.controller != null }
        assertTrue(host.shows("Gerakan Terdeteksi") && host.shows("Kamera Teras"))
        // The controller's description must name DecryptImageRequest and the URL, without the
        // suffix.
        snapshot.controller.toString().let {
            assertTrue(it, it.contains("DecryptImageRequest") && it.contains(picture) && !it.contains("0123456789abcdef"))
        }
        // The camera detail is a child fragment of the added fragment.
        val detail = host.supportFragmentManager.fragments.single().childFragmentManager.fragments
            .filterIsInstance<TuyaCameraDeviceNotificationDetailFragment>().single()
        // The view model is read through the fragment's viewModel$delegate field and unwrapped as
        // a Lazy.
        val model = (TuyaCameraDeviceNotificationDetailFragment::class.java.getDeclaredField("viewModel\$delegate")
            .apply { isAccessible = true }.get(detail) as Lazy<*>).value as TuyaCameraDeviceNotificationDetailViewModel
        // Waits until the camera's state has loaded, so the playback intent carries SD_CARD.
        waitFor("the camera's SD card and cloud state") { model.sdCardAvailable }

        host.view(T.id.bt_playback).tap()
        val started = shadowOf(host).nextStartedActivity
        // The chosen source travels in the "playbackResource" extra.
        assertEquals(PlaybackResource.SD_CARD, started.getSerializableExtra("playbackResource"))
        val screen = open(TuyaIPCPlaybackActivity::class.java, started).get()
        idle(Duration.ofSeconds(2))
        assertTrue(screen.picture(), screen.picture().startsWith("PLAYBACK"))
        assertTrue(screen.clipCount() > 0)
    }
}
