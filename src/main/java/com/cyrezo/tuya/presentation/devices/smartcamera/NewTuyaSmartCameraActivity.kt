/*
 * Hosts a Tuya camera's live view on top of BaseIPCActivity and adds the cloud-service banner
 * above it. On creation it passes device identity to the shared view model, maps Tuya bitrate and
 * clarity updates into the base UI, and requests the device's cloud status. A CREATED-scoped
 * collector turns that status into either an "enable" banner or a request for inactive-cloud data;
 * that data then produces an "eazy_cam_disable" banner or opens the cloud-service dialog.
 * dataStatus, cloudStatus and dataCloud hold the latest results for the settings page, the
 * playback page and banner clicks, and a companion flag asks onResume to fetch the status again.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.snackbar.Snackbar
import com.cyrezo.indihomesmart.common.data.source.remote.response.DataStatus
import com.cyrezo.indihomesmart.common.databinding.LayoutCloudServiceStatusBinding
import com.cyrezo.indihomesmart.common.domain.model.CameraQuality
import com.cyrezo.indihomesmart.common.domain.model.DataUnActiveCloudDomain
import com.cyrezo.indihomesmart.common.ui.eazycam.UnActiveCloudUiState
import com.cyrezo.indihomesmart.common.ui.ipc.ActivationCloudEazyCamUiState
import com.cyrezo.indihomesmart.common.ui.ipc.BaseIPCActivity
import com.cyrezo.indihomesmart.common.ui.ipc.BaseIPCFragment
import com.cyrezo.indihomesmart.common.utils.AnalyticsHelper
import com.cyrezo.indihomesmart.common.utils.CLOUD_STATUS_ACTIVE
import com.cyrezo.indihomesmart.common.utils.CLOUD_STATUS_INACTIVE
import com.cyrezo.indihomesmart.common.utils.CLOUD_STATUS_ISOLIR
import com.cyrezo.indihomesmart.common.utils.EAZY_CAM_CLOUD_STATUS_INACTIVE
import com.cyrezo.indihomesmart.common.utils.EventProperties
import com.cyrezo.tuya.R
import com.cyrezo.tuya.presentation.cloudservice.buypackage.uistate.CloudStatusUiState
import com.cyrezo.tuya.presentation.devices.smartcamera.camera.TuyaCameraFragment
import com.cyrezo.tuya.presentation.devices.smartcamera.multiview.CameraMultiviewActivity
import com.cyrezo.tuya.presentation.devices.smartcamera.playback.TuyaIPCPlaybackActivity
import com.cyrezo.tuya.presentation.devices.smartcamera.properties.TuyaSmartCameraPropertiesActivity
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class NewTuyaSmartCameraActivity : BaseIPCActivity() {

    companion object{
        /**
         * Process-wide flag kept in the companion object: while true, every onResume fetches the
         * cloud status again, and onDestroy clears it.
         */
        var refreshBanner = false
    }

    /**
     * Assigned in onCreate before super.onCreate, so base-class code run from super.onCreate that
     * calls getCameraName or getCameraFragment finds it set.
     */
    private lateinit var deviceName: String
    internal val tuyaViewModel: NewTuyaSmartCameraViewModel by viewModel()
    private val analyticsHelper: AnalyticsHelper by inject()
    internal val showActivationCloudDialog by lazy {
        intent?.extras?.getBoolean("showActivationCloudDialog")
    }
    /**
     * Reset on every onResume and sent with the onPause tracking call, so each visible span is
     * measured on its own.
     */
    private var openPageStartTime = 0L
    internal override var dataStatus: DataStatus? = null
    var dataCloud: List<DataUnActiveCloudDomain>? = null
    /**
     * Stays "disable" until a ShowCloudStatus state arrives; it then becomes the reported status,
     * or "disable" when that status is null.
     */
    override var cloudStatus = "disable"

    /**
     * Receives the result of the settings page started by goToSettingsPage; only RESULT_OK results
     * are read.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Compared with true because result.data may be null, which makes the call return a
            // nullable Boolean.
            if (result.data?.getBooleanExtra("is_device_removed", false) == true) {
                finish()
            }

            val newName = result.data?.getStringExtra("device_new_name")
            // A missing or empty name keeps the current name and title.
            if (!newName.isNullOrEmpty()) {
                deviceName = newName
                supportActionBar?.title = newName
            }
        }
    }

    override fun onResume() {
        super.onResume()
        openPageStartTime = System.currentTimeMillis()
        // Lets a resumed screen show banner changes that happened while it was in the background.
        if (refreshBanner) {
            tuyaViewModel.getCloudStatus("tuya", deviceId)
        }

    }

    override fun onPause() {
        super.onPause()
        // Records the time spent on the live stream page, from the openPageStartTime taken in the
        // last onResume.
        eazyCamViewModel.track(
            "livestreaming_page",
            1,
            openPageStartTime,
            "OK"
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the companion flag so it does not carry over to the next instance of this screen.
        refreshBanner = false

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate so deviceName is ready for any base-class callback; a missing
        // extra gives an empty name.
        deviceName = intent.getStringExtra("deviceName").orEmpty()

        super.onCreate(savedInstanceState)

        viewModel.deviceId = deviceId
        viewModel.deviceName = deviceName
        viewModel.brand = "tuya"
        // The bitrate is shown with a fixed "KB/s" unit label.
        tuyaViewModel.bitrate.observe(this) {
            setOnBitrate(it, "KB/s")
        }
        tuyaViewModel.clarity.observe(this) {
            // Tuya clarity 2 becomes SD, and any other value (for example 4) becomes HD, matching
            // the reverse mapping in onCameraQualityChange.
            val quality = when (it) {
                2 -> CameraQuality.SD
                else -> CameraQuality.HD
            }
            setOnCameraQuality(quality)
        }
        val partnerName = "tuya"
        tuyaViewModel.getCloudStatus(partnerName, deviceId)
        initObserver()
    }

    internal fun showLoadingBanner() {
    }

    /**
     * Inflates a new banner view on each call, loads an image chosen by status, and hands the view
     * to addBannerView.
     */
    internal fun inflateBannerView(status: String) {
        val view = LayoutInflater.from(this).inflate(R.layout.layout_cloud_service_status, null, false)
        val binderBanner = LayoutCloudServiceStatusBinding.bind(view)
        when(status){
            "enable" -> {
                // For an active service, logs an analytics event when dataStatus carries an
                // invoice number.
                dataStatus?.invoiceNumber?.let { logEventActivation(it) }
                // Both disk and memory caching are off, so each inflation loads the banner image
                // from its source again.
                Glide.with(this).load(CLOUD_STATUS_ACTIVE)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(binderBanner.ivBanner)
            }
            "isolir" -> {
                Glide.with(this).load(CLOUD_STATUS_ISOLIR)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(binderBanner.ivBanner)
            }
            "eazy_cam_disable" ->{
                Glide.with(this).load(EAZY_CAM_CLOUD_STATUS_INACTIVE)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(binderBanner.ivBanner)
            }
            else -> {
                // Any status other than the three named ones, such as "disable", gets the inactive
                // image.
                Glide.with(this).load(CLOUD_STATUS_INACTIVE)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(binderBanner.ivBanner)
            }
        }
        view.setOnClickListener {
            // The active banner ignores taps; every other banner opens the cloud-service dialog.
            if (status != "enable") {
                onCloudServiceClicked()
            }
        }
        addBannerView(view)
    }

    // Logs the activation event only once per invoice number
    private fun logEventActivation( invoiceNumber : String){
        // A private preferences file keyed by invoice number; a stored "OK" marks that invoice as
        // already logged.
        val shared = getSharedPreferences("CloudActivation", MODE_PRIVATE)
        val event  = shared.getString(invoiceNumber, null)
        if (event == null){
            // apply updates the in-memory preferences at once, so a repeat call for the same
            // invoice finds the key even before the disk write finishes.
            shared.edit().putString(invoiceNumber, "OK").apply()
            analyticsHelper.trackEventAnalytics("check_cloud_status", EventProperties(
                success = 1,
                message = "OK",
                id_param = deviceId,
                details = deviceName,
                child = getBrand(),
                parent = getCategory()
            ))
        }
    }

    private fun initObserver() {
        lifecycleScope.launch {
            // These collectors run only while the screen is at least STARTED and restart on each
            // start, so toasts and dialogs appear only while the screen is visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    tuyaViewModel.errorMessage.collect { message ->
                        if (!message.isNullOrEmpty()) {
                            Toast.makeText(this@NewTuyaSmartCameraActivity, message, Toast.LENGTH_SHORT).show()
                        }
                    }
                }

                launch {
                    eazyCamViewModel.activationCloudEazyCamUiState.collect { state ->
                        if(state is ActivationCloudEazyCamUiState.ShowLoading){
                            // The loading dialog is kept in loadingDialogCloud so the later
                            // success or error state can dismiss it.
                            loadingDialogCloud = this@NewTuyaSmartCameraActivity.showDialogActivationResult(state)
                            loadingDialogCloud?.show()
                        }
                        else if(state is ActivationCloudEazyCamUiState.OnSuccess) {
                            loadingDialogCloud?.dismiss()
                            // Only success == true gets the success dialog; false and null both
                            // get the failure dialog.
                            dialogCloudActivationResult = if(state.success == true){
                                this@NewTuyaSmartCameraActivity.showDialogActivationResult(state, true)
                            } else {
                                this@NewTuyaSmartCameraActivity.showDialogActivationResult(state, false)
                            }
                            dialogCloudActivationResult?.show()
                            if(state.success == true){
                                // After a successful activation, an "enable" banner is added at
                                // once, without waiting for a new status fetch.
                                inflateBannerView("enable")
                            }
                        } else if(state is ActivationCloudEazyCamUiState.OnError) {
                            loadingDialogCloud?.dismiss()
                            dialogCloudActivationResult =
                                this@NewTuyaSmartCameraActivity.showDialogActivationResult(state, false)
                            dialogCloudActivationResult?.show()
                        }
                    }
                }

            }
        }

        lifecycleScope.launch {
            // Cloud status is collected while the screen is at least CREATED, so banner data keeps
            // updating when the screen is stopped.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    tuyaViewModel.cloudStatusUiState.collect { cloudStatusState ->
                        when (cloudStatusState) {
                            is CloudStatusUiState.ShowLoading -> showLoadingBanner()
                            is CloudStatusUiState.ShowCloudStatus -> {
                                dataStatus = cloudStatusState.data
                                this@NewTuyaSmartCameraActivity.cloudStatus = cloudStatusState.data.cloud_status?.status ?: "disable"
                                // Only "enable" inflates a banner here; every other status, null
                                // included, goes to the inactive-cloud lookup, whose result sets
                                // the banner or opens the dialog.
                                if(cloudStatusState.data.cloud_status?.status == "enable"){
                                    inflateBannerView(cloudStatusState.data.cloud_status?.status ?: "")
                                } else{
                                    eazyCamViewModel.getUnActiveCloud(
                                        userData.id,
                                        userData.msisdn
                                    )
                                }
                            }
                            is CloudStatusUiState.CommonError -> {
                                Snackbar.make(
                                    binding.root,
                                    cloudStatusState.errorMessage,
                                    Snackbar.LENGTH_SHORT
                                ).show()
                            }
                            // A null state means there is nothing to show yet.
                            null -> {}
                        }
                    }
                }

                launch {
                    eazyCamViewModel.unActiveCloudUiState.collect{ state ->
                        when(state) {
                            is UnActiveCloudUiState.ShowLoading -> null
                            is UnActiveCloudUiState.ShowData -> {
                                Timber.tag("EAZY").i(state.data.toString())
                                // A null or empty list shows neither a banner nor a dialog and
                                // leaves dataCloud unchanged.
                                if(!state.data.isNullOrEmpty()){
                                    dataCloud = state.data
                                    // dataCloud is never empty at this point, so the choice rests
                                    // on the intent flag: false shows the banner, while true or
                                    // null (no extras) opens the cloud dialog at once with the
                                    // data.
                                    if(!dataCloud.isNullOrEmpty() && showActivationCloudDialog == false){
                                        inflateBannerView("eazy_cam_disable")
                                    } else{
                                        showDialogCloudService(state.data)
                                    }
                                }
                            }
                            is UnActiveCloudUiState.ShowError -> {
                                // A null error message becomes an empty Snackbar text.
                                Snackbar.make(
                                    binding.root,
                                    state.message.orEmpty(),
                                    Snackbar.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun getCameraFragment(): BaseIPCFragment {
        // The live-view fragment receives the same identity values that this screen passes to the
        // shared view model.
        return TuyaCameraFragment.newInstance(deviceId, deviceName, getBrand(),getCategory(),getUuid())
    }

    override fun getCameraName(): String {
        return deviceName
    }

    override fun getCameraBrand(): String {
        return "tuya"
    }

    override fun onCloudServiceClicked() {
        // Passes the list from the last non-empty ShowData state, or null if none has arrived yet.
        showDialogCloudService(dataCloud)
    }

    override fun getAvailableQuality(): List<CameraQuality> {
        // HD comes first, then SD.
        return listOf(CameraQuality.HD, CameraQuality.SD)
    }

    override fun onCameraQualityChange(quality: CameraQuality) {
        // Tuya clarity values: 2 = SD, 4 = HD
        val clarity = when (quality) {
            CameraQuality.SD -> 2
            else -> 4
        }
        tuyaViewModel.onTapClarity(clarity)
    }

    override fun goToSettingsPage() {
        // Started through resultLauncher so that a removed or renamed device comes back to this
        // screen.
        resultLauncher.launch(
            Intent(this, TuyaSmartCameraPropertiesActivity::class.java).apply {
                putExtra("deviceId", deviceId)
                putExtra("deviceName", deviceName)
                putExtra("brand", getBrand())
                putExtra("isSensor", false)
                putExtra("notificationSetting", notificationSetting)
                // Null if the cloud status has not loaded yet.
                putExtra("dataStatus", dataStatus)
            }
        )
    }

    override fun goToMultiviewPage() {
        // Opened without extras.
        startActivity(Intent(this, CameraMultiviewActivity::class.java))
    }

    override fun goToPlaybackPage() {
        // A blank error message counts as no error.
        val isCameraError = !viewModel.cameraError.value.isNullOrBlank()
        // A null online value counts as not connected, as does false.
        val isCameraNotConnected = viewModel.cameraOnline.value != true
        startActivity(
            Intent(this, TuyaIPCPlaybackActivity::class.java).apply {
                putExtra("deviceId", deviceId)
                putExtra("deviceName", deviceName)
                putExtra("brand", getBrand())
                putExtra("category", getCategory())
                putExtra("dataStatus", dataStatus)
                putExtra("isSleepMode", viewModel.isSleepMode.value)
                putExtra("isCameraError", isCameraError)
                putExtra("isCameraNotConnected", isCameraNotConnected)
            }
        )
    }

}
