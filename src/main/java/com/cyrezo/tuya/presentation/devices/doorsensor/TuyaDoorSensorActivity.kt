/*
 * Hosts the door sensor screens by reading device details from the launching intent and wiring a
 * navigation host whose destination changes set the action bar title and refresh the options menu.
 * The Koin-provided view model exposes online status, loading state and device name as LiveData.
 * It also exposes a stream of data points that the activity passes back into it through
 * onUpdateStatus. Every onResume asks the view model to set up the device again. The property menu
 * item appears only on the control page and opens the property screen for the same device.
 */
package com.cyrezo.tuya.presentation.devices.doorsensor

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.cyrezo.indihomesmart.common.utils.extensions.gone
import com.cyrezo.indihomesmart.common.utils.extensions.visible
import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.ActivityTuyaDoorSensorBinding
import com.cyrezo.tuya.presentation.devices.property.TuyaPropertyActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class TuyaDoorSensorActivity : AppCompatActivity() {

    private lateinit var binding: ActivityTuyaDoorSensorBinding

    private lateinit var navController: NavController

    /**
     * Each extra is read once on first access, and a missing extra becomes an empty string, so
     * later calls never receive null.
     */
    private val deviceId: String by lazy { intent.getStringExtra("deviceId") ?: "" }
    private val deviceName: String by lazy { intent.getStringExtra("deviceName") ?: "" }
    private val brand: String by lazy { intent.getStringExtra("brand") ?: "" }
    private val category: String by lazy { intent.getStringExtra("category") ?: "" }
    private val icon: String by lazy { intent.getStringExtra("icon") ?: "" }

    private val viewModel: TuyaDoorSensorViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTuyaDoorSensorBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = deviceName
        }

        val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = host.navController

        // The history and alarm pages get fixed titles, and any other destination keeps the
        // current title; invalidateOptionsMenu makes onCreateOptionsMenu run again so the property
        // item follows the new destination.
        navController.addOnDestinationChangedListener { _, _, _ ->
            when (navController.currentDestination?.id) {
                R.id.door_sensor_control_page -> {
                    supportActionBar?.title = deviceName
                }
                R.id.door_sensor_history_page -> {
                    supportActionBar?.title = "History"
                }
                R.id.door_sensor_alarm_setting -> {
                    supportActionBar?.title = "Alarm Notification"
                }
            }
            invalidateOptionsMenu()
        }

        initObserver()
    }

    private fun initObserver() {
        viewModel.onlineStatus.observe(this) { status ->
            if (status) {
                binding.deviceOffline.deviceOffline.gone()
            } else {
                binding.deviceOffline.deviceOffline.visible()
            }
        }

        viewModel.isLoading.observe(this) { isLoading ->
            binding.progressBar.visibility = when (isLoading) {
                true -> View.VISIBLE
                false -> View.GONE
            }
        }

        // A name from the view model replaces the intent title, but returning to the control page
        // sets the intent name again.
        viewModel.deviceName.observe(this) { deviceName ->
            supportActionBar?.title = deviceName
        }

        // Null emissions are ignored, and each non-null list is handed to the view model while the
        // activity is at least started.
        viewModel.setupDeviceFirebase(deviceId).observe(this) {
            it?.let { listDps -> viewModel.onUpdateStatus(listDps) }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including after returning from the property screen, so device
        // setup repeats each time.
        viewModel.setupDevice(deviceId, category, brand)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_tuya_property, menu)
        // A null current destination hides the item, as does any page other than the control page.
        menu.findItem(R.id.menu_property).isVisible =
            navController.currentDestination != null && navController.currentDestination!!.id == R.id.door_sensor_control_page
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_property -> {
                startActivity(
                    TuyaPropertyActivity.createIntent(
                        this,
                        deviceId,
                        brand,
                        true,
                        icon
                    )
                )
                true
            }
            // The up arrow goes through the same back handling as the system back button.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

}
