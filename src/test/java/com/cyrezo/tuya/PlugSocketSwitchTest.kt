/*
 * Exercises the smart plug, socket extension and wall switch screens against the simulated
 * backend: switching, timers, renames, schedule entry points, failure toasts for an offline plug,
 * and dialogs across recreation. Small helpers read backend data points, drawable resource ids and
 * OkHttp's running call count. Some steps hold the backend's state lock so the app's requests
 * wait, letting the test look at the screen or fire several taps before any answer comes. Timer
 * and schedule taps need the device's data loaded, so the tests wait for it first.
 */
package com.cyrezo.tuya

import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.cyrezo.indihomesmart.ui.home.TuyaConfigNavigator
import com.cyrezo.tuya.presentation.devices.socketext.TuyaSocketExtensionActivity
import com.cyrezo.tuya.presentation.devices.smartplug.TuyaSmartPlugActivity
import com.cyrezo.tuya.presentation.devices.wallswitch.TuyaWallSwitchActivity
import com.cyrezo.tuya.presentation.schedule.TuyaScheduleActivity
import com.tuya.smart.home.sdk.SimDeviceKind
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.tuya.smart.sdk.bean.DeviceBean
import okhttp3.OkHttpClient
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PlugSocketSwitchTest : TuyaAppTest() {

    /**
     * Compares drawables by the resource id Robolectric records when one is created from a
     * resource.
     */
    private fun icon(a: android.app.Activity, id: Int) = shadowOf(a.v<ImageView>(id).drawable).createdFromResId

    /**
     * Values come back in the order of codes, with null for any code the backend does not hold.
     */
    private fun switches(serial: String, vararg codes: String) = codes.map { backendStatus(serial)[it] }

    /** No request of the app is waiting for the backend's answer. */
    private fun answered() = (koin<OkHttpClient>().dispatcher.runningCallsCount() == 0).also { idle() }

    /** A plug paired for a new user, opened from its Home tile; no offline banner shows before its details come. */
    private fun openPlug(): Pair<DeviceBean, TuyaSmartPlugActivity> {
        val main = loginAndStartApp()
        val plug = pairDevice(SimDeviceKind.PLUG)
        val home = homeDevice(plug.devId)
        // While the lock is held the backend answers nothing, so the assertion sees the screen
        // before any of the plug's details arrive.
        val a = synchronized(backend.state) { // the backend answers nothing while held
            (open(main) { TuyaConfigNavigator.navigate(main, home) } as TuyaSmartPlugActivity)
                .also { assertFalse(it.v<View>(R.id.device_offline).isShown) }
        }
        // Only after this wait may a test tap the timer or schedule.
        waitFor("plug loaded") { a.viewModel.smartPlugData != null } // the timer and schedule taps need it
        return plug to a
    }

    @Test
    fun smartPlugPowerTimerAndSchedule() {
        val (plug, a) = openPlug()

        click(a, R.id.iv_switch)
        // The plug counts as on only when the backend and the selected state of the icon agree.
        waitFor("plug on") { backendStatus(plug.devId)["switch_1"] == true && a.binding.ivSwitch.isSelected }

        click(a, R.id.v_timer)
        // 45 minutes gives 2700 seconds in countdown_1.
        setTimer(0, 45)
        waitFor("timer") { backendStatus(plug.devId)["countdown_1"].int() == 2700 && a.binding.tvTimer.isShown }
        assertTrue(a.text(R.id.tv_timer), a.text(R.id.tv_timer).startsWith("${plug.name} akan mati dalam"))

        val schedule = open(a) { click(a, R.id.v_schedule) }
        assertTrue(schedule is TuyaScheduleActivity)
        assertEquals("switch_1", schedule.intent.getStringExtra("func_code"))
    }

    @Test
    fun controllingAnOfflinePlugFailsAndKeepsItsState() {
        val (plug, a) = openPlug()
        // The plug goes offline only after the screen has loaded its details, so the next tap has
        // to fail with a toast.
        backend.setDeviceOnline(plug.devId, false)

        click(a, R.id.iv_switch)
        waitFor("error shown") { ShadowToast.getTextOfLatestToast() == "Gagal memperbarui perangkat" }
        // A failed send changes nothing: the backend keeps false and the icon stays unselected.
        assertEquals(false, backendStatus(plug.devId)["switch_1"])
        assertFalse(a.binding.ivSwitch.isSelected)

        click(a, R.id.v_timer)
        setTimer(0, 10)
        // A refused 10 minute timer leaves countdown_1 at 0 while the time picker dialog is still
        // showing.
        waitFor("timer refused") { ShadowToast.getTextOfLatestToast() == "Menambah timer gagal" }
        assertEquals(0, backendStatus(plug.devId)["countdown_1"].int())
        assertTrue(ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(R.id.time_picker) != null })
    }

    @Test
    fun socketExtensionSocketsUsbAllRenameTimerAndSchedule() {
        val main = loginAndStartApp()
        val ext = pairDevice(SimDeviceKind.SOCKET_EXTENSION)
        val a = openFromHome(main, ext.devId) as TuyaSocketExtensionActivity
        waitFor("sockets loaded") { a.text(R.id.tv_socket_usb) == "USB" }

        click(a, R.id.v_power)
        // One tap on power turns on all five data points, switch_1 to switch_5, and swaps the
        // socket and USB icons to their on drawables.
        waitFor("all on") { switches(ext.devId, "switch_1", "switch_2", "switch_3", "switch_4", "switch_5").all { it == true } &&
            icon(a, R.id.iv_socket_2) == R.drawable.ic_socket_ext_on && icon(a, R.id.iv_socket_usb) == R.drawable.ic_socket_ext_usb_on }
        click(a, R.id.iv_socket_2)
        click(a, R.id.iv_socket_usb)
        // The USB icon drives switch_5, so switching socket 2 and USB off leaves switch_2 and
        // switch_5 false while socket 1 keeps its on icon.
        waitFor("socket 2 and USB off") {
            switches(ext.devId, "switch_2", "switch_5") == listOf(false, false) &&
                icon(a, R.id.iv_socket_usb) == R.drawable.ic_socket_ext_usb_off && icon(a, R.id.iv_socket_2) == R.drawable.ic_socket_ext_off
        }
        assertEquals(R.drawable.ic_socket_ext_on, icon(a, R.id.iv_socket_1))
        assertFalse(a.v<View>(R.id.progress_bar).isShown) // the spinner ends with the answer

        click(a, R.id.tv_socket_3)
        // Names are saved per data point, so socket 3's new name lands under switch_3 in
        // functionNames.
        rename("Lampu Meja")
        waitFor("renamed") { a.text(R.id.tv_socket_3) == "Lampu Meja" }
        assertEquals("Lampu Meja", backendDevice(ext.devId).functionNames["switch_3"])

        // The timer tap opens a chooser first; picking Socket 4 leads to its timer, and one hour
        // gives 3600 seconds in countdown_4.
        forResult(a, { click(a, R.id.v_timer) }) { clickText(it.window.decorView, "Socket 4") }
        setTimer(1, 0)
        waitFor("socket 4 timer") { backendStatus(ext.devId)["countdown_4"].int() == 3600 && a.v<View>(R.id.tv_socket_4_timer).isShown }

        // The schedule chooser lists socket 3 by its new name; the empty open action takes the
        // screen that pick already started, which must carry switch_3.
        forResult(a, { click(a, R.id.v_schedule) }) { clickText(it.window.decorView, "Lampu Meja") }
        val schedule = open(a) {}
        assertEquals("switch_3", schedule.intent.getStringExtra("func_code"))
    }

    @Test
    fun timerAndRenameDialogsOpenAfreshWhenTheScreenIsRecreated() {
        val main = loginAndStartApp()
        val ext = pairDevice(SimDeviceKind.SOCKET_EXTENSION)
        var a = openFromHome(main, ext.devId)
        waitFor("sockets loaded") { a.text(R.id.tv_socket_usb) == "USB" }
        // A lambda, so each call reads the fragment manager of the current a, which recreate
        // replaces.
        val dialogs = { (a as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<DialogFragment>() }

        forResult(a, { click(a, R.id.v_timer) }) { clickText(it.window.decorView, "Socket 4") }
        assertEquals(1, dialogs().size)
        a = recreate(a).also { idle() }
        assertEquals(1, dialogs().size) // the restored one closed; the screen opened its timer again
        // Dismissed so the rename check below starts with no dialog open.
        dialogs().single().dismiss()

        click(a, R.id.tv_socket_3)
        assertEquals(1, dialogs().size)
        a = recreate(a).also { idle() }
        assertEquals(1, dialogs().size) // and its rename
    }

    @Test
    fun wallSwitchBothSwitchesAllRenameAndSchedule() {
        val main = loginAndStartApp()
        val wall = pairDevice(SimDeviceKind.WALL_SWITCH)
        val a = openFromHome(main, wall.devId) as TuyaWallSwitchActivity
        waitFor("switches loaded") { a.text(R.id.tv_switch_2) == "Switch 2" }

        // With the lock held both taps go out before any answer, so the screen has not flipped
        // between them; both carry true and switch_1 ends on rather than back off.
        synchronized(backend.state) { // a second tap before the first is answered sends the same value
            repeat(2) { a.v<View>(R.id.btn_light_switch_1).performClick() }
            idle()
        }
        // answered reads the running call count before its idle runs, so the wait only passes once
        // no request is left in flight and a late answer cannot change the result after the check.
        waitFor("switch 1 on") { switches(wall.devId, "switch_1", "switch_2") == listOf(true, false) && answered() }
        assertTrue(a.v<View>(R.id.btn_light_switch_1).isSelected)
        click(a, R.id.btn_light_switch_2)
        waitFor("switch 2 on") { switches(wall.devId, "switch_1", "switch_2") == listOf(true, true) && a.v<View>(R.id.btn_light_switch_2).isSelected }
        click(a, R.id.iv_all_off)
        waitFor("all off") { switches(wall.devId, "switch_1", "switch_2") == listOf(false, false) && !a.v<View>(R.id.btn_light_switch_2).isSelected }
        // The all-off button shows the green oval once all switches are off.
        assertEquals(R.drawable.bg_solid_oval_green, shadowOf(a.v<View>(R.id.iv_all_off).background).createdFromResId)
        click(a, R.id.iv_all_on)
        waitFor("all on") { switches(wall.devId, "switch_1", "switch_2") == listOf(true, true) }

        val switch2 = a.v<View>(R.id.btn_light_switch_2) // held to rename, then let go: it stays on
        // Down and up 1000 ms apart make a long press on switch 2, which opens the rename dialog
        // instead of toggling it.
        switch2.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        idle(1)
        switch2.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 10f, 10f, 0))
        idle()
        rename("Lampu Teras")
        waitFor("renamed") { a.text(R.id.tv_switch_2) == "Lampu Teras" && answered() }
        // Both switches stay on after the hold, and the new name lands under switch_2.
        assertEquals(listOf(true, true), switches(wall.devId, "switch_1", "switch_2"))
        assertEquals("Lampu Teras", backendDevice(wall.devId).functionNames["switch_2"])

        // The wall switch's schedule tap opens a chooser first; card_switch_2 leads to switch_2's
        // schedules.
        val chooser = open(a) { click(a, R.id.v_schedule) }
        val schedule = open(chooser) { click(chooser, R.id.card_switch_2) }
        assertTrue(schedule is TuyaScheduleActivity)
        assertEquals("switch_2", schedule.intent.getStringExtra("func_code"))
    }
}
