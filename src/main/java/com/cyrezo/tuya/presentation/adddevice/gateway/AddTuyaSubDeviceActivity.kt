/*
 * Hosts the screen that searches for sub devices of a gateway. It shows a back arrow and a search
 * title in the action bar, and passes the brand and device id from the launching intent to a
 * Koin-injected view model.
 */
package com.cyrezo.tuya.presentation.adddevice.gateway

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.ActivityAddTuyaSubDeviceBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class AddTuyaSubDeviceActivity : AppCompatActivity() {

    private val viewModel: AddTuyaSubDeviceViewModel by viewModel()
    /**
     * Read on first access, and null when the launching intent has no such extra.
     */
    private val deviceId by lazy {
        intent.getStringExtra("deviceId")
    }
    private val brand by lazy {
        intent.getStringExtra("brand")
    }

    private lateinit var binding: ActivityAddTuyaSubDeviceBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAddTuyaSubDeviceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = getString(R.string.tuya_add_subdevice_search_title)

            // These lines run inside the action bar block, so the view model only gets these
            // values when an action bar exists.
            viewModel.brand = brand
            viewModel.deviceId = deviceId
        }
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
