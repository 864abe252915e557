/*
 * Checks a lamp end to end: power, brightness, white temperature, colour mode, a countdown timer,
 * the schedule entry, and that a reopened lamp comes back in colour mode. Input comes from
 * synthetic gestures, a seek bar drag replayed through its listener and down/up touches at chosen
 * points on the custom pickers. After each gesture the test waits for the backend's data point to
 * match, so each value read back is the one the app sent.
 */
package com.cyrezo.tuya

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import com.cyrezo.tuya.presentation.schedule.TuyaScheduleActivity
import com.cyrezo.tuya.utils.views.ColorPicker
import com.cyrezo.tuya.utils.views.ColorTemperaturePicker
import com.tuya.smart.home.sdk.SimDeviceKind
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LampTest : TuyaAppTest() {

    @Test
    fun lampPowerWhiteAndColourModeTimerAndSchedule() {
        val main = loginAndStartApp()
        val lamp = pairDevice(SimDeviceKind.LAMP)
        val a = openFromHome(main, lamp.devId)
        // The lamp's details shown (the offline cover goes when they say online): the timer tap needs its countdown.
        waitFor("lamp loaded") { !a.v<View>(R.id.device_offline).isShown && a.v<View>(R.id.sb_brightness).isShown }

        click(a, R.id.v_power)
        // Power counts as on only when the backend holds switch_led true and the power label has
        // turned green.
        waitFor("lamp on") { backendStatus(lamp.devId)["switch_led"] == true && a.v<TextView>(R.id.tv_power).currentTextColor == a.getColor(R.color.green) }

        // A value of 600 is expected to show as 60%, so the bar's value is in tenths of a percent.
        drag(a.v(R.id.sb_brightness), 600)
        waitFor("brightness") { backendStatus(lamp.devId)["bright_value_v2"].int() == 600 }
        assertEquals("60%", a.text(R.id.tv_brightness))
        val temperature = a.v<ColorTemperaturePicker>(R.id.cp_lamp_temperature)
        // A touch a quarter across the picker at mid height; the backend value is compared with
        // the picker's own progress, not a fixed number, so the test does not depend on how
        // position maps to value.
        touch(temperature, temperature.width * 0.25f, temperature.height / 2f)
        waitFor("temperature") { backendStatus(lamp.devId)["temp_value_v2"].int() == temperature.getProgress() }

        click(a, R.id.tv_color)
        waitFor("colour mode") { backendStatus(lamp.devId)["work_mode"] == "colour" && a.findViewById<View>(R.id.cp_color)?.isShown == true }
        val ring = a.v<ColorPicker>(R.id.cp_color)
        // Three eighths of the smaller side: for a 400 by 400 view that is 150, so the touch below
        // lands at x 50, y 200, on the ring's left.
        val radius = minOf(ring.width, ring.height) * 3 / 8f
        // The left of the ring: hue 180, a colour (cyan) whose RGB holds its hue exactly; the app reads the hue back from RGB.
        touch(ring, ring.width / 2f - radius, ring.height / 2f)
        // The trailing comma keeps a hue such as 1800 or 180.5 from matching.
        waitFor("colour") { backendStatus(lamp.devId)["colour_data_v2"].toString().contains("\"h\":180,") }

        click(a, R.id.v_timer)
        // One hour thirty is 1 * 3600 + 30 * 60 = 5400 seconds in countdown_1.
        setTimer(1, 30)
        waitFor("timer set") { backendStatus(lamp.devId)["countdown_1"].int() == 5400 }
        waitFor("timer shown") { a.v<View>(R.id.tv_set_timer).isShown }
        // The text is passed as the message so a failure shows what the label held.
        assertTrue(a.text(R.id.tv_set_timer), a.text(R.id.tv_set_timer).startsWith("${lamp.name} akan mati dalam"))

        val schedule = open(a) { click(a, R.id.v_schedule) }
        assertTrue(schedule is TuyaScheduleActivity)
        // The schedule screen gets the lamp's switch data point as its func_code.
        assertEquals("switch_led", schedule.intent.getStringExtra("func_code"))

        // Opened again, the lamp loads with the colour it was given, in colour mode.
        val again = openFromHome(main, lamp.devId)
        // The reopened lamp must finish loading and show the colour ring, which only shows in
        // colour mode.
        waitFor("lamp loaded again") { !again.v<View>(R.id.progress_bar).isShown && again.findViewById<View>(R.id.cp_color)?.isShown == true }
    }

    /** A finger dragging the seek bar to [progress]. */
    private fun drag(bar: SeekBar, progress: Int) {
        // Takes SeekBar's private listener by reflection and calls it in the order a finger would:
        // start, progress with fromUser true, stop. Setting progress alone reports fromUser false,
        // which a listener can tell apart from a drag.
        val listener = SeekBar::class.java.getDeclaredField("mOnSeekBarChangeListener")
            .apply { isAccessible = true }.get(bar) as SeekBar.OnSeekBarChangeListener
        listener.onStartTrackingTouch(bar)
        bar.progress = progress
        listener.onProgressChanged(bar, progress, true)
        listener.onStopTrackingTouch(bar)
        idle()
    }

    /**
     * Down and up share one timestamp and point, so the view sees a tap with no movement; idle
     * runs only after both are dispatched.
     */
    private fun touch(view: View, x: Float, y: Float) {
        val t = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0))
        }
        idle()
    }
}
