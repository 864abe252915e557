package com.cyrezo.indihomesmart.ui.adddevice

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.cyrezo.indihomesmart.databinding.ActivityAddDeviceBinding

/**
 * Add-device flow. Its navigation host (graph nav_add_device) starts at the brand list; a brand
 * opens the serial-number scanner or the Tuya pairing screen.
 */
class AddDeviceActivity : AppCompatActivity() {

    private lateinit var binding: ActivityAddDeviceBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddDeviceBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
