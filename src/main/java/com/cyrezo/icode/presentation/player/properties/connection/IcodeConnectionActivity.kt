/*
 * Runs the connectivity settings screen for one camera. onCreate copies the serial, password and
 * last network type from the launching intent into IcodeConnectionViewModel. It then listens for
 * the Wi-Fi input flow's event and asks that view model to switch the camera's Wi-Fi. Back
 * navigation either pops the nested navigation graph or, on its start screen, ends the activity
 * and returns the launch extras plus the connection type.
 */
package com.cyrezo.icode.presentation.player.properties.connection

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import org.koin.androidx.viewmodel.ext.android.viewModel

import com.cyrezo.icode.R
import com.cyrezo.icode.databinding.ActivityIcodeConnectionBinding
import com.cyrezo.icode.presentation.add.inputwifi.InputWifiViewModel
import com.cyrezo.indihomesmart.common.utils.EventObserver

class IcodeConnectionActivity : AppCompatActivity() {

    private lateinit var binding: ActivityIcodeConnectionBinding
    /**
     * Koin creates both view models, scoped to this activity.
     */
    private val viewModel: IcodeConnectionViewModel by viewModel()
    private val inputWifiViewModel: InputWifiViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIcodeConnectionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = "Konektivitas"
        }

        viewModel.apply {
            cameraSerial = intent.getStringExtra("cameraSerial")
            // This goes through the property setter, so the fallback value is also converted by
            // the view model.
            cameraPass = intent.getStringExtra("cameraPass") ?: "123"
            lastNetType.value = intent.getIntExtra("lastNetType", 0)
        }

        initLiveData()
    }

    private fun initLiveData() {
        inputWifiViewModel.navigateInputWifiToPairing.observe(this, EventObserver {
            viewModel.apply {
                // The !! calls throw if the SSID or password LiveData is still null when the event
                // fires.
                lastSsidName = "WiFi " + inputWifiViewModel.wifiSsid.value!!
                changeWifiConnection(
                    inputWifiViewModel.wifiSsid.value!!,
                    inputWifiViewModel.wifiPassword.value!!
                )
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            onBackPressed()

            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // Matching display names mean the user is on the graph's start screen, so the activity
        // returns its result instead of popping a fragment.
        if (findNavController(R.id.nav_host_connection).currentDestination?.parent?.startDestDisplayName ==
            findNavController(R.id.nav_host_connection).currentDestination?.displayName) {

            setResult(RESULT_OK, Intent().apply {
                putExtras(intent)
                putExtra("connection_type", viewModel.lastConnection)
            })
            finish()
        } else {
            super.onBackPressed()
        }
    }
}
