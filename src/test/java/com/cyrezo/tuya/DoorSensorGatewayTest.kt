/*
 * Drives the app against a simulated backend to check a door sensor paired under a gateway, and
 * the gateway's own screen. Each test logs in, pairs devices with the backend and opens one from
 * Home. It then either changes state on the backend side and waits for the screen to match, or
 * acts on the screen and waits for the backend to hold the result. Each wait relies on the step
 * before it, so the order of reports, taps and waits matters.
 */
package com.cyrezo.tuya

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyrezo.tuya.presentation.devices.doorsensor.TuyaDoorSensorActivity
import com.cyrezo.tuya.presentation.devices.doorsensor.TuyaDoorSensorAlarmSettingFragment
import com.cyrezo.tuya.presentation.devices.doorsensor.TuyaDoorSensorControlFragment
import com.cyrezo.tuya.presentation.devices.doorsensor.TuyaDoorSensorHistoryFragment
import com.cyrezo.tuya.presentation.devices.gateway.GatewayActivity
import com.tuya.smart.home.sdk.SimCloud
import com.tuya.smart.home.sdk.SimDeviceKind
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.tuya.smart.sdk.bean.DeviceBean
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DoorSensorGatewayTest : TuyaAppTest() {

    /** A gateway and a door sensor paired through it. */
    private fun gatewayWithDoorSensor(): Pair<DeviceBean, DeviceBean> {
        // The sensor is paired with the gateway's devId as its parent, so the gateway has to be
        // paired first.
        val gateway = pairDevice(SimDeviceKind.GATEWAY)
        return gateway to pairSubDevice(gateway.devId, SimDeviceKind.DOOR_SENSOR)
    }

    @Test
    fun doorSensorStateHistoryAndAlarmSettings() {
        val main = loginAndStartApp()
        val (_, sensor) = gatewayWithDoorSensor()
        // The cast fails the test at once if Home opens any other screen for this device.
        val a = openFromHome(main, sensor.devId) as TuyaDoorSensorActivity
        // The status text is empty until the device's data arrives, so the wait needs both the
        // control fragment and a non-empty status before the first value is read.
        waitFor("sensor loaded") { screen(a) is TuyaDoorSensorControlFragment && a.text(R.id.v_status).isNotEmpty() }
        assertEquals("Tertutup", a.text(R.id.v_status))

        // The door opens: the sensor reports it and the backend pushes it to the app.
        backend.reportDeviceStatus(sensor.devId, "doorcontact_state", true)
        waitFor("door open shown") { a.text(R.id.v_status) == "Terbuka" }

        // A battery state the app does not know keeps the one shown, and nothing crashes.
        var crash: Throwable? = null
        // Records only throwables whose stack holds a frame from a com.cyrezo class, so errors
        // raised purely inside libraries or the runner leave crash null.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> if (e.stackTrace.any { it.className.startsWith("com.cyrezo") }) crash = e }
        // A known battery state is set first, so the unknown one that follows has a shown text to
        // keep.
        backend.reportDeviceStatus(sensor.devId, "battery_state", "low")
        waitFor("battery shown") { a.text(R.id.tv_battery) == "Baterai lemah" }
        backend.reportDeviceStatus(sensor.devId, "battery_state", "unknown")
        // The door report sent after the unknown battery state gives a visible change to wait on
        // before checking that the battery text held.
        backend.reportDeviceStatus(sensor.devId, "doorcontact_state", false)
        waitFor("door closed shown") { a.text(R.id.v_status) == "Tertutup" }
        // Both values go into one assertion, so a failure prints the crash and the battery text
        // together.
        assertEquals(listOf(null, "Baterai lemah"), listOf(crash, a.text(R.id.tv_battery)))

        click(a, R.id.v_history)
        waitFor("history") { screen(a) is TuyaDoorSensorHistoryFragment && texts(a).contains("Open") }
        // Coming back to the history shows the same rows, not the rows again.
        val rows = a.v<RecyclerView>(R.id.rv_history).adapter!!.itemCount
        // The row count taken before leaving must equal the count after returning, so rows are not
        // added twice.
        leaveAndReturn(a)
        assertEquals(rows, a.v<RecyclerView>(R.id.rv_history).adapter!!.itemCount)
        // The device reloads on return, with the unknown battery state the backend keeps.
        waitFor("device reloaded") { a.v<View>(R.id.progress_bar).visibility == View.GONE }

        // Back leaves the history fragment so that v_notification can be tapped.
        a.onBackPressedDispatcher.onBackPressed()
        idle()
        click(a, R.id.v_notification)
        assertTrue(screen(a) is TuyaDoorSensorAlarmSettingFragment)
        // Waits until the open-door switch reads checked before turning it off, so the change is
        // made against loaded settings.
        waitFor("settings") { (a.v<View>(R.id.switch_alarm_open) as Checkable).isChecked }
        (a.v<View>(R.id.switch_alarm_open) as Checkable).isChecked = false
        waitFor("switch off") { !(a.v<View>(R.id.switch_alarm_open) as Checkable).isChecked } // it slides over before it reads off
        a.onBackPressedDispatcher.onBackPressed()
        // The setting is expected at the backend only after back is pressed, as door_open in
        // disableNotification.
        waitFor("setting saved") { backendDevice(sensor.devId).disableNotification == "door_open" }
    }

    @Test
    fun gatewayListsSubDevicesWithOnlineStateAndOpensOne() {
        val main = loginAndStartApp()
        val (gateway, sensor) = gatewayWithDoorSensor()
        val a = openFromHome(main, gateway.devId) as GatewayActivity
        waitFor("sub-devices") { texts(a).containsAll(listOf(sensor.name, "Online")) }
        // One paired sub-device gives counts of one mounted and one online, and the empty-list
        // text stays hidden.
        assertEquals("1 perangkat terpasang", a.text(R.id.tv_mounted_device))
        assertEquals("1 perangkat online", a.text(R.id.tv_online_device))
        assertFalse(a.v<View>(R.id.tv_empty_sub_device).isShown)

        // The sensor goes offline in SimCloud, then the refresh listener is fired by hand so the
        // gateway reloads its sub-devices and the online count drops to 0.
        SimCloud.setOnline(sensor.devId, false)
        a.v<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.sw_refresh).let { shadowRefresh(it) }
        waitFor("offline shown") { texts(a).contains("Offline") }
        assertEquals("0 perangkat online", a.text(R.id.tv_online_device))

        // Tapping the sensor's name in the list must start the door sensor screen with the
        // sensor's devId under the deviceId extra.
        val opened = open(a) { clickText(a.v(R.id.rv_devices), sensor.name) }
        assertTrue(opened is TuyaDoorSensorActivity)
        assertEquals(sensor.devId, opened.intent.getStringExtra("deviceId"))
    }

    /**
     * Calls the layout's private mListener directly, as a swipe down would; the cast throws if no
     * listener has been set.
     */
    private fun shadowRefresh(layout: androidx.swiperefreshlayout.widget.SwipeRefreshLayout) {
        val field = androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java.getDeclaredField("mListener")
        field.isAccessible = true
        (field.get(layout) as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }
}
