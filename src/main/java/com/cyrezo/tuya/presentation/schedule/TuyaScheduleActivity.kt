/*
 * Screen that reads a device's details from its launching intent and hands them to a Koin-injected
 * view model to set up the scheduler. It also shows an up arrow that acts as back.
 */
package com.cyrezo.tuya.presentation.schedule

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.cyrezo.tuya.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class TuyaScheduleActivity : AppCompatActivity() {
    companion object {
        /**
         * Intent extra key for the toggle label, read in initViews.
         */
        const val TOGGLE_NAME = "toggle_name"
    }

    private val viewModel: TuyaScheduleViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_tuya_schedule)

        initViews()

        // Enables the up arrow, which onOptionsItemSelected treats as back.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun initViews() {
        title = getString(R.string.tuya_schedule_title)
        // Missing extras become empty strings, except the toggle name, which falls back to the
        // power text resource.
        viewModel.setupScheduler(
            intent.getStringExtra("deviceId") ?: "",
            intent.getStringExtra("deviceName") ?: "",
            intent.getStringExtra("brand") ?: "",
            intent.getStringExtra("dp_id") ?: "",
            intent.getStringExtra(TOGGLE_NAME)
                ?: getString(R.string.device_smartlamp_text_power),
            intent.getStringExtra("func_code") ?: ""
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any item other than home goes to the superclass.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
