/*
 * Runs the add-device screen for a Tuya brand. It reads the brand and device details from the
 * launching intent and publishes the brand to the view model. It sets the title from the brand's
 * display name. When a reset is forced, or the brand name extra matches EAZY_CAM's display name,
 * it stores a camera built from the extras in the view model. On first creation it also restarts
 * navigation at the reset step. The Up button behaves like Back.
 */
package com.cyrezo.tuya.presentation.adddevice

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.cyrezo.indihomesmart.common.domain.model.BrandType
import com.cyrezo.indihomesmart.common.domain.model.DeviceData
import com.cyrezo.indihomesmart.common.domain.model.DeviceStatus
import com.cyrezo.indihomesmart.common.domain.model.DeviceType
import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.ActivityAddTuyaDeviceBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class AddTuyaDeviceActivity : AppCompatActivity() {
    private lateinit var binding: ActivityAddTuyaDeviceBinding
    private val viewModel: AddTuyaDeviceViewModel by viewModel()
    /**
     * The extras are read lazily on first access, so they come from the intent the activity was
     * started with, and each is null when the intent has no extras bundle.
     */
    val brandName by lazy { intent.extras?.getString("param_brand_name") }
    val isForceToResetDevice by lazy {
        // The type is Boolean?, which is null when there are no extras, so callers compare it with
        // true instead of using it directly.
        intent.extras?.getBoolean("isForceToResetDevice",false)
    }

    val serialNumber by lazy {
        intent.extras?.getString("serialNumber")
    }



    val deviceBrand by lazy {
        intent.extras?.getString("deviceBrand")
    }



    val deviceName by lazy {
        intent.extras?.getString("deviceName")
    }

    /**
     * Assigned in onCreate and never left null there, because a missing or wrong-typed extra falls
     * back to the first BrandType constant.
     */
    var brand: BrandType? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddTuyaDeviceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The extra holds the BrandType itself (Serializable, as BrandFragment puts it). A missing
        // extra gives the first constant.
        brand = intent.getSerializableExtra("param_brand_type") as? BrandType ?: BrandType.values()[0]
        // Pushes the brand into the view model's LiveData so that anything observing brandType
        // receives it.
        viewModel.brandType.value = brand

        title = getString(R.string.add_tuya_device_title, brand?.displayName)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // This compares the plain brand-name string extra, not the resolved brand. A caller
        // passing EAZY_CAM's display name goes to the reset step even when isForceToResetDevice is
        // false or absent.
        if (isForceToResetDevice==true || brandName==BrandType.EAZY_CAM.displayName){
            // savedInstanceState is null only on first creation, so the graph is replaced only
            // then.
            navigateToResetDevice(savedInstanceState == null)
        }
    }
    // Starts the add-device flow directly at the reset step for the given camera
    private fun navigateToResetDevice(replaceGraph: Boolean) {
        // This runs on every creation, including recreation, so selectedDevice is refilled from
        // the extras each time. A missing serial, brand or name becomes an empty string.
        viewModel.selectedDevice = DeviceData(
            serialNumber = this@AddTuyaDeviceActivity.serialNumber ?: "",
            deviceBrand = this@AddTuyaDeviceActivity.deviceBrand ?:"",
            deviceName = this@AddTuyaDeviceActivity.deviceName?:"",
            deviceType = DeviceType.CAMERA,
            deviceStatus = DeviceStatus.ONLINE
        )
        // On recreation the nav host restores its own back stack, which a new graph would lose.
        if (!replaceGraph) return

        val navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // Inflates the same flow graph but overrides its start destination so the flow opens at
        // the reset fragment. The start destination receives an empty bundle of arguments.
        val graph = navController.navInflater.inflate(R.navigation.nav_add_bardi)
        graph.setStartDestination(R.id.resetTuyaDeviceFragment)
        navController.setGraph(graph, bundleOf())
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
