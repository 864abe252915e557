package com.cyrezo.indihomesmart.ui

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyrezo.indihomesmart.R
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/** Dashboard tab: energy used by the plugs, per day and per month, the top three and the month comparison. */
@RunWith(RobolectricTestRunner::class)
class DashboardTest : UiTest() {

    /**
     * Each plug runs at [watts] for one hour, from noon (UTC) of the app's today: the backend's clock
     * is moved there and back, so the hour falls on today's row wherever the test runs.
     */
    private fun useOneHour(watts: Map<String, Int>) = synchronized(state) {
        val today = SimpleDateFormat("yyyy-MM-dd").format(Date())
        val noon = SimpleDateFormat("yyyy-MM-dd").apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(today)!!.time + 12 * 3_600_000L
        val shift = noon - state.now()
        backend.advanceClock(shift)
        watts.forEach { (serial, w) -> backend.reportDeviceStatus(serial, "cur_power", w); backend.reportDeviceStatus(serial, "switch_1", true) }
        backend.advanceClock(3_600_000L)
        watts.keys.forEach { backend.reportDeviceStatus(it, "switch_1", false) }
        backend.advanceClock(-shift - 3_600_000L)
    }

    /** The day's (or month's) use under the chart; the top-three rows below it have a tv_usage of their own. */
    private fun MainActivity.usage(): TextView? {
        val root = screen()?.childFragmentManager?.findFragmentByTag("DashboardFragment")?.view as? ViewGroup ?: return null
        return root.findViewById(R.id.tv_usage)
    }

    private fun openDashboard(): MainActivity {
        val main = startMain().get()
        main.view<BottomNavigationView>(R.id.nav_bottom).selectedItemId = R.id.menu_dashboard
        return main
    }

    @Test
    fun dashboardShowsDailyAndMonthlyUseTopThreeAndComparison() {
        signIn()
        val kitchen = addTuyaDevice("plug-k", "Colokan Dapur", "cz")
        val tv = addTuyaDevice("plug-t", "Colokan TV", "cz")
        val iron = addTuyaDevice("plug-i", "Colokan Setrika", "cz")
        useOneHour(mapOf(kitchen to 500, tv to 100, iron to 1500))
        val main = openDashboard()
        waitFor("today's use") { main.usage()?.text == "2.10 kWh" }
        val filters = main.view<RecyclerView>(R.id.rv_devices).rows().map { texts(it) }
        assertEquals(4, filters.size)
        assertTrue(filters.first().contains("All"))
        waitFor("top three") { main.view<View>(R.id.section_top).isShown }
        assertEquals(listOf("Colokan Setrika", "Colokan Dapur", "Colokan TV"),
            main.view<RecyclerView>(R.id.rv_top_device).rows().map { texts(it).first() })

        main.view<RecyclerView>(R.id.rv_top_device).rows().first().performClick()
        assertEquals(iron, shadowOf(main).nextStartedActivity.getStringExtra("deviceId"))

        // One plug: its own use.
        main.view<RecyclerView>(R.id.rv_devices).rows().first { "Colokan TV" in texts(it) }.performClick()
        waitFor("the plug's use") { main.usage()!!.text == "0.10 kWh" }

        // Monthly: the last bar is this month.
        main.view<View>(R.id.tv_first_option).performClick()
        waitFor("monthly use") { main.view<BarChart>(R.id.bar_chart).data?.dataSets?.last()?.entryCount in 2..8 }
        assertEquals("0.10 kWh", main.usage()!!.text)
        assertTrue(main.view<TextView>(R.id.tv_date).text.contains(SimpleDateFormat("yyyy").format(Date())))

        // The comparison draws this month against the last one.
        waitFor("comparison") { main.view<LineChart>(R.id.chart_comparison).data?.dataSetCount == 2 }
        // "Bulan ini" is marked in the colour of this month's line, the one that holds today's use.
        val thisMonth = main.view<LineChart>(R.id.chart_comparison).data.dataSets
            .single { set -> (0 until set.entryCount).any { set.getEntryForIndex(it).y > 0 } }
        assertEquals(thisMonth.color, (main.view<ImageView>(R.id.iv_month_1_marker).drawable as ColorDrawable).color)
    }
}
