package com.cyrezo.indihomesmart.ui

import android.view.View
import android.widget.ToggleButton
import androidx.viewpager2.widget.ViewPager2
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyrezo.indihomesmart.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Home: the device list and what a tap on each kind of device opens. */
@RunWith(RobolectricTestRunner::class)
class HomeTest : UiTest() {

    @Test
    fun homeListsDevicesAndBannersAndOpensEachDevice() {
        signIn("Budi Santoso")
        addTuyaDevice("plug-1", "Colokan Dapur", "cz")
        addTuyaDevice("cam-1", "Kamera Teras", "sp")
        synchronized(state) { state.addIcodeDevice(session, msisdn, session.user.id, "IPC_AB12", null, "icode", "Kamera Garasi") }
        val main = startMain().get()
        waitFor("devices") { main.shows("Kamera Garasi") }
        assertTrue(main.shows("Halo, Budi"))
        val list = main.findViewById<RecyclerView>(R.id.rv_devices)
        // Cameras first, then the rest.
        assertEquals(listOf("Kamera Teras", "Kamera Garasi", "Colokan Dapur"),
            list.rows().map { texts(it).first() }.let { names -> names.filter { it != "Online" } })
        waitFor("banners") { main.findViewById<ViewPager2>(R.id.vp_banner).adapter?.itemCount == 2 }

        // The toggle switches the grid to a list and back.
        assertTrue(list.layoutManager is GridLayoutManager)
        main.findViewById<ToggleButton>(R.id.tb_layout).isChecked = true
        idle()
        assertFalse(list.layoutManager is GridLayoutManager)

        list.rows().first { "Colokan Dapur" in texts(it) }.performClick()
        val plug = shadowOf(main).nextStartedActivity
        assertEquals("com.cyrezo.tuya.presentation.devices.smartplug.TuyaSmartPlugActivity", plug.component?.className)

        list.rows().first { "Kamera Garasi" in texts(it) }.performClick()
        val player = shadowOf(main).nextStartedActivity
        assertEquals("ab12", player.getStringExtra("cameraSerial"))
        Class.forName(player.component!!.className)

        list.rows().first { "Kamera Teras" in texts(it) }.performClick()
        waitFor("camera panel") { shadowOf(main).peekNextStartedActivity() != null }
        assertEquals("com.cyrezo.tuya.presentation.devices.smartcamera.NewTuyaSmartCameraActivity",
            shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun homeWithoutDevicesShowsTheEmptyState() {
        signIn()
        val main = startMain().get()
        waitFor("empty state") { main.findViewById<View>(R.id.cv_empty).isShown && main.findViewById<View>(R.id.iv_empty).isShown }
        assertEquals(View.GONE, main.findViewById<View>(R.id.rv_devices).visibility)
        main.findViewById<View>(R.id.ic_add_empty).performClick()
        assertEquals(AddDeviceActivityName, shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun sharedAccountSeesOnlyTheGrantedDevices() {
        signIn()
        addTuyaDevice("plug-2", "Colokan Ruang Tamu", "cz")
        addTuyaDevice("lamp-2", "Lampu Kamar", "dj")
        synchronized(state) {
            state.createSharing(session, "adik01", "rahasia1", """[{"device_serial":"lamp-2","privilege":[]}]""", "Adik")
            val data = state.loginByUsername("adik01", "rahasia1", null)
            userData.apply { username = "adik01"; authToken = data["userToken"] as String }.save()
        }
        val main = startMain().get()
        waitFor("shared devices") { main.shows("Lampu Kamar") }
        assertFalse(main.shows("Colokan Ruang Tamu"))
        assertEquals(View.INVISIBLE, main.findViewById<View>(R.id.btn_add).visibility)
    }

    companion object {
        const val AddDeviceActivityName = "com.cyrezo.indihomesmart.ui.adddevice.AddDeviceActivity"
    }
}
