/*
 * Collects the Wi-Fi SSID and password that a new device is provisioned with, then sends them to
 * the next setup page. When the permission request succeeds, a broadcast receiver listens for
 * connectivity and location-provider changes. On each change it fills the SSID from the current
 * Wi-Fi connection and the password saved for it, or shows a no-Wi-Fi dialog. The receiver is
 * registered from onResume or the PermissionGranted state and unregistered in onPause, with
 * isReceiverRegistered tracking which applies. Tapping Next saves the pair and navigates with it
 * as a NetworkInfo under "KEY_NETWORK_INFO".
 */
package com.cyrezo.tuya.presentation.adddevice.network

import android.app.AlertDialog
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.karumi.dexter.listener.PermissionDeniedResponse
import com.cyrezo.indihomesmart.common.domain.model.DeviceType
import com.cyrezo.indihomesmart.common.utils.customviews.WidgetUtils
import com.cyrezo.indihomesmart.common.utils.extensions.gone
import com.cyrezo.indihomesmart.common.utils.extensions.showFit
import com.cyrezo.indihomesmart.common.utils.extensions.visible
import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.FragmentNetworkChooserBinding
import com.cyrezo.tuya.presentation.adddevice.AddTuyaDeviceViewModel

import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class NetworkChooserFragment : Fragment() {

    private val viewModel by viewModel<NetworkChooserViewModel>()
    /**
     * Koin's sharedViewModel is scoped to the host activity, so the device picked on an earlier
     * page is visible here through selectedDevice.
     */
    private val sharedViewModel by sharedViewModel<AddTuyaDeviceViewModel>()

    private lateinit var binding: FragmentNetworkChooserBinding
    private lateinit var wifiInfo: WifiInfo
    private lateinit var networkIntent: Intent
    /**
     * Stays true after the first grant, so a later onResume can register the receiver directly
     * without waiting for the permission state again.
     */
    private var isGranted = false
    /**
     * Guards both registration and unregistration, since unregistering a receiver that is not
     * registered throws.
     */
    private var isReceiverRegistered = false
    /**
     * Built once, on the first check that finds no Wi-Fi, and then reused, so checkWifiConnection
     * can test isShowing and dismiss the same instance once Wi-Fi returns.
     */
    private val noWifiAlert: Dialog by lazy {
        WidgetUtils.showAlertRevamp(
            requireContext(),
            icon = R.drawable.ic_wifi_off,
            title = getString(R.string.dialog_network_error_title),
            desc = getString(R.string.dialog_network_error_desc),
            btnTopText = getString(R.string.dialog_network_error_settings),
            btnBottomText = getString(R.string.dialog_network_error_cancel),
            onTapBtnTop = ::goToWifiSettings,
            onTapBtnBottom = null
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentNetworkChooserBinding.inflate(layoutInflater)
        binding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Each edit is posted to the view model as the current password.
                viewModel.wifiPass.postValue(s.toString())
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.permissionResult.observe(viewLifecycleOwner) {
            viewModel.permissionRequested(it)
        }
        // The Error and SaveNetworkInfo states are received but change nothing on this screen.
        viewModel.state.observe(viewLifecycleOwner, { state ->
            when (state) {
                is NetworkChooserUIState.ShowPermissionDeniedDialog -> {
                    showPermissionDeniedDialog(state.result)
                }
                NetworkChooserUIState.PermissionGranted -> {

                    registerReceiver()

                    // Both flags are set here so onResume does not register again while the
                    // receiver is active and onPause knows to unregister it.
                    isGranted = true
                    isReceiverRegistered = true
                }
                NetworkChooserUIState.Error -> {

                }
                is NetworkChooserUIState.SaveNetworkInfo -> {

                }
            }
        })

        viewModel.inputTextChanged.observe(viewLifecycleOwner, {
            viewModel.checkButtonNextEnable(it)
        })
        viewModel.buttonNextEnable.observe(viewLifecycleOwner, {
            it?.let {
                binding.btNext.isEnabled = it
            }
        })

        // A null value matches neither branch and leaves the field and icon as they are.
        viewModel.passwordShown.observe(viewLifecycleOwner, { isShown ->
            if (isShown == true) {
                binding.etPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
                binding.ivPasswordToggle.setImageResource(R.drawable.ic_show_password)
            } else if (isShown == false) {
                binding.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                binding.ivPasswordToggle.setImageResource(R.drawable.ic_hide_password)
            }
        })

        binding.ivPasswordToggle.setOnClickListener {
            viewModel.onTapPasswordToggle()
        }

        binding.ivChangeWifi.setOnClickListener {
            goToWifiSettings()
        }

        binding.btNext.setOnClickListener {
            val ssid = binding.etSsid.text.toString()
            val password = binding.etPassword.text.toString()

            // Only a non-empty pair is saved and passed on; otherwise the user gets a short toast
            // and stays on this page.
            if(ssid.isNotEmpty() && password.isNotEmpty()) {
                viewModel.saveWifiConfig(ssid = ssid, password = password)
                toNextPage(ssid, password)
            } else {
                Toast.makeText(requireContext(), "Wifi & password tidak boleh kosong!", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume while unregistered, including the return from Wi-Fi settings; the
        // permission is requested again and the result arrives through permissionResult and state.
        if(!isReceiverRegistered) {
            viewModel.requestPermission()
            if (isGranted) {
                registerReceiver()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume and the PermissionGranted state, so broadcasts
        // never reach this fragment while it is paused.
        if(isReceiverRegistered) {
            requireContext().unregisterReceiver(receiver)
            isReceiverRegistered = false
        }
    }

    private fun showPermissionDeniedDialog(deniedPermissions: List<PermissionDeniedResponse>) {
        AlertDialog.Builder(requireContext())
            .setTitle(deniedPermissions.joinToString())
            .setMessage(getString(R.string.required_permission_denied))
            .setPositiveButton(R.string.ok, null)
            .show()
    }

    /**
     * Uses the nullable context, so when the fragment is detached nothing is registered and the
     * call returns null.
     */
    private fun registerReceiver() = context?.registerReceiver(receiver, IntentFilter().apply {
        addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        addAction(LocationManager.PROVIDERS_CHANGED_ACTION)
    })

    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            onNetworkChanged(context, intent)
        }
    }

    private fun onNetworkChanged(context: Context, intent: Intent) {
        when (intent.action) {
            LocationManager.PROVIDERS_CHANGED_ACTION -> checkWifiConnection(context)
            ConnectivityManager.CONNECTIVITY_ACTION -> {
                // Only connectivity broadcasts replace the stored intent; a location-provider
                // change re-evaluates the most recent connectivity intent kept here.
                networkIntent = intent
                checkWifiConnection(context)
            }
            else -> {
            }
        }
    }

    /**
     * Reads the connection state from the stored connectivity intent, not from a fresh query, and
     * toggles between the filled-in and warning layouts.
     */
    private fun checkWifiConnection(context: Context) {
        val noConnection = networkIntent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)
        val networkInfo: NetworkInfo = networkIntent.getParcelableExtra<Parcelable>(ConnectivityManager.EXTRA_NETWORK_INFO) as NetworkInfo
        // A connected network of type TYPE_WIFI or TYPE_MOBILE_HIPRI counts as an active
        // connection; any other type, or one not yet connected, leads to the warning branch.
        val hasActiveWifiConnection = (networkInfo.type == ConnectivityManager.TYPE_WIFI || networkInfo.type == ConnectivityManager.TYPE_MOBILE_HIPRI) && networkInfo.isConnected()

        if (!noConnection && hasActiveWifiConnection) {
            if (noWifiAlert.isShowing) noWifiAlert.dismiss()

            binding.etSsid.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_text_field)
            binding.tvWifiWarning.gone()

            val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            wifiInfo = wifiManager.getConnectionInfo()
            // WifiManager reports a UTF-8 SSID wrapped in double quotes, so a value with quotes on
            // both ends becomes just the name; a value without them is left as it is.
            val name = wifiInfo.ssid.removeSurrounding("\"")
            viewModel.wifiSsid.postValue(name)
            binding.etSsid.setText(name)
            // Prefills the password the view model returns for this SSID, so switching networks
            // also swaps the stored password.
            binding.etPassword.setText(viewModel.getSavedWifiPassword(name))
        } else {
            // Also runs when the network drops while the alert is already up, so the field warning
            // and the dialog stay in step.
            noWifiAlert.showFit(requireContext())

            binding.etSsid.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_text_field_warning)
            binding.tvWifiWarning.visible()
        }
    }


    private fun toNextPage(wifiSsid: String, wifiPassword: String) {
        // A null selected device falls to the else branch. For example, a CAMERA goes to the QR
        // code page, while a null device or any other type goes to the installation page.
        when(sharedViewModel.selectedDevice?.deviceType) {
            DeviceType.CAMERA -> {
                findNavController().navigate(
                    R.id.action_to_qrcode_page,
                    bundleOf(Pair("KEY_NETWORK_INFO", com.cyrezo.tuya.domain.model.NetworkInfo(wifiSsid, wifiPassword)))
                )
            }
            else -> {
                findNavController().navigate(
                    R.id.action_to_installation_page,
                    bundleOf(Pair("KEY_NETWORK_INFO", com.cyrezo.tuya.domain.model.NetworkInfo(wifiSsid, wifiPassword)))
                )
            }
        }
    }

    private fun goToWifiSettings() {
        // Opens the system Wi-Fi picker; the chosen network is read on the next connectivity
        // broadcast after this fragment resumes.
        startActivity(Intent(WifiManager.ACTION_PICK_WIFI_NETWORK))
    }
}
