/*
 * A screen that asks for fine location access before the network chooser opens. Tapping the button
 * launches the permission request. If it is granted, the app moves on to the network chooser. If
 * it is refused, the app's system settings page opens so the user can grant it there. The "no
 * prompt" text skips the request and goes straight to the chooser.
 */
package com.cyrezo.tuya.presentation.adddevice.network

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.FragmentLocationPermissionBinding

class LocationPermissionFragment: Fragment() {

    private lateinit var binding: FragmentLocationPermissionBinding

    /**
     * The launcher is registered when the fragment is constructed, because the activity result API
     * only accepts registrations made before the fragment is started.
     */
    private val requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        if(it){
            findNavController().navigate(R.id.action_locationPermissionFragment_to_networkChooserFragment)
        } else {
            // On refusal the screen stays put. The package URI sends the user straight to this
            // app's details page in system settings.
            startActivity(Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context?.packageName, null)
            ))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This uses the fragment's own layoutInflater, not the passed-in inflater, and never
        // attaches to the container. The lateinit binding is usable only after this runs.
        binding = FragmentLocationPermissionBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btOpenPermission.setOnClickListener {
            requestPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }

        binding.tvNoPrompt.setOnClickListener {
            findNavController().navigate(R.id.action_locationPermissionFragment_to_networkChooserFragment)
        }
    }
}
