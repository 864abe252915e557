/*
 * Checks the home tab of MainActivity against devices and shares set up on the backend. signIn
 * creates the user, devices are added through addTuyaDevice or direct state calls, and startMain
 * opens home. The tests then inspect the device list, the layout toggle, the empty state, what a
 * shared account sees and the first-run tour. Taps on devices are checked through the intents they
 * start, compared by class name, so the target activities are never created. balloon() reads the
 * tour's popups from the application's shadow.
 */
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Home: the device list and what a tap on each kind of device opens. */
@RunWith(RobolectricTestRunner::class)
class HomeTest : UiTest() {

    @Test
    fun homeListsDevicesAndBannersAndOpensEachDevice() {
        signIn("Budi Santoso")
        // The last argument selects the kind of device: as the taps below show, "cz" leads to the
        // smart plug activity and "sp" to the smart camera one.
        addTuyaDevice("plug-1", "Colokan Dapur", "cz")
        addTuyaDevice("cam-1", "Kamera Teras", "sp")
        // An icode camera is added directly on the state, its serial built from IPC_Ab and the
        // msisdn's last six digits.
        synchronized(state) { state.addIcodeDevice(session, msisdn, session.user.id, "IPC_Ab${msisdn.takeLast(6)}", null, "icode", "Kamera Garasi") }
        val main = startMain().get()
        waitFor("devices") { main.shows("Kamera Garasi") }
        // The greeting uses only the first word of the name given at sign-in.
        assertTrue(main.shows("Halo, Budi"))
        // The empty state hides whole, and every tab of the bar shows its name.
        assertFalse(main.view<View>(R.id.tv_empty_desc).isShown)
        assertTrue(texts(main.view(R.id.nav_bottom)).containsAll(listOf("Beranda", "Otomasi", "Dasbor", "Transaksi")))
        val list = main.view<RecyclerView>(R.id.rv_devices)
        // Cameras first, then the rest.
        assertEquals(listOf("Kamera Teras", "Kamera Garasi", "Colokan Dapur"),
            list.rows().map { texts(it).first() }.let { names -> names.filter { it != "Online" } })
        waitFor("banners") { main.view<ViewPager2>(R.id.vp_banner).adapter?.itemCount == 2 }

        // The toggle switches the grid to a list and back.
        assertTrue(list.layoutManager is GridLayoutManager)
        // Setting isChecked fires the toggle's listener as a tap would; idle lets the layout
        // change run.
        main.view<ToggleButton>(R.id.tb_layout).isChecked = true
        idle()
        assertFalse(list.layoutManager is GridLayoutManager)

        list.rows().first { "Colokan Dapur" in texts(it) }.performClick()
        val plug = shadowOf(main).nextStartedActivity
        assertEquals("com.cyrezo.tuya.presentation.devices.smartplug.TuyaSmartPlugActivity", plug.component?.className)

        list.rows().first { "Kamera Garasi" in texts(it) }.performClick()
        val player = shadowOf(main).nextStartedActivity
        // The player receives the serial lower-cased and without the IPC_ prefix: IPC_Ab123456
        // becomes ab123456.
        assertEquals("ab${msisdn.takeLast(6)}", player.getStringExtra("cameraSerial"))
        // Class.forName throws if no such class exists, so this proves the intent names a real
        // activity class.
        Class.forName(player.component!!.className)

        list.rows().first { "Kamera Teras" in texts(it) }.performClick()
        // The Tuya camera's panel starts asynchronously, so the test waits for it; peek leaves the
        // intent in place for the next line to take.
        waitFor("camera panel") { shadowOf(main).peekNextStartedActivity() != null }
        assertEquals("com.cyrezo.tuya.presentation.devices.smartcamera.NewTuyaSmartCameraActivity",
            shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun homeWithoutDevicesShowsTheEmptyState() {
        signIn()
        val main = startMain().get()
        // Empty means the list is GONE, not merely a list with no rows.
        waitFor("empty state") { main.view<View>(R.id.rv_devices).visibility == View.GONE }
        assertTrue(main.view<View>(R.id.cv_empty).isShown && main.view<View>(R.id.iv_empty).isShown)
        main.view<View>(R.id.ic_add_empty).performClick()
        assertEquals(AddDeviceActivityName, shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun sharedAccountSeesOnlyTheGrantedDevices() {
        signIn()
        addTuyaDevice("plug-2", "Colokan Ruang Tamu", "cz")
        val lamp = addTuyaDevice("lamp-2", "Lampu Kamar", "dj")
        val username = "adik" + msisdn.takeLast(6)
        synchronized(state) {
            // The share grants only the lamp's serial, with an empty privilege list; the plug is
            // not included.
            state.createSharing(session, username, "rahasia1", """[{"device_serial":"$lamp","privilege":[]}]""", "Adik")
            val data = state.loginByUsername(username, "rahasia1", null)
            // Saving the shared user's username and token makes the app start as that user instead
            // of the owner.
            userData.apply { this.username = username; authToken = data["userToken"] as String }.save()
        }
        val main = startMain().get()
        waitFor("shared devices") { main.shows("Lampu Kamar") }
        assertFalse(main.shows("Colokan Ruang Tamu"))
    }

    /** The first start walks through six balloons, from the header to the bottom tabs, once. */
    @Test
    fun appTourRunsOnceThroughItsSixSteps() {
        signIn()
        addTuyaDevice("plug-3", "Colokan Teras", "cz")
        val main = startMain().get()
        waitFor("devices") { main.shows("Colokan Teras") }
        val titles = mutableListOf<String>()
        repeat(6) {
            // Each balloon shows its step as "n dari 6"; the wait makes sure the expected step is
            // up before its title is read.
            waitFor("balloon ${it + 1}") { balloon()?.isShowing == true && balloon()!!.contentView.let { v -> "${it + 1} dari 6" in texts(v) } }
            titles += texts(balloon()!!.contentView).first()
            // tv_next moves on to the next balloon; after the sixth the tour ends.
            balloon()!!.contentView.child<View>(R.id.tv_next).performClick()
            idle()
        }
        assertEquals(listOf("Menu Profil & Pengaturan Akun", "Menu Chat", "Tambah Perangkat", "Menu Automasi", "Menu Dasbor",
            "Menu Transaksi"), titles)
        val again = startMain().get()
        waitFor("devices") { again.shows("Colokan Teras") }
        // On the second start the latest popup is still the last balloon, now closed, so no new
        // tour was shown.
        assertFalse(balloon()!!.isShowing)
    }

    /**
     * Returns the latest popup window recorded by the application's shadow; the tour's balloons
     * are popups.
     */
    private fun balloon() = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow

    companion object {
        const val AddDeviceActivityName = "com.cyrezo.indihomesmart.ui.adddevice.AddDeviceActivity"
    }
}
