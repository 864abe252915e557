/*
 * Shows a gateway's sub-devices in a pull-to-refresh list, along with online and mounted counts,
 * an empty-state panel and an offline banner, all driven by GatewayViewModel's LiveData. The
 * gateway's id, brand and icon are read from the launching intent. initViews hands the id to the
 * view model before any load runs, and both onResume and each swipe-refresh call getDevice then
 * loadDevices. Tapping a sub-device builds a DeviceData for TuyaConfigNavigator, and the menu
 * opens TuyaPropertyActivity through a result launcher whose returned name replaces the action bar
 * title.
 */
package com.cyrezo.tuya.presentation.devices.gateway

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyrezo.indihome.smart.configs.DataEnvironment
import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.domain.model.DeviceData
import com.cyrezo.indihomesmart.common.domain.model.DeviceStatus
import com.cyrezo.indihomesmart.common.domain.model.DeviceType
import com.cyrezo.indihomesmart.common.utils.extensions.gone
import com.cyrezo.indihomesmart.common.utils.extensions.visible
import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.ActivityGatewayBinding
import com.cyrezo.tuya.presentation.adddevice.gateway.AddTuyaSubDeviceActivity
import com.cyrezo.tuya.presentation.devices.property.TuyaPropertyActivity
import com.cyrezo.tuya.utils.TuyaConfigNavigator
import com.tuya.smart.sdk.bean.DeviceBean
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class GatewayActivity : AppCompatActivity() {

    companion object {
        /**
         * onActivityResult finishes this screen when a result carrying this code comes back with
         * RESULT_OK.
         */
        val PROPERTY_REQUEST_CODE = 13
    }

    private lateinit var binding: ActivityGatewayBinding
    private lateinit var deviceAdapter: DeviceAdapter
    /**
     * A missing extra becomes an empty string, so deviceId is never null but may be empty; the
     * intent is first read when initViews runs.
     */
    private val deviceId: String by lazy { (intent.getStringExtra("deviceId") ?: "") }
    private val brand: String by lazy { intent.getStringExtra("brand") ?: "" }
    private val icon: String by lazy { intent.getStringExtra("icon") ?: "" }
    /**
     * Set in onCreate from the "deviceName" extra, then replaced whenever the property screen
     * returns a non-empty new name; reading it before onCreate throws.
     */
    private lateinit var deviceName: String
    private val env : DataEnvironment by inject()

    /**
     * The launcher is registered during construction, before the activity starts, which the
     * Activity Result API requires. The title changes only on RESULT_OK with a non-empty
     * "device_new_name".
     */
    private val tuyaPropertyLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val newName = result.data?.getStringExtra("device_new_name")
            if (!newName.isNullOrEmpty()) {
                deviceName = newName
                supportActionBar?.title = newName
            }
        }
    }

    private val viewModel: GatewayViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGatewayBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // This is a plain lateinit rather than lazy because the launcher callback reassigns it.
        deviceName = intent.getStringExtra("deviceName") ?: ""

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = deviceName
        }

        // initViews must run first: it creates deviceAdapter, which the Success branch uses, and
        // it sets viewModel.deviceId before any load.
        initViews()
        setupLiveDataObservation()
    }

    private fun setupLiveDataObservation() {
        viewModel.gwSubDevices.observe(this) { result ->
            binding.swRefresh.isRefreshing = false

            when (result) {
                is Resource.Loading -> binding.swRefresh.isRefreshing = true
                is Resource.Success -> {
                    // Null data is treated as an empty list, which shows the empty-state panel and
                    // sets both counts to 0.
                    val devices = result.data ?: emptyList()
                    deviceAdapter.setDevices(devices)

                    // Update online count
                    val onlineCount = devices.count { it.isCloudOnline }
                    // Both counts are taken after setDevices; for 5 devices with 3 cloud-online,
                    // the strings get 3 and 5.
                    val totalCount = deviceAdapter.devices.size
                    binding.tvOnlineDevice.text =
                        getString(R.string.tuya_gateway_online_devices, onlineCount)
                    binding.tvMountedDevice.text =
                        getString(R.string.tuya_gateway_mounted_devices, totalCount)

                    // Show/hide empty state
                    if (devices.isEmpty()) {
                        binding.lytEmptyDevice.visible()
                    } else {
                        binding.lytEmptyDevice.gone()
                    }
                }

                is Resource.Error -> {
                    // A null error message shows an empty toast.
                    Toast.makeText(
                        this,
                        result.errorMessage ?: "",
                        Toast.LENGTH_SHORT
                    ).show()
                }

                else -> {}
            }
        }

        // true hides the offline banner and false shows it.
        viewModel.onlineStatus.observe(this) {
            if (it) {
                binding.deviceOffline.deviceOffline.gone()
            } else {
                binding.deviceOffline.deviceOffline.visible()
            }
        }
    }

    private fun initViews() {
        title = getString(R.string.tuya_gateway_title)

        viewModel.deviceId = deviceId

        // RecyclerView setup
        deviceAdapter = DeviceAdapter(
            env = env,
            object : DeviceAdapter.OnItemClickListener {
            override fun onItemClick(deviceBean: DeviceBean) {
                // Every tapped sub-device is typed SENSOR with NO_STATUS and takes the gateway's
                // brand. The thumbnail is built from the category, so category "pir" gives
                // minioUrl + "/tuya/icon/on/pir.png".
                val deviceData = DeviceData(
                    serialNumber = deviceBean.devId,
                    deviceBrand = brand,
                    deviceName = deviceBean.name,
                    deviceType = DeviceType.SENSOR,
                    deviceStatus = DeviceStatus.NO_STATUS,
                    category = deviceBean.deviceCategory,
                    thumbnail = "${env.minioUrl}/tuya/icon/on/${deviceBean.deviceCategory}.png"
                )
                TuyaConfigNavigator.navigate(this@GatewayActivity, deviceData)
            }
        })

        binding.apply {
            // SwipeRefreshLayout
            swRefresh.setOnRefreshListener {
                // This is the same pair of calls as onResume, so a manual refresh reloads both the
                // gateway and its sub-devices.
                viewModel.getDevice()
                viewModel.loadDevices()
            }

            // RecyclerView
            rvDevices.apply {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(this@GatewayActivity)
                adapter = deviceAdapter
            }

            // Online/Mounted count
            tvOnlineDevice.text = getString(R.string.tuya_gateway_online_devices, 0)
            tvMountedDevice.text = getString(R.string.tuya_gateway_mounted_devices, 0)

            // Add sub device button
            btnAddDevice.setOnClickListener {
                // This local intent shadows the activity's own intent; it passes this gateway's id
                // and brand on to the add screen.
                val intent = Intent(this@GatewayActivity, AddTuyaSubDeviceActivity::class.java)
                intent.putExtra("deviceId", deviceId)
                intent.putExtra("brand", brand)
                startActivity(intent)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The first call follows onCreate and gives the initial load; later calls reload after
        // returning from the add, config or property screens.
        viewModel.getDevice()
        viewModel.loadDevices()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the request code and RESULT_OK must match; otherwise the screen stays open.
        if (requestCode == PROPERTY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            finish()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_tuya_property, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_property -> {
                // The property screen gets this gateway's id, brand and icon.
                tuyaPropertyLauncher.launch(
                    TuyaPropertyActivity.createIntent(this, deviceId, brand, true, icon)
                )
                true
            }
            android.R.id.home -> {
                // The toolbar's up arrow behaves like the back button.
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
