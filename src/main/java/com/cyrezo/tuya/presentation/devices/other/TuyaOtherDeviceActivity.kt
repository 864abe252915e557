/*
 * Shows a single device screen built from intent extras, with the device name as the title and an
 * offline banner driven by the view model's onlineStatus. The menu opens the property screen
 * through an activity-result launcher. A rename returned from there replaces the stored name and
 * the title. The device is set up again in every onResume, so its status refreshes each time the
 * screen returns to the foreground.
 */
package com.cyrezo.tuya.presentation.devices.other

import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.cyrezo.indihomesmart.common.utils.extensions.gone
import com.cyrezo.indihomesmart.common.utils.extensions.visible
import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.ActivityTuyaOtherDeviceBinding
import com.cyrezo.tuya.presentation.devices.property.TuyaPropertyActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class TuyaOtherDeviceActivity: AppCompatActivity() {
    /**
     * A missing extra becomes an empty string, which is then passed unchanged to setupDevice and
     * to the property screen.
     */
    private val deviceId: String by lazy {
        intent.getStringExtra("deviceId") ?: ""
    }
    private val brand: String by lazy {
        intent.getStringExtra("brand") ?: ""
    }
    private val icon: String by lazy {
        intent.getStringExtra("icon") ?: ""
    }
    /**
     * Set in onCreate before any use; a rename returned from the property screen can replace it
     * later.
     */
    private lateinit var deviceName: String
    private val viewModel: TuyaOtherDeviceViewModel by viewModel()
    private lateinit var binding: ActivityTuyaOtherDeviceBinding

    /**
     * Registered in a field initializer, so registration happens before the activity starts, as
     * the Activity Result API requires.
     */
    private val tuyaPropertyLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            val data = it.data

            val title = data?.getStringExtra("device_new_name")

            // Only a non-empty new name replaces the title. A cancelled result or an empty name
            // keeps the current one.
            if (!title.isNullOrEmpty()) {
                deviceName = title
                supportActionBar?.setTitle(title)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTuyaOtherDeviceBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)

        deviceName = intent.getStringExtra("deviceName") ?: ""

        supportActionBar?.let { actionBar ->
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.title = deviceName
        }

        // Both null and false show the offline banner; only true hides it.
        viewModel.onlineStatus.observe(this) {
            if (it == true) {
                binding.deviceOffline.deviceOffline.gone()
            } else {
                binding.deviceOffline.deviceOffline.visible()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Also runs after returning from the property screen, so the device is set up again each
        // time.
        viewModel.setupDevice(deviceId)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_tuya_property, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            R.id.menu_property -> {
                // Uses the registered launcher so that a rename made on the property screen comes
                // back to the callback above.
                tuyaPropertyLauncher.launch(
                    TuyaPropertyActivity.createIntent(
                        this,
                        deviceId,
                        brand,
                        true,
                        icon,
                    )
                )
                true
            }
            // The Up arrow simply finishes this screen.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
