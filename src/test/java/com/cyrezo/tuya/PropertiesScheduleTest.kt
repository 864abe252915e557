/*
 * Covers the property screen, a device kind with no screen of its own, and the schedule list and
 * editor, all against the simulated backend. The property screen is opened from a device screen's
 * options menu; the tests act on its fields and wait for the backend's device record to change.
 * The schedule test walks add, edit, enable toggle and delete in order, each step relying on the
 * single switch_1 timer the step before left, read back through backendTimer.
 */
package com.cyrezo.tuya

import android.app.Activity
import android.view.View
import android.widget.CompoundButton
import android.widget.TimePicker
import androidx.recyclerview.widget.RecyclerView
import com.suke.widget.SwitchButton
import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.ui.MainActivity
import com.cyrezo.tuya.domain.usecase.installation.TuyaInstallationUseCase
import com.cyrezo.tuya.presentation.devices.property.TuyaPropertyActivity
import com.cyrezo.tuya.presentation.devices.smartplug.TuyaSmartPlugActivity
import com.cyrezo.tuya.presentation.schedule.add.TuyaAddScheduleFragment
import com.cyrezo.tuya.presentation.schedule.list.TuyaScheduleListFragment
import com.tuya.smart.home.sdk.SimDeviceKind
import com.tuya.smart.sdk.bean.DeviceBean
import com.tuya.smart.sdk.bean.ProductStandardConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PropertiesScheduleTest : TuyaAppTest() {

    /**
     * Clicks the menu item through Robolectric's activity shadow; the cast fails the test if any
     * other screen opens.
     */
    private fun property(a: Activity) = open(a) { shadowOf(a).clickMenuItem(R.id.menu_property) } as TuyaPropertyActivity

    @Test
    fun otherDeviceShowsItsStateAndProperties() {
        val main = loginAndStartApp()
        // A temperature sensor, a kind without a screen of its own, as the installation saves it.
        val sensor = DeviceBean().apply {
            // A device of category wsdcg with an empty status schema, saved through the
            // installation use case, which must answer Success.
            devId = "wsdcg-test-01"; name = "Sensor Suhu"; category = "wsdcg"; deviceCategory = "wsdcg"
            productStandardConfig = ProductStandardConfig().apply { statusSchemaList = emptyList() }
        }
        check(result(koin<TuyaInstallationUseCase>().addTuya(sensor)) is Resource.Success)
        val a = openFromHome(main, sensor.devId)
        // Home opens the generic screen for this category.
        assertEquals("TuyaOtherDeviceActivity", a.javaClass.simpleName)
        waitFor("online state") { !a.v<View>(R.id.device_offline).isShown }

        // The screen is left and returned to so it reads the offline state from the backend again.
        backend.setDeviceOnline(sensor.devId, false)
        leaveAndReturn(a)
        waitFor("offline shown") { a.v<View>(R.id.device_offline).isShown }
        assertTrue(texts(a).contains("Perangkat offline"))

        val p = property(a)
        // The virtual ID line shows the device's devId, and the time zone reads Asia/Jakarta.
        waitFor("details") { p.text(R.id.tv_id_virtual) == "ID Virtual: ${sensor.devId}" }
        assertEquals("Zona Waktu: Asia/Jakarta", p.text(R.id.tv_time_zone))
    }

    @Test
    fun propertiesRenameOfflineNotificationAndDelete() {
        val main = loginAndStartApp()
        val plug = pairDevice(SimDeviceKind.PLUG)
        val p = property(openFromHome(main, plug.devId))
        waitFor("details") { p.text(R.id.tv_id_virtual) == "ID Virtual: ${plug.devId}" }
        // Offline notifications start enabled for a newly paired plug.
        assertTrue(p.v<CompoundButton>(R.id.sw_notification_offline).isChecked)
        // The LAN address and MAC the device cloud knows of the plug.
        assertEquals(p.getString(R.string.tuya_property_ip, plug.ip), p.text(R.id.tv_ip))
        assertEquals(p.getString(R.string.tuya_property_mac, plug.mac), p.text(R.id.tv_mac_address))

        type(p, R.id.et_device_name, "Colokan TV")
        waitFor("renamed") { backendDevice(plug.devId).name == "Colokan TV" }
        // Each tap flips the switch; disableNotification gains offline after the first and loses
        // it after the second, and a null value fails both waits.
        p.v<CompoundButton>(R.id.sw_notification_offline).performClick()
        waitFor("offline notification off") { backendDevice(plug.devId).disableNotification?.contains("offline") == true }
        p.v<CompoundButton>(R.id.sw_notification_offline).performClick()
        waitFor("offline notification on again") { backendDevice(plug.devId).disableNotification?.contains("offline") == false }

        click(p, R.id.btn_delete)
        // Ya confirms the delete in the dialog.
        clickText(ShadowDialog.getLatestDialog().window!!.decorView, "Ya")
        // The wait ends once any activity has started; that one must be MainActivity, and the
        // backend must no longer list the plug for this session.
        waitFor("deleted") { shadowOf(p).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(p).nextStartedActivity.component!!.className)
        assertTrue(backend.state.devicesOf(backend.state.session(userData.authToken!!)!!, null).none { it.serial == plug.devId })
    }

    @Test
    fun schedulesAddWithConditionsEditEnableAndDelete() {
        val main = loginAndStartApp()
        val plug = pairDevice(SimDeviceKind.PLUG)
        val plugScreen = openFromHome(main, plug.devId) as TuyaSmartPlugActivity
        waitFor("plug loaded") { plugScreen.viewModel.smartPlugData != null } // the schedule tap needs it
        // The schedule screen's fragments live in nav_tuya_host_fragment, which the screen checks
        // below look in.
        val a = open(plugScreen) { click(plugScreen, R.id.v_schedule) }
        val host = R.id.nav_tuya_host_fragment
        waitFor("empty list") { a.v<View>(R.id.btn_add_empty).isShown }

        click(a, R.id.btn_add_empty)
        assertTrue(screen(a, host) is TuyaAddScheduleFragment)
        // 07:30 with condition OFF, repeated on Senin and Rabu.
        a.v<TimePicker>(R.id.time_picker).apply { hour = 7; minute = 30 }
        forResult(a, { click(a, R.id.card_condition) }) { clickText(it.window.decorView, "OFF") }
        click(a, R.id.card_recurring)
        clickText(a.window.decorView, "Senin")
        clickText(a.window.decorView, "Rabu")
        click(a, R.id.btn_ok)
        waitFor("recurring shown") { a.text(R.id.tv_recurring_desc) == "Senin, Rabu" }
        assertEquals("Mati", a.text(R.id.tv_status)) // the status picked before the recurring screen stays
        click(a, R.id.btn_save)
        waitFor("schedule listed") { screen(a, host) is TuyaScheduleListFragment && texts(a).contains("07:30") }
        val added = backendTimer(plug.devId)!!
        // Senin and Rabu give loops 0101000, the second and fourth of seven positions set; status
        // 1 is enabled, and the OFF condition shows as false in functions.
        assertEquals(listOf("07:30", "0101000", 1), listOf(added["time"], added["loops"], added["status"]))
        assertTrue(added["functions"].toString(), added["functions"].toString().contains("false"))

        // Tapping the listed time opens the editor for that same schedule.
        clickText(a.window.decorView, "07:30")
        assertTrue(screen(a, host) is TuyaAddScheduleFragment)
        forResult(a, { click(a, R.id.card_condition) }) { clickText(it.window.decorView, "ON") }
        click(a, R.id.card_recurring)
        // Confirming the recurring screen without a change must keep the ON pick made before it.
        click(a, R.id.btn_ok)
        waitFor("back from recurring") { screen(a, host) is TuyaAddScheduleFragment }
        assertEquals("Hidup", a.text(R.id.tv_status))
        a.v<TimePicker>(R.id.time_picker).apply { hour = 8; minute = 15 }
        click(a, R.id.btn_save)
        waitFor("edited") { texts(a).contains("08:15") }
        assertEquals("08:15", backendTimer(plug.devId)?.get("time"))
        assertTrue(backendTimer(plug.devId)?.get("functions").toString().contains("true"))

        // Disabled after the edit, because an edit saves the schedule anew (enabled).
        a.v<SwitchButton>(R.id.switch_condition).toggle()
        // Toggling the switch sets status to 0 at the backend.
        waitFor("disabled") { backendTimer(plug.devId)?.get("status") == 0 }

        // A long press on the first row opens the delete dialog; Hapus confirms, after which the
        // backend holds no switch_1 timer and the empty add button returns.
        a.v<RecyclerView>(R.id.rv_schedule).getChildAt(0).performLongClick()
        idle()
        clickText(ShadowDialog.getLatestDialog().window!!.decorView, "Hapus")
        waitFor("deleted") { backendTimer(plug.devId) == null && a.v<View>(R.id.btn_add_empty).isShown }
    }

    /** The device's only switch_1 schedule as the backend keeps it, or null. */
    private fun backendTimer(serial: String): Map<*, *>? = synchronized(backend.state) {
        // Flattens every group's timers for the session and msisdn; singleOrNull gives null for
        // none and also for more than one, so a duplicate reads as missing.
        backend.state.schedules(backend.state.session(userData.authToken!!)!!, userData.msisdn, serial, "switch_1")
            .flatMap { it["groups"] as List<*> }.flatMap { (it as Map<*, *>)["timers"] as List<*> }
            .singleOrNull() as Map<*, *>?
    }
}
