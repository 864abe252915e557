/*
 * Drives the add-device activity under Robolectric with the Tuya SDK, where
 * SimCloud.preparePairing picks the kind of device a later pairing brings. toPairing walks the
 * type choice, the reset confirmation, the location permission and the Wi-Fi entry. Tests then
 * cover success with rename and referral code, failure and retry, a timeout, a pairing left and
 * resumed, QR-code camera pairing, and gateway sub-device search, including recreation and an
 * offline gateway. Results are checked in the UI, in the backend state and in the SDK's gateway
 * sub-device list. A blank SSID or a password too short for WPA makes pairing fail.
 */
package com.cyrezo.tuya

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.Checkable
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.domain.model.BrandType
import com.cyrezo.indihomesmart.common.domain.usecase.device.DeviceUseCase
import com.cyrezo.indihomesmart.ui.home.TuyaConfigNavigator
import com.cyrezo.tuya.presentation.adddevice.installation.TuyaInstallationFragment
import com.cyrezo.tuya.presentation.adddevice.installation.TuyaInstallationSuccessFragment
import com.cyrezo.tuya.presentation.adddevice.network.LocationPermissionFragment
import com.cyrezo.tuya.presentation.adddevice.network.NetworkChooserFragment
import com.cyrezo.tuya.presentation.adddevice.qrcode.QRCodeFragment
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.sdk.api.ITuyaDataCallback
import com.tuya.smart.sdk.bean.DeviceBean
import com.tuya.smart.home.sdk.SimCloud
import com.tuya.smart.home.sdk.SimDeviceKind
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AddDeviceTest : TuyaAppTest() {

    /** The add-device screen as BrandFragment starts it for a brand. */
    private fun openAddDevice(main: Activity, brand: BrandType = BrandType.BARDI): Activity = start(
        Intent().setClassName(main.packageName, "com.cyrezo.tuya.presentation.adddevice.AddTuyaDeviceActivity")
            .putExtra("param_brand_type", brand).putExtra("param_brand_name", brand.displayName)
    )

    /** Type, reset instructions, location permission and Wi-Fi credentials, up to the pairing screen. */
    private fun toPairing(a: Activity, type: String, ssid: String, password: String) {
        // Device types load asynchronously, so this waits for a TextView labelled exactly with the
        // type anywhere in the window.
        waitFor("device types") { find(a.window.decorView) { it is TextView && it.text == type } != null }
        clickText(a.window.decorView, type)
        // Confirm stays disabled until the reset confirmation row is ticked.
        assertFalse(a.v<View>(R.id.bt_confirm).isEnabled)
        click(a, R.id.ll_confirm)
        click(a, R.id.bt_confirm)
        assertTrue(screen(a) is LocationPermissionFragment)
        // Permissions are granted before the button is tapped, so the tap moves straight to the
        // network screen.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        click(a, R.id.bt_open_permission)
        assertTrue(screen(a) is NetworkChooserFragment)
        type(a, R.id.et_ssid, ssid)
        type(a, R.id.et_password, password)
        click(a, R.id.bt_next)
    }

    @Test
    fun addWifiDeviceWithEzPairingRenameAndReferral() {
        val main = loginAndStartApp()
        // Queues a lamp for the next pairing; the category check below depends on it.
        SimCloud.preparePairing(SimDeviceKind.LAMP)
        val a = openAddDevice(main)
        toPairing(a, "Smart Light", "RumahKu", "rahasia123")
        assertTrue(screen(a) is TuyaInstallationFragment)
        idle(1)
        // One second into a 120-second countdown the timer reads 01:5x; the timer text doubles as
        // the failure message.
        assertTrue(a.text(R.id.tv_timer), a.text(R.id.tv_timer).matches(Regex("01:5\\d")))
        waitFor("pairing success") { screen(a) is TuyaInstallationSuccessFragment }
        // The success screen receives the new device's serial as an argument.
        val serial = screen(a).requireArguments().getString("INSTALLED_DEVICE_SERIAL")!!
        // The paired device carries the category of the lamp queued above.
        assertEquals("dj", SimCloud.category(serial))
        // A new device is named after its product until it is renamed.
        assertEquals("Smart RGBWW Bulb", a.text(R.id.et_device_name))

        click(a, R.id.referral_cta)
        // The referral dialog is the latest one shown; the valid code is the logged-in user's own,
        // read from the backend session.
        val dialog = ShadowDialog.getLatestDialog()
        val code = backend.state.session(userData.authToken!!)!!.user.referralCode
        val result = dialog.v<TextView>(R.id.tv_result)
        dialog.v<TextView>(R.id.et_referral_code).text = "BUKAN-KODE"
        dialog.v<TextView>(R.id.btn_use).performClick()
        waitFor("invalid code rejected") { result.text == "Kode referral tidak valid" }
        dialog.v<TextView>(R.id.et_referral_code).text = code
        dialog.v<TextView>(R.id.btn_use).performClick()
        // Waits for any answer other than the invalid one, then requires the exact success text.
        waitFor("referral checked") { result.text.isNotEmpty() && result.text != "Kode referral tidak valid" }
        assertEquals("Selamat, kode referral berhasil digunakan", dialog.v<TextView>(R.id.tv_result).text)
        // A code edited after the check is checked again rather than saved as it is.
        dialog.v<TextView>(R.id.et_referral_code).text = "BUKAN-KODE"
        dialog.v<TextView>(R.id.btn_use).performClick()
        waitFor("edited code checked") { result.text == "Kode referral tidak valid" || !dialog.isShowing }
        assertTrue("the edited code was saved unchecked", dialog.isShowing)
        dialog.v<TextView>(R.id.et_referral_code).text = code
        dialog.v<TextView>(R.id.btn_use).performClick()
        waitFor("referral checked again") { result.text == "Selamat, kode referral berhasil digunakan" }
        // A further tap on use with the checked code saves it and closes the dialog.
        dialog.v<TextView>(R.id.btn_use).performClick()
        waitFor("referral saved") { !dialog.isShowing }

        type(a, R.id.et_device_name, "Lampu Dapur")
        click(a, R.id.btn_completed)
        waitFor("finished") { a.isFinishing }
        // The rename is checked at the backend, not only on screen.
        assertEquals("Lampu Dapur", backendDevice(serial).name)
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)

        // The new lamp opens from Home as a lamp the app supports, even from the list stored before Home reloads it.
        val stored = (result(koin<DeviceUseCase>().getDevices(false)) as Resource.Success).data!!.first { it.serialNumber == serial }
        // Navigates with the device as the stored list holds it before Home refreshes; the
        // brightness slider shows that it opened as a lamp.
        val lamp = open(main) { TuyaConfigNavigator.navigate(main, stored) }
        waitFor("lamp loaded") { lamp.v<View>(R.id.sb_brightness).isShown }
    }

    @Test
    fun pairingFailureShowsTheFailureScreenWithRetry() {
        val main = loginAndStartApp()
        val a = openAddDevice(main)
        toPairing(a, "Smart Light", " ", "rahasia123") // a blank network name
        waitFor("failure screen") { screen(a).javaClass.simpleName == "TuyaInstallationFailedFragment" }
        assertEquals("Pairing gagal", a.text(R.id.tv_title))
        waitFor("tips listed") { texts(a).contains("Mohon periksa apakah perangkat telah diatur ulang dan indikator lampu berkedip") }
        // The SDK's error text arrives as a toast, and no device reaches the backend.
        assertEquals("ssid is empty", ShadowToast.getTextOfLatestToast())
        assertTrue(backend.state.devicesOf(session(), null).isEmpty())

        // Retry pairs again with the same network: the pairing screen opens and fails the same way.
        val shown = mutableListOf<Int>()
        ((a as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .navController.addOnDestinationChangedListener { _, d, _ -> shown += d.id }
        // Counting toasts and destinations from this point lets the wait tell the second failure
        // from the first.
        val toasts = ShadowToast.shownToastCount()
        click(a, R.id.btn_retry)
        waitFor("second failure") { ShadowToast.shownToastCount() > toasts && shown.size >= 3 }
        // NavController reports the current destination as soon as a listener is added, so the
        // list starts with the failure screen, then shows pairing and failure again.
        assertEquals(listOf(R.id.tuyaInstallationFailedFragment, R.id.tuyaInstallationFragment, R.id.tuyaInstallationFailedFragment), shown)
        assertEquals("ssid is empty", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun pairingAfterATimeoutPairsAgain() {
        val main = loginAndStartApp()
        val first = openAddDevice(main)
        toPairing(first, "Smart Plug", "RumahKu", "pendek") // too short for WPA: no device joins
        idle(100) // the activator's timeout
        waitFor("timeout") { screen(first).javaClass.simpleName == "TuyaInstallationFailedFragment" }

        // A new add flow, which asks for the location again, with the right password.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        SimCloud.preparePairing(SimDeviceKind.PLUG)
        val a = openAddDevice(main)
        toPairing(a, "Smart Plug", "RumahKu", "rahasia123")
        waitFor("pairing success") { screen(a) is TuyaInstallationSuccessFragment }
    }

    @Test
    fun pairingLeftAndResumedGoesOnCountingDown() {
        val main = loginAndStartApp()
        val a = openAddDevice(main)
        toPairing(a, "Smart Plug", "RumahKu", "pendek") // too short for WPA: no device joins
        idle(25)
        leaveAndReturn(a) // the countdown goes on with the time left; the pairing starts again
        idle(10)
        // Ten seconds after returning, cancel is still enabled, so pairing is still running; the
        // next 85 seconds bring the total to 120.
        assertTrue(a.v<View>(R.id.btn_cancel).isEnabled)
        idle(85)
        waitFor("timeout") { screen(a).javaClass.simpleName == "TuyaInstallationFailedFragment" }
        assertEquals(a.getString(R.string.pairing_timeout), a.text(R.id.tv_title))

        // Retried, the pairing now ends with the device cloud's own timeout: a failure, not a timeout.
        val installs = { ShadowLog.getLogs().count { it.msg.orEmpty().startsWith("TUYA => INSTALL DEVICE") } }
        // Pairing starts are counted from the app's log lines, so the wait can see a new start
        // after retry.
        val started = installs()
        click(a, R.id.btn_retry)
        waitFor("pairing started again") { installs() > started }
        idle(100)
        waitFor("failure") { screen(a).javaClass.simpleName == "TuyaInstallationFailedFragment" }
        assertEquals(a.getString(R.string.pairing_failed), a.text(R.id.tv_title))
    }

    @Test
    fun addCameraByQrCode() {
        val main = loginAndStartApp()
        val a = openAddDevice(main)
        toPairing(a, "IP Camera", "RumahKu", "rahasia123")
        assertTrue(screen(a) is QRCodeFragment)
        // The prompt button is enabled once the QR code is drawn, as a bitmap 600 px wide.
        waitFor("QR code shown") { a.v<View>(R.id.bt_heard_prompt).isEnabled }
        assertEquals(600, (a.v<ImageView>(R.id.iv_qrcode).drawable as BitmapDrawable).bitmap.width)
        click(a, R.id.bt_heard_prompt)
        // Confirming the prompt leads to the same installation screen as Wi-Fi pairing.
        assertTrue(screen(a) is TuyaInstallationFragment)
        waitFor("camera paired") { screen(a) is TuyaInstallationSuccessFragment }
        val serial = screen(a).requireArguments().getString("INSTALLED_DEVICE_SERIAL")!!
        assertEquals("sp", SimCloud.category(serial))
        // The camera has the same category in the SDK and at the backend.
        assertEquals("sp", backendDevice(serial).category)
    }

    @Test
    fun addGatewaySubDeviceFromTheGatewayScreen() {
        val main = loginAndStartApp()
        val gateway = pairDevice(SimDeviceKind.GATEWAY)
        val gw = openFromHome(main, gateway.devId)
        // Two door sensors are queued so that the search can find both.
        repeat(2) { SimCloud.preparePairing(SimDeviceKind.DOOR_SENSOR) }
        val a = open(gw) { click(gw, R.id.btn_add_device) }
        (a.v<View>(R.id.cb_led_blinking) as Checkable).isChecked = true
        click(a, R.id.btn_next)
        // Waits for the result dialog to list a door sensor, either in its texts or in its
        // editable name field.
        waitFor("devices found") { ShadowDialog.getLatestDialog()?.isShowing == true && dialogTexts().contains("Door Sensor") }
        idle(8) // every search timer has run out
        // After both finds, only one dialog is left showing.
        assertEquals(1, ShadowDialog.getShownDialogs().count { it.isShowing })
        val card = find(ShadowDialog.getLatestDialog().window!!.decorView) { it is RecyclerView } as RecyclerView
        assertEquals(2, card.adapter!!.itemCount)
        val found = backend.state.devicesOf(session(), null).filter { it.category == "mcs" }.map { it.serial }
        // The backend's mcs devices must match the gateway's sub-device list in the SDK, and there
        // must be two of them.
        assertEquals(found.toSet(), subDevices(gateway.devId).toSet())
        assertEquals(2, found.size)
        ShadowDialog.getLatestDialog().v<View>(R.id.btn_completed).performClick()
        idle()
        // Completing the dialog finishes the add screen.
        assertTrue(a.isFinishing)
    }

    @Test
    fun subDeviceSuccessSheetClosesWhenTheScreenIsRecreated() {
        val main = loginAndStartApp()
        val gateway = pairDevice(SimDeviceKind.GATEWAY)
        val gw = openFromHome(main, gateway.devId)
        SimCloud.preparePairing(SimDeviceKind.DOOR_SENSOR)
        val a = open(gw) { click(gw, R.id.btn_add_device) }
        click(a, R.id.btn_next)
        waitFor("device found") { ShadowDialog.getLatestDialog()?.isShowing == true && dialogTexts().contains("Door Sensor") }
        // Recreating the screen while the success sheet is open must close the sheet and keep the
        // screen alive.
        val again = recreate(a)
        idle()
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
        assertFalse(again.isFinishing)
    }

    @Test
    fun subDeviceSearchThroughAnOfflineGatewayReportsTheError() {
        val main = loginAndStartApp()
        val gateway = pairDevice(SimDeviceKind.GATEWAY)
        val gw = openFromHome(main, gateway.devId)
        // The gateway goes offline before the search, which must end in a toast ending with [1004]
        // and add no sub-device.
        SimCloud.setOnline(gateway.devId, false)
        val a = open(gw) { click(gw, R.id.btn_add_device) }
        click(a, R.id.btn_next)
        waitFor("error shown") { ShadowToast.getTextOfLatestToast()?.endsWith("[1004]") == true }
        assertTrue(subDevices(gateway.devId).isEmpty())
    }

    private fun session() = backend.state.session(userData.authToken!!)!!

    /**
     * The latest dialog's texts, plus the content of its first EditText if it has one.
     */
    private fun dialogTexts() = texts(ShadowDialog.getLatestDialog().window!!.decorView) +
        listOfNotNull(find(ShadowDialog.getLatestDialog().window!!.decorView) { it is EditText }?.let { (it as EditText).text.toString() })

    /** The gateway's sub-devices as the device cloud lists them. */
    private fun subDevices(gatewayId: String): List<String> {
        var ids: List<String>? = null
        // The SDK answers by callback: ids stays null until onSuccess sets it, and onError fails
        // the test at once.
        TuyaHomeSdk.newGatewayInstance(gatewayId).getSubDevList(object : ITuyaDataCallback<List<DeviceBean>> {
            override fun onSuccess(result: List<DeviceBean>) { ids = result.map { it.devId } }
            override fun onError(code: String?, message: String?) = error("$code $message")
        })
        waitFor("sub-device list") { ids != null }
        return ids!!
    }
}
