/*
 * Drives the automation tab of the main screen against the backend state. Scenes are seeded into
 * that state and read back from it under synchronized(state), and devices are added before
 * openAutomation runs, since it waits for Home to show one of them. After opening, each test
 * clicks through list rows and the scene editor, then checks what the backend holds or which toast
 * or dialog the app showed.
 */
package com.cyrezo.indihomesmart.ui

import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cyrezo.indihomesmart.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.domain.usecase.device.DeviceUseCase
import com.cyrezo.indihomesmart.ui.automation.AutomationViewModel
import com.cyrezo.indihomesmart.ui.automation.detail.IconPicker
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers

/** Automation tab: scenes listed from the backend, run, deleted, edited, and checked before saving. */
@RunWith(RobolectricTestRunner::class)
class AutomationTest : UiTest() {

    /**
     * All scenes the backend holds for the signed-in user, read under the same lock that
     * signInWithPlugScene writes under.
     */
    private fun scenes() = synchronized(state) { state.scenarios(session, msisdn, null) }

    /**
     * single() throws unless exactly one device has this serial. The comparison with true makes a
     * missing or null switch_1 point read as off.
     */
    private fun isOn(serial: String) = synchronized(state) { state.devicesOf(session, null, serial).single().status["switch_1"] } == true

    /**
     * Opens the Automation tab once Home has stored [device] (the scene editor lists the stored devices).
     * Home's two loads at start could store each data point twice, which makes a plug a multi-switch
     * device; the Dashboard tab loads the devices once more, alone, until the stored points are single.
     * The tab's add button opens the editor only once the tab has read the stored devices (before that it
     * shows the no-device alert), which neither [shown] nor the refresh spinner tells: wait for that read too.
     */
    private fun openAutomation(device: String, shown: (MainActivity) -> Boolean): MainActivity {
        val main = startMain().get()
        val tabs = main.view<BottomNavigationView>(R.id.nav_bottom)
        // The refresh spinner must also be done, not just the device name shown, before the tab
        // switch starts another load.
        waitFor("home") { main.shows(device) && !main.view<SwipeRefreshLayout>(R.id.sw_refresh).isRefreshing }
        // At most three rounds, leaving early once the points are single. After three rounds that
        // are not single, the code goes on without failing.
        for (attempt in 1..3) {
            tabs.selectedItemId = R.id.menu_dashboard
            waitFor("dashboard") { main.findViewById<View>(R.id.olv_energy) != null }
            // Lets the Dashboard's load finish and store its points before they are checked.
            idle()
            if (storedDataPointsAreSingle()) break
        }
        tabs.selectedItemId = R.id.menu_automation
        waitFor("scene list") { main.findViewById<View>(R.id.rv_scenario) != null && shown(main) }
        // A non-null allSensors is the sign that the tab's view model has read the stored devices.
        waitFor("the tab's devices") { main.getViewModel<AutomationViewModel>().allSensors != null }
        return main
    }

    /**
     * Takes the first successful emission of the stored sensors. For example, a plug whose status
     * holds two entries with code switch_1 makes a group of size 2, so the result is false. Null
     * data or an empty list counts as single.
     */
    private fun storedDataPointsAreSingle() = runBlocking {
        GlobalContext.get().get<DeviceUseCase>().getSensors(false).first { it is Resource.Success }.data.orEmpty()
            .all { d -> d.status.orEmpty().groupBy { it?.code }.values.all { it.size == 1 } }
    }

    /** A signed-in user with a plug and, on the backend, a scene [name] that switches it on. */
    private fun signInWithPlugScene(name: String): String {
        signIn()
        val plug = addTuyaDevice("plug-a", "Colokan Dapur", "cz")
        synchronized(state) {
            // The seeded scene starts with status "tidak aktif" and a switch_1 true command on the
            // plug. runAndDeleteAScene checks that running it changes that status to "aktif".
            state.addScenario(session, com.google.gson.JsonParser.parseString("""{"ndmain":"$msisdn","icon":"iv_scene_02",
                "scenario_name":"$name","scenario_default":"false","status":"tidak aktif","scenario_device":[{"name":"Colokan Dapur",
                "brand":"tuya","device_serial":"$plug","commands":[{"code":"switch_1","value":true}],"category":"cz"}]}""").asJsonObject)
        }
        // The returned serial is the one the scene's command targets.
        return plug
    }

    /**
     * Throws if no screen is set or its view is not created yet.
     */
    private fun MainActivity.detail() = screen()!!.requireView()

    /**
     * The first scene row whose texts contain the name. It throws if no row matches.
     */
    private fun MainActivity.scene(name: String) = view<RecyclerView>(R.id.rv_scenario).rows().first { name in texts(it) }

    @Test
    fun createASceneWithTwoDevices() {
        signIn()
        val plug = addTuyaDevice("plug-a", "Colokan Dapur", "cz")
        val lamp = addTuyaDevice("lamp-a", "Lampu Kamar", "dj")
        // The empty-state text is the sign that the list has loaded with no scenes.
        val main = openAutomation("Lampu Kamar") { it.shows("Belum ada otomasi") }
        main.view<View>(R.id.ic_add_empty).performClick()
        waitFor("devices to pick") { main.detail().findViewById<RecyclerView>(R.id.rv_devices)?.adapter?.itemCount == 2 }
        assertTrue(main.shows("Tambah Otomasi"))
        for (name in listOf("Colokan Dapur", "Lampu Kamar")) {
            // Both devices are ticked, so the saved scene holds two entries.
            main.detail().child<RecyclerView>(R.id.rv_devices).rows().first { name in texts(it) }.child<View>(R.id.cb_selected).performClick()
        }
        // Only the plug's switch is turned on. The lamp keeps its switch off, which is why its
        // saved command is switch_led false.
        main.detail().child<RecyclerView>(R.id.rv_devices).rows().first { "Colokan Dapur" in texts(it) }
            .child<CompoundButton>(R.id.switch_status).isChecked = true
        main.view<EditText>(R.id.et_name).setText("Pulang Kerja")
        main.view<View>(R.id.btn_save).performClick()

        // Saving returns to the list; the wait needs the list visible and the new name on screen.
        waitFor("the saved scene in the list") { main.findViewById<View>(R.id.rv_scenario)?.isShown == true && main.shows("Pulang Kerja") }
        val scene = scenes().single()
        assertEquals("Pulang Kerja", scene["scenario_name"])
        // Maps each device serial to its commands as a JSON string, so the two assertions below
        // can compare exact text.
        val commands = (scene["scenario_device"] as com.google.gson.JsonArray).associate {
            it.asJsonObject["device_serial"].asString to it.asJsonObject["commands"].toString()
        }
        assertEquals("""[{"code":"switch_1","value":true}]""", commands[plug])
        assertEquals("""[{"code":"switch_led","value":false}]""", commands[lamp])
    }

    @Test
    fun runAndDeleteAScene() {
        val plug = signInWithPlugScene("Pulang Kerja")
        val main = openAutomation("Colokan Dapur") { it.shows("Pulang Kerja") }
        // The scene cache is rewritten row by row while the list is observed: wait for the whole scene.
        waitFor("its device count") { main.shows("1 perangkat menyala, 0 perangkat mati") }

        main.scene("Pulang Kerja").child<View>(R.id.btn_play).performClick()
        // Running the scene must reach the backend and switch the plug on, not just change the
        // row.
        waitFor("the scene to run") { isOn(plug) }
        assertEquals("aktif", scenes().single()["status"])
        waitFor("the activated dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }

        main.scene("Pulang Kerja").performLongClick()
        // The long press opens a dialog. Its btn_2 is taken as the delete choice, and the checks
        // below expect the list and the backend to be empty afterwards.
        ShadowDialog.getLatestDialog().window!!.decorView.child<View>(R.id.btn_2).performClick()
        waitFor("the empty list") { main.view<View>(R.id.rl_empty).isShown }
        assertEquals(0, scenes().size)
    }

    @Test
    fun editingASceneRenamesItAndKeepsItsDevices() {
        signInWithPlugScene("Pagi")
        val main = openAutomation("Colokan Dapur") { it.shows("Pagi") }
        main.scene("Pagi").performClick()
        // Opening an existing scene loads its one device into the editor.
        waitFor("the scene's devices") { main.detail().findViewById<RecyclerView>(R.id.rv_devices)?.adapter?.itemCount == 1 }
        assertTrue(main.shows("Ubah Otomasi"))
        // The editor is prefilled with the stored name.
        assertEquals("Pagi", main.view<EditText>(R.id.et_name).text.toString())
        main.view<EditText>(R.id.et_name).setText("Pagi Hari")
        main.view<View>(R.id.btn_save).performClick()
        waitFor("the renamed scene") { main.findViewById<View>(R.id.rv_scenario)?.isShown == true && main.shows("Pagi Hari") }
        val scene = scenes().single()
        assertEquals("Pagi Hari", scene["scenario_name"])
        // The rename keeps the seeded switch_1 true command.
        assertTrue(scene["scenario_device"].toString().contains("\"value\":true"))
    }

    @Test
    fun aSceneNeedsASwitchableDeviceANameAndAPick() {
        signIn()
        // A door sensor alone gives the editor nothing to switch, so the add button shows the
        // no-device alert instead of opening the editor.
        addTuyaDevice("door-a", "Sensor Pintu", "mcs")
        var main = openAutomation("Sensor Pintu") { it.shows("Belum ada otomasi") }
        main.view<View>(R.id.ic_add_empty).performClick()
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("Belum ada perangkat"))

        addTuyaDevice("plug-a", "Colokan Dapur", "cz")
        // Opened afresh, so the tab reads the stored devices again, now including the plug.
        main = openAutomation("Colokan Dapur") { it.shows("Belum ada otomasi") }
        main.view<View>(R.id.ic_add_empty).performClick()
        waitFor("devices to pick") { main.detail().findViewById<RecyclerView>(R.id.rv_devices)?.adapter?.itemCount == 1 }
        main.view<View>(R.id.btn_save).performClick()
        // A missing name is reported before a missing pick.
        assertEquals("Nama otomasi wajib diisi", lastToast())
        main.view<EditText>(R.id.et_name).setText("Malam")
        main.view<View>(R.id.btn_save).performClick()
        // With a name given, the missing device pick is reported next.
        assertEquals("Pilih minimal satu perangkat", lastToast())
        // Neither failed save reached the backend.
        assertEquals(0, scenes().size)

        // The icon picker, re-created with the screen, closes instead of crashing the app.
        main.view<View>(R.id.iv_icon).performClick()
        idle()
        // The picker is shown as a child fragment of the current screen, under its tag.
        assertNotNull(main.screen()!!.childFragmentManager.findFragmentByTag(IconPicker.TAG))
        // Robolectric's shadow holds the activity's controller in its "controller" field.
        // Recreating through it rebuilds the activity, as a configuration change would.
        val again = ReflectionHelpers.getField<ActivityController<MainActivity>>(shadowOf(main), "controller").recreate().get()
        idle()
        assertTrue(again.shows("Tambah Otomasi"))
        // The editor comes back after recreation, but the picker does not.
        assertNull(again.screen()!!.childFragmentManager.findFragmentByTag(IconPicker.TAG))
    }
}
