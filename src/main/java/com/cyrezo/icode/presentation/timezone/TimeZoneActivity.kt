/*
 * Hosts the time zone navigation graph. It reads the current zone and camera data from its
 * launching intent and passes them as the start fragment's arguments, and the Up button closes the
 * whole screen.
 */
package com.cyrezo.icode.presentation.timezone

import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment

import com.cyrezo.icode.R
import com.cyrezo.indihomesmart.common.domain.model.DeviceData

class TimeZoneActivity : AppCompatActivity() {

    /**
     * Lazy, so the intent is read on first use inside onCreate; the value is null when the extra
     * is absent.
     */
    private val currentTimeZone by lazy {
        intent.extras?.getString("tz_value")
    }

    private val dataCamera by lazy {
        intent.extras?.getParcelable<DeviceData>("dataCamera")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_time_zone)
        supportActionBar?.run {
            title = "Zona Waktu"
            setDisplayHomeAsUpEnabled(true)
        }

        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_time_zone) as NavHostFragment
        val navController = navHostFragment.navController
        val inflater = navController.navInflater
        val graph = inflater.inflate(R.navigation.nav_time_zone)
        // The start destination is set on the inflated graph before setGraph, so the bundle below
        // reaches timeZoneFragment2 as its arguments.
        graph.setStartDestination(R.id.timeZoneFragment2)
        navController.setGraph(
            graph, bundleOf(
                "tz_value" to currentTimeZone,
                "dataCamera" to dataCamera
            )
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }


}
