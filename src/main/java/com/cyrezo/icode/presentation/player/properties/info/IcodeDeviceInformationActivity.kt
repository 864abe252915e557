/*
 * Shows a camera's virtual ID, firmware versions, IP and MAC address, and lets the user start a
 * firmware update. The serial, password and starting version come from intent extras. The view
 * model sends the P2P requests. The broadcast receiver turns the replies into view model setter
 * calls, and the LiveData observers render the results. Observers and the receiver are set up
 * before the requests are sent, and the receiver is unregistered in onDestroy.
 */
package com.cyrezo.icode.presentation.player.properties.info

import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.cyrezo.icode.R
import com.cyrezo.icode.databinding.ActivityIcodeInformationPropertyBinding
import com.cyrezo.icode.di.IcodeModuleLoader
import com.cyrezo.icode.di.viewModelModule
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.loadKoinModules

class IcodeDeviceInformationActivity : AppCompatActivity() {
    private lateinit var binding: ActivityIcodeInformationPropertyBinding
    private val viewModel: IcodeDeviceInformationViewModel by viewModel()

    /**
     * Read lazily on first use; a missing extra becomes an empty string rather than null.
     */
    private val cameraSerial: String by lazy { intent.getStringExtra("cameraSerial").orEmpty() }
    private val cameraPass: String by lazy { intent.getStringExtra("cameraPass").orEmpty() }
    private val currentVersion: String by lazy { intent.getStringExtra("currentVersion").orEmpty() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIcodeInformationPropertyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The `viewModel` delegate resolves on first access, which happens in initObserver, so the
        // Koin module is loaded before the view model is created.
        if (IcodeModuleLoader.shouldLoad()) loadKoinModules(viewModelModule)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = getString(R.string.icode_information_title)
        }
        // Observers and receiver come before the requests so no reply broadcast is missed.
        initObserver()
        registerReceiver()
        initViews()
        viewModel.getDeviceInformation(cameraSerial, cameraPass)
        // The version from the intent is shown until a P2P_GET_DEVICE_UPDATE broadcast replaces
        // it.
        viewModel.setCurrentVersion(currentVersion)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun initObserver() {
        viewModel.currentVersion.observe(this) { binding.tvCurrentVerValue.text = it }
        viewModel.latestVersion.observe(this) { binding.tvLatestVerValue.text = it }
        viewModel.ipAddress.observe(this) { binding.tvIpValue.text = it }
        viewModel.macAddress.observe(this) { binding.tvMacValue.text = it }
        // The initial state from the view model is NewVersion(false), so the button starts
        // disabled with no click handler.
        viewModel.updateFirmware.observe(this) { updateState ->
            when (updateState) {
                is Firmware.NewVersion -> {
                    // Leaves child 0, the progress text that Updating shows, for the child holding
                    // the update button.
                    binding.vaFirmware.displayedChild = 1
                    if (updateState.isUpdateAvailable) {
                        binding.btUpdate.apply {
                            setBackgroundResource(R.drawable.bg_button)
                            setOnClickListener {
                                viewModel.onUpdateFirmware(cameraSerial, cameraPass)
                            }
                        }
                    } else {
                        binding.btUpdate.apply {
                            setBackgroundResource(R.drawable.bg_button_update_disable)
                            // Clearing the listener makes the disabled-looking button do nothing
                            // when tapped.
                            setOnClickListener(null)
                        }
                    }
                }

                is Firmware.Updating -> {
                    binding.vaFirmware.displayedChild = 0
                    binding.tvUpdateProgress.text =
                        getString(R.string.icode_information_firmware_update_progress, updateState.progress)
                }

                // Only a dialog is shown and the switcher stays on the progress child. After
                // Success, the view model re-checks for updates, and the reply leads to
                // setLatestVersion, which posts NewVersion and switches back.
                Firmware.Failed -> {
                    DeviceInformationAlert.showAlert(
                        context = this,
                        iconType = DevicePopUpIcon.ERROR,
                        message = getString(R.string.icode_information_firmware_dialog_failed),
                        btnText = "Oke"
                    ).show()
                }

                Firmware.Success -> {
                    DeviceInformationAlert.showAlert(
                        context = this,
                        iconType = DevicePopUpIcon.GREEN_CHECK,
                        message = getString(R.string.icode_information_firmware_success),
                        btnText = "Oke"
                    ).show()
                }
            }
        }
    }

    private fun registerReceiver() {
        val intentFilter = IntentFilter()
        // These three actions are the ones matched in the receiver; RECEIVER_NOT_EXPORTED keeps
        // other apps from sending them.
        intentFilter.addAction("com.cyrezo.indihome.smart.ui.player.P2P_GET_IP")
        intentFilter.addAction("com.cyrezo.smarthome.P2P_GET_DEVICE_UPDATE")
        intentFilter.addAction("com.cyrezo.smarthome.P2P_DO_DEVICE_UPDATE")
        ContextCompat.registerReceiver(this, receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    private fun initViews() {
        binding.apply {
            ivCopyIdVirtual.setOnClickListener {
                // The virtual ID is the serial prefixed with "IPC_", the same text shown in
                // tvDeviceIdValue.
                val virtualId = "IPC_$cameraSerial"
                copyMessage(virtualId)
            }

            tvDeviceIdValue.text = "IPC_$cameraSerial"
        }
    }

    override fun onDestroy() {
        // Matches the registration in onCreate, so the receiver is unregistered before the
        // activity is torn down.
        unregisterReceiver(receiver)
        super.onDestroy()
    }

    private fun copyMessage(message: String) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("IHSmartMessage", message)
        clipboard.setPrimaryClip(clip)
        val toast = Toast.makeText(this, "ID Virtual Copied", Toast.LENGTH_SHORT)
        // Shown at the bottom, offset upward.
        toast.setGravity(Gravity.BOTTOM, 0, 250)
        toast.show()
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "com.cyrezo.indihome.smart.ui.player.P2P_GET_IP" -> {
                    // Either extra may be null; the view model setters ignore null values.
                    val ipAddress = intent.getStringExtra("data")
                    val macAddress = intent.getStringExtra("macAddress")

                    viewModel.setIpAddress(ipAddress)
                    viewModel.setMacAddress(macAddress)
                }

                "com.cyrezo.smarthome.P2P_GET_DEVICE_UPDATE" -> {
                    // A missing result reads as -1, and only 1 picks new_version. For example,
                    // result 1 with version "2.0" and new_version "2.1" sets latest to "2.1", so
                    // an update is available. Any other result sets latest equal to current,
                    // giving NewVersion(false).
                    val result = intent.getIntExtra("result", -1)
                    val currentVersion = intent.getStringExtra("version")
                    val latestVersion = intent.getStringExtra("new_version")
                    viewModel.setCurrentVersion(currentVersion)
                    viewModel.setLatestVersion(
                        if (result == 1) latestVersion else currentVersion
                    )
                }

                "com.cyrezo.smarthome.P2P_DO_DEVICE_UPDATE" -> {
                    // A missing result reads as 0, which matches neither 1 nor 65, so the view
                    // model posts Failed.
                    val result = intent.getIntExtra("result", 0)
                    val value = intent.getIntExtra("value", 0)
                    viewModel.setFirmwareUpdateResult(cameraSerial, cameraPass, result, value)
                }

                else -> {}
            }
        }
    }
}
