@file:Suppress("INVISIBLE_REFERENCE")

package com.cyrezo.indihomesmart.ui

import android.Manifest
import android.app.Dialog
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.ImageFormat
import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.media.Image
import android.util.Size
import android.view.View
import android.widget.TextView
import androidx.camera.core.CameraState
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.ui.appupdate.AppUpdateActivity
import com.cyrezo.indihomesmart.ui.profile.indibox.IndiboxActivity
import com.cyrezo.indihomesmart.utils.dialog.apprating.AppRatingDialog
import com.cyrezo.indihomesmart.utils.dialog.nps.NPSDialog
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.StreamConfigurationMapBuilder
import java.nio.ByteBuffer
import java.util.concurrent.Executors

/** Jobs 13 to 15: smart-TV link and Google Assistant from the profile, maintenance and update screens, rating and NPS. */
@RunWith(RobolectricTestRunner::class)
class ProfileExtrasTest : AccountTest() {

    private fun dialog(type: Class<out Dialog>): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { type.isInstance(it) && it.isShowing }

    @Test
    fun smartTvIsLinkedByItsQrCodeAndAssistantShowsTheHomeAccount() {
        loginAs(registerUser())
        val profile = openProfile()
        clickText(profile, profile.getString(R.string.connect_indibox))
        val tv = followTo(profile, IndiboxActivity::class.java)
        // The user grants the camera: CameraX starts and opens the phone's back camera.
        addBackCamera()
        val request = shadowOf(tv).lastRequestedPermission
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        tv.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        val cameraX = ProcessCameraProvider.getInstance(tv)
        waitFor("camera open") { cameraX.isDone && cameraX.get().availableCameraInfos.single().cameraState.value?.type == CameraState.Type.OPEN }
        assertInSight(tv.v(R.id.tv_message))
        // The camera reads the QR code the TV shows: an unknown code is refused, the issued one links.
        tv.onQrCodeScanned("TV-000000")
        waitForText(tv, "QR Code tidak valid")
        latestDialog()!!.run { assertInSight(findViewById(R.id.tv_message)!!, findViewById(R.id.bt_positive)!!) }
        click(latestDialog()!!.findViewById(R.id.bt_positive)!!)
        analyze(tv, qrFrame(backend.issueIndiboxCode()))
        waitForText(tv, tv.getString(R.string.indibox_link_success))
        val session = backend.state.session(userData.authToken!!)!!
        assertTrue(backend.state.histories(session, userData.id, "login").any { "\"deviceUser\":\"Android TV\"" in (it["message"] as String) })
        click(latestDialog()!!.findViewById(R.id.bt_positive)!!)
        assertTrue(tv.isFinishing)

        clickText(profile, profile.getString(R.string.voice_control_google_assistant))
        waitFor("voice control") { profile.findViewById<RecyclerView>(R.id.rv_voice_control)?.adapter?.itemCount == 1 }
        clickText(profile.v<View>(R.id.rv_voice_control), profile.getString(R.string.voice_control_google_assistant))
        waitFor("Google Assistant") { profile.findViewById<View>(R.id.btn_see_instruction) != null }
        click(profile.v(R.id.btn_see_instruction))
        waitForText(profile, "Nama pengguna: ${session.user.tuyaUsername}")
        assertTrue(texts(profile).contains("Kata sandi: ${session.user.tuyaPassword}"))
        click(profile.v(R.id.iv_copy_password))
        val clipboard = profile.getSystemService(ClipboardManager::class.java)!!
        assertEquals(session.user.tuyaPassword, clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    /**
     * Gives the phone a back camera with what CameraX reads of it: its level, orientation and the sizes of its
     * preview (PRIVATE) and analysis (YUV) streams, a small and a larger one, which a LIMITED camera can stream together.
     */
    private fun addBackCamera() {
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(characteristics).apply {
            set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
            set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED)
            set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
            set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder().apply {
                for (format in listOf(ImageFormat.PRIVATE, ImageFormat.YUV_420_888)) {
                    addOutputSize(format, Size(640, 480)).addOutputSize(format, Size(320, 240))
                }
            }.build())
        }
        shadowOf(app.getSystemService(CameraManager::class.java)).addCamera("0", characteristics)
    }

    /** A camera frame (luminance plane only) that shows [text] as a QR code. */
    private fun qrFrame(text: String): ImageProxy {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 320, 240)
        val luma = ByteArray(matrix.width * matrix.height) { if (matrix[it % matrix.width, it / matrix.width]) 0 else -1 }
        val plane = object : ImageProxy.PlaneProxy {
            override fun getRowStride() = matrix.width
            override fun getPixelStride() = 1
            override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(luma)
        }
        return object : ImageProxy {
            override fun close() = Unit
            override fun getCropRect() = Rect(0, 0, width, height)
            override fun setCropRect(rect: Rect?) = Unit
            override fun getFormat() = ImageFormat.YUV_420_888
            override fun getHeight() = matrix.height
            override fun getWidth() = matrix.width
            override fun getPlanes() = arrayOf(plane)
            override fun getImageInfo(): ImageInfo = error("not read")
            override fun getImage(): Image? = null
        }
    }

    /** Hands [frame] to the screen's image analyzer, on the analysis thread as CameraX does. */
    private fun analyze(screen: IndiboxActivity, frame: ImageProxy) {
        val analyzer = IndiboxActivity::class.java.getDeclaredMethod("analyze", ImageProxy::class.java).apply { isAccessible = true }
        Executors.newSingleThreadExecutor().submit { analyzer.invoke(screen, frame) }.get()
    }

    @Test
    fun maintenanceFromRemoteConfigAndSslFailureAndTheUpdateScreen() {
        loginAs(registerUser())
        val controller = Robolectric.buildActivity(MainActivity::class.java).create()
        // Remote Config says maintenance is on, once the app's own defaults are in.
        val config = Firebase.remoteConfig
        waitFor("remote config defaults") { config.getString("MAINTENANCE_MODE").isNotEmpty() }
        config.setDefaultsAsync(mapOf("MAINTENANCE_MODE" to """{"status":true,"message":"Kami sedang merawat sistem."}"""))
        waitFor("maintenance config") { "true" in config.getString("MAINTENANCE_MODE") }
        val home = controller.start().postCreate(null).resume().visible().get()
        val remote = followTo(home, MaintenanceActivity::class.java)
        assertEquals(listOf(remote.getString(R.string.in_maintenance), "Kami sedang merawat sistem."),
            listOf(remote.v<TextView>(R.id.tv_title).text.toString(), remote.v<TextView>(R.id.tv_subtitle).text.toString()))

        // A TLS failure on any backend call: the app's SSL interceptor broadcasts it to the app alone,
        // whose receiver other apps cannot reach.
        assertTrue(shadowOf(app).registeredReceivers.single { it.intentFilter.hasAction("SSL_EXCEPTION") }
            .flags and Context.RECEIVER_NOT_EXPORTED != 0)
        RuntimeEnvironment.getApplication().sendBroadcast(Intent("SSL_EXCEPTION").setPackage(app.packageName))
        val ssl = followTo(home, MaintenanceActivity::class.java)
        assertEquals("Maaf, sistem sedang dalam pembaruan keamanan.", ssl.v<TextView>(R.id.tv_title).text.toString())
        // Closing the home screen lets go of its receiver.
        controller.pause().stop().destroy()
        assertFalse(shadowOf(app).hasReceiverForIntent(Intent("SSL_EXCEPTION")))

        // The update screen as the update check opens it for a forced update.
        val update = open(AppUpdateActivity::class.java, Intent().putExtras(bundleOf("app_version" to "2.1.0",
            "whats_new" to arrayListOf("Kamera lebih cepat", "Perbaikan bug"), "is_force_update" to true)))
        assertTrue(texts(update).containsAll(listOf("Versi v2.1.0 sudah tersedia", "Kamera lebih cepat", "Perbaikan bug")))
        assertEquals(View.GONE, update.v<View>(R.id.btn_update_later).visibility)
        click(update.v(R.id.btn_update_now))
        assertEquals("market://details?id=${update.packageName}", shadowOf(update).nextStartedActivity.dataString)
    }

    @Test
    fun ratingAndNpsDialogsSendTheirScoresToTheBackend() {
        loginAs(registerUser())
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The app opens these after enough pairings and uses, read by DeviceDao.getUserActivities; its
        // given SQL compares the title with = against a %...% pattern, so that trigger never fires here.
        // The test shows MainActivity's own dialogs, whose answers go through its view model.
        listOf("appRatingDialog", "npsDialog").forEach {
            ((MainActivity::class.java.getDeclaredField("$it\$delegate").apply { isAccessible = true }.get(home) as Lazy<*>).value as Dialog).show()
        }
        idle()
        val user = backend.state.session(userData.authToken!!)!!.user

        val rating = dialog(AppRatingDialog::class.java)!!
        // A comment typed before a low rating is picked lets that rating be sent.
        type(rating.findViewById(R.id.et_feedback)!!, "Kadang putus")
        click(rating.findViewById(R.id.iv_star2)!!)
        assertTrue(rating.findViewById<View>(R.id.btn_send)!!.isEnabled)
        click(rating.findViewById(R.id.iv_star5)!!)
        type(rating.findViewById(R.id.et_feedback)!!, "Mudah dipakai")
        click(rating.findViewById(R.id.btn_send)!!)
        waitForText(home, home.getString(R.string.app_rating_good_success_subtitle))
        assertEquals(listOf(Triple(5, null, "Mudah dipakai")), user.feedback.toList())
        clickText(latestDialog()!!.window!!.decorView, home.getString(R.string.app_rating_playstore_rate_now))
        assertEquals("market://details?id=${home.packageName}", shadowOf(home).nextStartedActivity.dataString)

        val nps = dialog(NPSDialog::class.java)!!
        click(nps.findViewById(R.id.tv_rating_9)!!)
        click(nps.findViewById(R.id.btn_send)!!)
        waitForText(home, home.getString(R.string.nps_success_title))
        assertEquals(Triple(null, 9, ""), user.feedback.last())
        assertTrue(userData.isSendRatingShown && userData.isSendNPSRatingShown)
    }
}
