/*
 * Shows a device's ID, IP, MAC and firmware versions, using intent extras for the device, and runs
 * a firmware upgrade flow. onCreate asks the view model to load device and firmware data, then
 * initObserver collects the view model's flows while the activity is started and writes them into
 * the layout. The update button calls viewModel.start only while an update is available. Upgrade
 * states then open a progress dialog, or close it and show a result alert. Progress reaches the
 * dialog through the shared status field, which the state collector writes and a background thread
 * from popUpProgress reads and posts back through handler.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.properties.deviceinformation

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.ActivityDeviceInformationPropertyBinding
import com.cyrezo.tuya.databinding.DialogFirmwareMinimizeBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class DeviceInformationPropertyActivity : AppCompatActivity() {
    lateinit var binding: ActivityDeviceInformationPropertyBinding
    /**
     * Volatile because the main thread writes it and the polling thread in popUpProgress reads it;
     * it is reset to 0 once 100 has been shown.
     */
    @Volatile var status: Int = 0
    internal val viewModel : DeviceInformationPropertiesViewModel by viewModel()
    /**
     * Missing extras become an empty string, so deviceId is never null when passed to the view
     * model.
     */
    private val deviceId by lazy {intent.getStringExtra("deviceId") ?: ""}
    private val deviceName by lazy {intent.getStringExtra("deviceName") ?: ""}
    private val brand by lazy {intent.getStringExtra("brand") ?: ""}
    var handler: Handler = Handler()
    /**
     * Holds the latest progress dialog so dismissDialog and a later popUpProgress can close it.
     */
    private var progressDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDeviceInformationPropertyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel.getDeviceBean(deviceId)
        viewModel.getFirmwareInfo(deviceId)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            title = getString(R.string.tuya_camera_property_title_device_information)
        }
        initObserver()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The action bar's up arrow acts like back; other items get default handling.
        return if (item.itemId == android.R.id.home){
            onBackPressed()
            true
        }else super.onOptionsItemSelected(item)

    }

    /**
     * repeatOnLifecycle cancels the collectors below STARTED and restarts them on return; each
     * flow gets its own launch so all four run in parallel.
     */
    private fun initObserver() = lifecycleScope.launchWhenCreated {
        // The original background is captured once so it can be restored after the disabled
        // drawable replaces it.
        val enabledBackground = binding.btUpdate.background
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED){
            launch {
                viewModel.deviceBean.collectLatest { deviceBean ->
                    binding.tvDeviceIdValue.text = deviceBean.devId
                    binding.tvIpValue.text = deviceBean.ip
                    binding.tvMacValue.text = deviceBean.mac
                    // Hides the MAC row when the device reports no MAC.
                    if(deviceBean.mac == null) binding.llMac.visibility = View.GONE
                    binding.ivCopyIdVirtual.setOnClickListener { copyMessage(deviceBean.devId) }
                }
            }
            launch {
                viewModel.firmwareInfo.collectLatest {firmwareInfo ->
                    binding.tvCurrentVerValue.text = firmwareInfo?.currentVersion?.let { "V.$it" } ?: ""
                    // With no newer version reported, the latest field repeats the current
                    // version.
                    if(firmwareInfo?.version == null)  {
                        binding.tvLatestVerValue.text = firmwareInfo?.currentVersion?.let { "V.$it" } ?: ""
                    } else {
                        binding.tvLatestVerValue.text = "V."+firmwareInfo?.version
                    }
                }
            }
            launch {
                viewModel.isUpdateAvail.collectLatest { isUpdateAvail ->
                    if(!isUpdateAvail){
                        //button disabled
                        binding.btUpdate.setBackgroundResource(R.drawable.bg_button_disable)
                        // Removing the listener makes taps on the disabled button do nothing.
                        binding.btUpdate.setOnClickListener(null)
                    } else {
                        binding.btUpdate.background = enabledBackground
                        binding.btUpdate.setOnClickListener {
                            viewModel.start(deviceId)
                        }
                    }
                }
            }
            launch {
                viewModel.state.collectLatest { otaState ->
                    Timber.d("OTA state : $otaState")
                    when (otaState) {
                        UpgradeState.PROGRESS -> {
                            popUpProgress()
                            // This inner collect suspends the PROGRESS branch; the next state
                            // emission cancels it through the outer collectLatest.
                            viewModel.progressCount.collectLatest{ progress ->
                                binding.tvUpdateProgress.text = getString(
                                    R.string.tuya_camera_property_update_progress,
                                    "$progress%"
                                )
                                // Feeds the value to the polling thread started by popUpProgress.
                                status = progress
                            }
                        }
                        UpgradeState.SUCCESS -> {
                            dismissDialog()
                            // Terminal branches close the progress dialog, request the stop state
                            // and show a result alert; if isUpdateAvail then emits false, the
                            // collector above disables the button.
                            viewModel.setStopState()
                            popUpUpdateFirmware(DevicePopUpIcon.GREEN_CHECK, getString(R.string.tuya_camera_property_dialog_success))
                            viewModel.setIsUpdateAvailFalse()
                        }
                        UpgradeState.FAILURE, UpgradeState.FAILUREMSG -> {
                            dismissDialog()
                            viewModel.setStopState()
                            viewModel.setErrorFalse()
                            popUpUpdateFirmware(DevicePopUpIcon.ERROR, getString(R.string.tuya_camera_property_dialog_failed))
                        }
                        UpgradeState.TIMEOUT -> {
                            dismissDialog()
                            viewModel.setStopState()
                            popUpUpdateFirmware(DevicePopUpIcon.ERROR, getString(R.string.tuya_camera_property_dialog_failed))
                        }
                        UpgradeState.STOP -> {
                            // The minimize button in popUpProgress sets this animator back to
                            // child 0.
                            binding.vaFirmware.displayedChild = 1
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Puts the text on the clipboard as plain text, then shows a toast raised 250 pixels from the
     * bottom.
     */
    fun copyMessage(message: String) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("IHSmartMessage", message)
        clipboard.setPrimaryClip(clip)
        val toast = Toast.makeText(this, "ID Virtual Copied", Toast.LENGTH_SHORT)
        toast.setGravity(Gravity.BOTTOM, 0, 250)
        toast.show()
    }

    fun popUpUpdateFirmware(iconType: DevicePopUpIcon, message: String) {
        val deviceInformationAlert = DeviceInformationAlert.showAlert(this,iconType,message,"Oke")
        deviceInformationAlert.show()
    }

    /**
     * Does nothing when no progress dialog has been opened.
     */
    fun dismissDialog(){
        progressDialog?.dismiss()
    }

    fun popUpProgress(){
        val bindingProgress = DialogFirmwareMinimizeBinding.inflate(layoutInflater)
        val dialog = Dialog(this);
        // Any earlier dialog is closed before the reference is replaced, so only one progress
        // dialog is tracked.
        progressDialog?.dismiss()
        progressDialog = dialog
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(bindingProgress.root)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Minimize only closes the dialog; the polling thread then stops, while the state
        // collector keeps writing status.
        bindingProgress.btnOk.setOnClickListener {
            binding.vaFirmware.displayedChild = 0
            dialog.dismiss()
        }
        bindingProgress.btnOk.text = "Minimize"
        bindingProgress.tvMessage.text = "Updating firmware, please wait!"
        // Width and height are in pixels.
        dialog.window!!.setLayout(800, 920)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()

        // Polls status until it reaches 100 or the dialog closes, and posts each value to the
        // main thread through handler, because the dialog views may only be changed there.
        Thread {
            // The loop ends once 100 is read, the dialog closes or the activity is destroyed.
            var shown = 0
            while (shown < 100 && dialog.isShowing && !isDestroyed) {
                try {
                    Thread.sleep(200)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }

                // Read once, so the loop check and the posted block use the same value; status 40
                // draws the bar at 40 and the text "40%".
                val current = status
                shown = current
                // Update the progress bar
                handler.post {
                    bindingProgress.cpbProgress.progress = current.toFloat()
                    bindingProgress.tvProgress.text = "${current}%"
                    // Without this reset, a later upgrade's thread would read the stale 100 on its
                    // first pass and stop at once.
                    if(current == 100) status = 0
                }
            }
        }.start()
    }
}
