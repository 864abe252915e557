/*
 * Lets the user confirm the Wi-Fi SSID and type a password for a camera, keeping the form state in
 * a shared view model that enables the OK button and switches password visibility. While the
 * screen is resumed it asks for location and Wi-Fi permissions through Dexter and, once all are
 * granted, registers one broadcast receiver, which onPause unregisters. Connectivity and
 * location-provider broadcasts refresh the SSID field and the warning dialogs. When opened from
 * the connection flow, two extra camera broadcasts report the outcome of changing the camera's
 * network, and the screen either pops back with a fragment result or shows a failure dialog. A
 * separate check on an IO coroutine combines signal level with a socket probe and tries up to five
 * rounds before reporting an unstable network.
 */
package com.cyrezo.icode.presentation.add.inputwifi

import android.Manifest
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
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.listener.multi.BaseMultiplePermissionsListener
import com.karumi.dexter.listener.multi.CompositeMultiplePermissionsListener
import com.karumi.dexter.listener.multi.SnackbarOnAnyDeniedMultiplePermissionsListener
import com.p2p.core.MediaPlayer
import com.p2p.core.P2PHandler
import com.cyrezo.icode.R
import com.cyrezo.icode.databinding.FragmentInputWifiIcodeBinding
import com.cyrezo.indihomesmart.common.utils.EventObserver
import com.cyrezo.indihomesmart.common.utils.customviews.CekWifiDialog
import com.cyrezo.indihomesmart.common.utils.customviews.WidgetUtils
import com.cyrezo.indihomesmart.common.utils.extensions.gone
import com.cyrezo.indihomesmart.common.utils.extensions.showFit
import com.cyrezo.indihomesmart.common.utils.extensions.visible

import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

import timber.log.Timber

class InputWifiFragment : Fragment() {
    /**
     * Inflated once in onCreate and returned by every onCreateView, so the same view hierarchy is
     * reused if the fragment's view is recreated.
     */
    private lateinit var binding: FragmentInputWifiIcodeBinding
    /**
     * Assigned only in checkWifiConnection; analyzeWifi reads the signal strength from it, so a
     * connectivity check must have run before any analysis starts.
     */
    private lateinit var wifiInfo: WifiInfo
    /**
     * Holds the last connectivity broadcast; checkWifiConnection reads its extras even when a
     * location-provider change triggers it.
     */
    private lateinit var networkIntent: Intent
    /**
     * Set to true just before registration and cleared in onPause; onResume asks for permissions
     * again only while it is false.
     */
    private var isReceiverRegistered = false
    /**
     * Result of the most recent analysis round: true only when the signal level is at least 1 and
     * the socket probe succeeded.
     */
    private var stableWifi = false
    /**
     * Missing arguments fall back to false and empty strings.
     */
    private val isFromConnection by lazy { arguments?.getBoolean("isFromConnection") ?: false }
    private val cameraSerial by lazy { arguments?.getString("cameraSerial") ?: "" }
    private val cameraPass by lazy { arguments?.getString("cameraPass") ?: "" }

    /**
     * Starts as a plain placeholder Job so the first cancelAndJoin has something to cancel; each
     * analysis replaces it with its own coroutine.
     */
    private var analyzeWifiJob: Job = Job()

    private val alertCekWifi by lazy { CekWifiDialog(requireContext()) }

    /**
     * Not cancelable, so the user can only leave it by opening system settings to enable location;
     * onNetworkChanged shows and dismisses it.
     */
    private val alertNoLocation by lazy {
        WidgetUtils.showAlert1Action(
            requireContext(),
            getString(R.string.gps_tidak_aktif_title),
            getString(R.string.gps_tidak_aktif),
            getString(R.string.pengaturan)
        ) {
            startActivity(Intent(Settings.ACTION_SETTINGS))
        }.apply { setCancelable(false) }
    }

    /**
     * The top button opens the system Wi-Fi picker; no action is given for the bottom button.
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
            onTapBtnBottom = null)
    }

    /**
     * Shown after every analysis round has failed; its second button restarts the check through
     * onClickCheckWifi.
     */
    private val alertNotStable by lazy {
        WidgetUtils.showAlert2Action(requireContext(),
                                     type = null,
                                     title = getString(R.string.wifi_tidak_stabil_title),
                                     msg = getString(R.string.wifi_tidak_stabil),
                                     txBtn1 = getString(R.string.pengaturan),
                                     txBtn2 = getString(R.string.cek_wifi),
                                     action1 = {
                                         startActivity(Intent(Settings.ACTION_SETTINGS))
                                     },
                                     action2 = { onClickCheckWifi() })
    }

    private val alertWifi by lazy { WidgetUtils.showWifiAlert(requireContext()) }

    /**
     * Shown when a camera result broadcast reports failure while a network change is pending.
     */
    private val alertFailedConnect by lazy {
        WidgetUtils.showAlertWithBulletList(requireContext(),
                                            icon = R.drawable.ic_wifi_off,
                                            title = getString(R.string.dialog_change_network_error_title),
                                            desc = getString(R.string.dialog_change_network_error_desc),
                                            btnTopText = getString(R.string.dialog_change_network_error_button),
                                            btnBottomText = null,
                                            onTapBtnTop = null,
                                            onTapBtnBottom = null)
    }

    private val imm: InputMethodManager by lazy { context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager }


    /**
     * One receiver serves two camera result actions plus connectivity and location changes; the
     * camera actions are only registered when isFromConnection is true.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "com.cyrezo.smarthome..ui.player.P2P_SET_WIFI" -> {
                    // Falls back to -1 when the broadcast has no result extra.
                    val result = intent.getIntExtra("result", -1)
                    Timber.e("ACK_GET_SET_WIFI set $result")
                    // Marks a change as pending so the follow-up result broadcast acts on it; each
                    // handler below clears the flag once it responds.
                    viewModel.isChangeConnection = true
                    P2PHandler.getInstance().getWifiList(cameraSerial, cameraPass, 0)
                }
                "com.cyrezo.indihome.smart.ui.player.P2P_GET_SET_WIFI" -> {
                    val result = intent.getIntExtra("result", -1)
                    Timber.e("ACK_GET_SET_WIFI $result")
                    // 9998 only shows the failure dialog, 9999 and 9995 also send a broadcast
                    // before doing so, and every other value, including -1, is handled as a
                    // success.
                    when (result) {
                        // Guarded by the pending flag so a result that arrives without a change in
                        // progress shows no dialog.
                        9998 -> if (viewModel.isChangeConnection) {
                            alertFailedConnect.show()
                            viewModel.isChangeConnection = false
                        }
                        9999, 9995 -> {
                            val i = Intent()
                            i.action = "com.cyrezo.smarthome.CONTROL_SETTING_PWD_ERROR"
                            MediaPlayer.mContext.sendBroadcast(i)

                            if (viewModel.isChangeConnection) {
                                alertFailedConnect.show()
                                viewModel.isChangeConnection = false
                            }
                        }
                        else -> {
                            Timber.e("WIFI CHANGED $result")
                            val i = Intent()
                            i.action = "success_change_wifi"
                            MediaPlayer.mContext.sendBroadcast(i)

                            if (viewModel.isChangeConnection) {
                                // Pops this screen first, then posts a result under the key
                                // "connection" with type 1 for the destination that becomes
                                // visible.
                                findNavController().popBackStack()
                                setFragmentResult("connection", bundleOf("type" to 1))
                                viewModel.isChangeConnection = false
                            }
                        }
                    }
                }
                else -> onNetworkChanged(context, intent)
            }
        }
    }
    /**
     * Obtained through Koin's sharedViewModel, so it is scoped to the host activity and its state
     * is shared with other fragments there.
     */
    private val viewModel by sharedViewModel<InputWifiViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentInputWifiIcodeBinding.inflate(LayoutInflater.from(requireContext()))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setupLiveDataObservation()
    }

    /**
     * Every observer is tied to viewLifecycleOwner, so it is removed when the view is destroyed.
     */
    private fun setupLiveDataObservation() {
        val etSsid = binding.etSsid
        viewModel.wifiSsid.observe(viewLifecycleOwner) { etSsid.setText(it) }
        // Each OK-click event from the view model leads to the navigation towards pairing.
        viewModel.onClickInputWifi.observe(viewLifecycleOwner, EventObserver {
            viewModel.navigateInputWifiToPairing()
        })
        val btnOk = binding.btnOk
        // The OK button's enabled state simply mirrors isWifiValid.
        viewModel.isWifiValid.observe(viewLifecycleOwner) { btnOk.isEnabled = it }
        // The else branch covers a null value, which leaves the field and icon unchanged.
        viewModel.passwordShown.observe(viewLifecycleOwner) {
            when (it) {
                true -> {
                    binding.etPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    binding.ivPasswordToggle.setImageResource(R.drawable.ic_show_password)
                }
                false -> {
                    binding.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                    binding.ivPasswordToggle.setImageResource(R.drawable.ic_hide_password)
                }
                else -> {}
            }
        }
    }

    private fun initViews() {

        // The Wi-Fi alert appears only when the current camera category is in the view model's
        // category list.
        if (viewModel.categoryCameras.contains(viewModel.currentCategoryCamera)) {
            alertWifi.show()
        }

        // Copies the argument into the view model so it can see which flow opened the screen.
        viewModel.isFromConnection.value = isFromConnection
        binding.tvUsingLan.setOnClickListener {
            findNavController().navigate(R.id.action_inputWifiFragment_to_connectLanFragment)
        }
        binding.btnOk.setOnClickListener { viewModel.onClickInputWifi() }
        binding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Sends the full text to the view model on every keystroke rather than only on submit.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.setWifiPassword(s.toString())
            }
        })

        // The LAN option is hidden when the screen is opened from the connection flow.
        binding.tvUsingLan.visibility = if (isFromConnection) View.GONE else View.VISIBLE
        binding.ivPasswordToggle.setOnClickListener { viewModel.onTapPasswordToggle() }
        binding.ivChangeWifi.setOnClickListener { goToWifiSettings() }
    }

    /**
     * Does nothing if the fragment is detached from its activity; the receiver is registered only
     * when all five permissions are granted, and if any is denied a snackbar offers a settings
     * button instead.
     */
    private fun requestPermission() {
        activity?.let { safeActivity ->
            val multiPermission = object : BaseMultiplePermissionsListener() {
                override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                    if (report?.areAllPermissionsGranted() == true) {
                        isReceiverRegistered = true
                        registerReceiver()
                    }
                }
            }

            val permissionDeniedListener = SnackbarOnAnyDeniedMultiplePermissionsListener.Builder.with(view, "Butuh izin akses wifi dan lokasi")
                    .withOpenSettingsButton("Pengaturan")
                    .build()
            // The composite runs both listeners on the same report, so registration and the denial
            // snackbar are handled independently.
            val listener = CompositeMultiplePermissionsListener(multiPermission, permissionDeniedListener)

            Dexter.withActivity(safeActivity)
                    .withPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                                     Manifest.permission.ACCESS_NETWORK_STATE,
                                     Manifest.permission.ACCESS_WIFI_STATE,
                                     Manifest.permission.CHANGE_WIFI_MULTICAST_STATE,
                                     Manifest.permission.CHANGE_WIFI_STATE)
                    .withListener(listener)
                    .check()
        }
    }

    override fun onResume() {
        // Repeats the permission request on every resume while the receiver is not registered,
        // which includes each resume after onPause.
        if (!isReceiverRegistered) {
            requestPermission()
        }
        super.onResume()
    }

    override fun onPause() {
        // Unregistering here pairs with the registration made from onResume, so no broadcasts are
        // handled while the screen is paused.
        if (isReceiverRegistered) {
            context?.unregisterReceiver(receiver)
            isReceiverRegistered = false
        }
        super.onPause()
    }

    /**
     * Hides the unstable-network dialog, shows the checking dialog in its checking state, and
     * starts a fresh analysis.
     */
    fun onClickCheckWifi() {
        alertNotStable.hide()
        alertCekWifi.show()
        alertCekWifi.onCheckWifi()
        startAnalyzeWifi()
    }

    private fun registerReceiver(): Intent? {
        // Camera result actions are added only for the connection flow, so elsewhere those
        // broadcasts are never delivered to this receiver.
        val filter = IntentFilter().apply {
            addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            addAction(LocationManager.PROVIDERS_CHANGED_ACTION)
            if (isFromConnection) {
                addAction("com.cyrezo.indihome.smart.ui.player.P2P_GET_SET_WIFI")
                addAction("com.cyrezo.smarthome..ui.player.P2P_SET_WIFI")
            }
        }
        return context?.let {
            // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app; if the fragment
            // has no context nothing is registered.
            ContextCompat.registerReceiver(it, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        }
    }

    private fun onNetworkChanged(context: Context, intent: Intent) {
        when (intent.action) {
            // The intent is stored first so a later location change can reuse it; the network is
            // not checked while the location dialog is open.
            ConnectivityManager.CONNECTIVITY_ACTION -> {
                networkIntent = intent
                if (!alertNoLocation.isShowing) {
                    if (!isLocationActivated(context)) {
                        alertNoLocation.show()
                    } else {
                        checkWifiConnection()
                    }
                }
            }
            LocationManager.PROVIDERS_CHANGED_ACTION -> {
                // update check wifi connection ketika gps mati saat itu juga
                if(!isLocationActivated(context)) {
                    alertNoLocation.show()
                } else {
                    alertNoLocation.dismiss()
                    checkWifiConnection()
                }
            }
        }
    }

    /**
     * Location counts as on when either the GPS or the network provider is enabled.
     */
    private fun isLocationActivated(context: Context): Boolean {
        val lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val netEnabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        return gpsEnabled || netEnabled
    }

    private fun checkWifiConnection() {
        // Defaults to false when the extra is absent, so only an explicit no-connectivity flag
        // counts as down.
        val networkDown = networkIntent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)
        val networkInfo = networkIntent.getParcelableExtra<NetworkInfo>(ConnectivityManager.EXTRA_NETWORK_INFO)
        // Wi-Fi and mobile HIPRI network types both count, and only when the network info also
        // says connected.
        val wifiIsConnect = (networkInfo!!.type == ConnectivityManager.TYPE_WIFI || networkInfo.type == ConnectivityManager.TYPE_MOBILE_HIPRI) and networkInfo.isConnected

        val applicationContext = requireContext().applicationContext
        val wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

        // A healthy link dismisses the no-Wi-Fi dialog and clears the warning styling; anything
        // else shows the dialog, the warning background and the warning text.
        if (!networkDown && wifiIsConnect) {
            if (noWifiAlert.isShowing) {
                noWifiAlert.dismiss()
            }
            binding.etSsid.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_text_field)
            binding.tvWifiWarning.gone()
        } else {
            noWifiAlert.showFit(requireContext())
            binding.etSsid.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_text_field_warning)
            binding.tvWifiWarning.visible()
        }

        // The SSID is read in both branches and the surrounding quotes are stripped, so "Home" in
        // quotes becomes Home; removeSurrounding changes nothing unless both ends have a quote.
        wifiInfo = wifiManager.connectionInfo
        viewModel.setWifiSsid(wifiInfo.ssid.removeSurrounding("\""))
        binding.etSsid.setText(wifiInfo.ssid.removeSurrounding("\""))
    }

    /**
     * Cancels and waits for any earlier analysis before starting a new one, so only one runs at a
     * time.
     */
    private fun startAnalyzeWifi() {
        lifecycleScope.launch(Dispatchers.IO) {
            analyzeWifiJob.cancelAndJoin()
            // Started lazily so analyzeWifiJob is reassigned before the body runs, because
            // analyzeWifi passes that field to withContext.
            analyzeWifiJob = launch(start = CoroutineStart.LAZY) { analyzeWifi() }
            analyzeWifiJob.start()
        }
    }

    /**
     * Runs under analyzeWifiJob, so cancelling that job also stops the retries in progress.
     */
    private suspend fun analyzeWifi(tryAt: Int = 0): Unit = withContext(analyzeWifiJob) {
        // level signal bernilai dari 0 sampai 4 (total 5), bernilai 0 berarti signal lemah
        val levelSignal = WifiManager.calculateSignalLevel(wifiInfo.rssi, 5)

        val connectivity: Boolean = try {
            // Opens a TCP connection to port 443 with a 1500 ms timeout; any IOException counts as
            // no connectivity, and use closes the socket either way.
            Socket().use { socket ->
                socket.connect(InetSocketAddress("open.ezvizlife.com", 443), 1500)
                true
            }
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
        // Each round takes at least 1.5 s and at most about 3 s, so five failing rounds can take
        // around 15 s.
        delay(1500)

        stableWifi = levelSignal >= 1 && connectivity

        if (stableWifi) {
            // Dialog work is switched to the main thread and skipped if the user already closed
            // the checking dialog; on success the stable state stays visible for one second.
            withContext(Dispatchers.Main) {
                if (alertCekWifi.isShowing) {
                    alertCekWifi.onWifiStable()
                    delay(1000)
                    alertCekWifi.hide()
                }
            }
        } else {
            // tryAt runs from 0 to 4, so the recursion goes at most five rounds deep.
            if (tryAt < 4) {
                // retry analyze wifi when not stable, up to 4 more times.
                analyzeWifi(tryAt + 1)
            } else {
                withContext(Dispatchers.Main) {
                    // After the last failed round, the checking dialog is replaced by the
                    // unstable-network dialog, but only if it is still showing.
                    if (alertCekWifi.isShowing) {
                        alertCekWifi.hide()
                        alertNotStable.show()
                    }
                }
            }
        }
    }

    /**
     * Used by the change-Wi-Fi icon and the no-Wi-Fi dialog's top button to open the system Wi-Fi
     * picker.
     */
    fun goToWifiSettings() {
        startActivity(Intent("android.net.wifi.PICK_WIFI_NETWORK"))
    }
}
