/*
 * Tests the camera control framework in BaseIPCActivity and BaseIPCFragment through
 * HostIPCActivity, a subclass that notes in opened the pages it would open, and
 * StillCameraFragment, which draws no picture. open builds the host with a device id, and the host
 * hands that id to its view model. menu reads the camera menu list inside the nav host fragment
 * and maps each row's label to its view. The tests switch the view model between offline and
 * online, then click rows and tools and check the overlay, the nav destination, the gallery intent
 * and the record timer.
 */
package com.cyrezo.indihomesmart.common

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.cyrezo.indihomesmart.common.domain.model.CameraMenu
import com.cyrezo.indihomesmart.common.domain.model.CameraQuality
import com.cyrezo.indihomesmart.common.domain.model.CameraStreamMode
import com.cyrezo.indihomesmart.common.ui.gallery.GalleryActivity
import com.cyrezo.indihomesmart.common.ui.gallery.GalleryType
import com.cyrezo.indihomesmart.common.ui.ipc.BaseIPCActivity
import com.cyrezo.indihomesmart.common.ui.ipc.BaseIPCFragment
import com.cyrezo.indihomesmart.common.ui.ipc.CameraDirectionAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The camera control framework both camera players build on, hosted by the smallest camera screen:
 * a [BaseIPCActivity] whose camera only answers what a camera answers (stream mode, offline menus).
 */
@RunWith(RobolectricTestRunner::class)
class CameraControlTest : CommonAppTest() {

    /**
     * The device id is passed as an extra; the gallery intent is later expected to carry the same
     * id.
     */
    private fun open(): HostIPCActivity = Robolectric.buildActivity(HostIPCActivity::class.java,
        Intent(app, HostIPCActivity::class.java).putExtra(BaseIPCActivity.EXTRA_DEVICE_ID, "cam-teras")).setup().get()
        .also { idle() }

    /**
     * The cast throws if that container holds another kind of fragment.
     */
    private fun HostIPCActivity.navHost() = supportFragmentManager.findFragmentById(R.id.nav_menu_control_fragment) as NavHostFragment

    /**
     * Only rows currently attached to the list are seen; with duplicate labels, associateBy keeps
     * the last row.
     */
    private fun HostIPCActivity.menu(): Map<String, View> = navHost().requireView().requireViewById<RecyclerView>(R.id.rv_camera_menu)
        .let { list -> (0 until list.childCount).map { list.getChildAt(it) } }
        .associateBy { it.requireViewById<TextView>(R.id.tv_name).text.toString() }

    @Test
    fun menuFollowsTheCameraStateAndOpensTheGalleryOfThisCamera() {
        val screen = open()
        // Every CameraMenu label except "Multiview", which StillCameraFragment hides.
        assertEquals(CameraMenu.values().map { it.toString() }.toSet() - "Multiview", screen.menu().keys)

        // Offline: the overlay shows, and only the menus the camera allows offline open anything.
        screen.viewModel.onCameraOffline()
        idle()
        assertTrue(screen.requireViewById<View>(R.id.device_offline_overlay).isShown)
        assertEquals(screen.getString(R.string.ipc_camera_offline), screen.requireViewById<TextView>(R.id.tv_error).text)
        // A row the camera does not allow offline leaves the nav controller on the menu.
        screen.menu().getValue("Bicara").performClick()
        idle()
        assertEquals(R.id.cameraMenuFragment, screen.navHost().navController.currentDestination?.id)
        screen.menu().getValue("Putar Ulang").performClick()
        idle()
        // Playback is allowed offline, so the host's goToPlaybackPage ran and noted it.
        assertEquals(listOf("playback"), screen.opened)

        screen.viewModel.onCameraOnline()
        idle()
        assertFalse(screen.requireViewById<View>(R.id.device_offline_overlay).isShown)
        screen.menu().getValue("Galeri").performClick()
        idle()
        assertEquals(R.id.gallerySubmenuFragment, screen.navHost().navController.currentDestination?.id)
        // The photo card opens GalleryActivity for this camera with the photos type.
        screen.navHost().requireView().requireViewById<View>(R.id.cvPhoto).performClick()
        val toGallery = shadowOf(screen).nextStartedActivity
        assertEquals(GalleryActivity::class.java.name, toGallery.component?.className)
        assertEquals("cam-teras", toGallery.getStringExtra(GalleryActivity.EXTRA_DEVICE_ID))
        assertEquals(GalleryType.PHOTOS, toGallery.getSerializableExtra(GalleryActivity.EXTRA_GALLERY_TYPE))
    }

    @Test
    fun sleepModeAndRecordingRunThroughTheCamera() {
        val screen = open()
        screen.viewModel.onCameraOnline()
        idle()
        val sleep = screen.requireViewById<View>(R.id.v_sleep_mode)

        screen.menu().getValue("Mode Tidur").performClick()
        idle()
        assertTrue(sleep.isShown)
        screen.requireViewById<View>(R.id.bt_disabled_sleep_mode).performClick()
        idle()
        assertFalse(sleep.isShown)

        val record = screen.requireViewById<View>(R.id.iv_tool_record)
        val time = screen.requireViewById<TextView>(R.id.tv_record_time)
        record.performClick()
        idle(Duration.ofMillis(100))
        // The timer reads "00:01" 100 ms after the tap and "00:03" 2.1 s after it, one ahead of
        // the whole seconds that have passed.
        assertEquals("00:01", time.text)
        idle(Duration.ofSeconds(2))
        assertEquals("00:03", time.text)
        record.performClick()
        idle()
        // A second tap stops recording and hides the recording indicator.
        assertFalse(screen.requireViewById<View>(R.id.v_record).isShown)
    }
}

/** The smallest camera screen: the framework around [StillCameraFragment]; the pages it would open are noted. */
class HostIPCActivity : BaseIPCActivity() {
    /**
     * The pages the framework asked to open, in order, for the tests to check.
     */
    val opened = mutableListOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, so the view model and deviceId are available to copy from.
        viewModel.deviceId = deviceId
    }

    override fun getCameraFragment(): BaseIPCFragment = StillCameraFragment()
    override fun getCameraName() = "Kamera Teras"
    override fun getCameraBrand() = "tuya"
    override fun getAvailableQuality() = listOf(CameraQuality.HD, CameraQuality.SD)
    override fun onCameraQualityChange(quality: CameraQuality) { opened += "quality ${quality.name}" }
    override fun onCloudServiceClicked() { opened += "cloud" }
    override fun goToPlaybackPage() { opened += "playback" }
    override fun goToMultiviewPage() { opened += "multiview" }
    override fun goToSettingsPage() { opened += "settings" }
}

/** A camera without a picture: it hides multiview, allows the gallery and playback offline, and confirms stream modes. */
class StillCameraFragment : BaseIPCFragment() {
    /**
     * A bare view stands where the picture would be.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = View(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set once the view exists, so the menu is built without multiview.
        setMenuHide(listOf(CameraMenu.MULTIVIEW))
        // Only gallery and playback stay usable while the camera is offline.
        setEnableOfflineCameraMenu(listOf(CameraMenu.GALLERY, CameraMenu.PLAYBACK))
    }

    /**
     * Confirms every requested stream mode at once.
     */
    override fun onStreamMode(streamMode: CameraStreamMode) = setStreamMode(streamMode)
    override fun onReceiveDirectionAction(action: CameraDirectionAction) {}
    override fun onRefresh() {}
    override fun onMute(isSound: Boolean) {}
    override fun onFlip(isFlip: Boolean) {}
    override fun onSpeak(isSpeaking: Boolean) {}
    override fun onScreenShot() {}
}
